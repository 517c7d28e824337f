/*
 * Exposes the views of a picker dialog (title image and text, a title container, an item list, a
 * sponsor view, close controls and a separator) plus two bindable inputs: a DialogViewModel and a
 * LifecycleOwnerWrapper. Instances come from inflating the dialog layout or from wrapping an
 * already inflated view, and every factory ends in ViewDataBinding's inflateInternal or bind with
 * the same layout resource. Both inputs are written only through abstract setters that a subclass
 * implements to schedule a rebind; the getters return the last values stored.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.renbedor.app.R;
import ca.renbedor.app.common.view.Button;
import ca.renbedor.app.common.view.SponsorView;
import ca.renbedor.app.viewmodels.dialog.DialogViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class PickerDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button closeButton;

  @NonNull
  public final View closeButtonSeparator;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final SponsorView sponsor;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final ImageView xCloseButton;

  /**
   * Holds the wrapper last passed to setLifecycleOwnerWrapper, or null until one is set.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Holds the view model last passed to setViewModel, or null until one is set.
   */
  @Bindable
  protected DialogViewModel mViewModel;

  /**
   * The view arguments arrive already resolved from the inflated layout and stay in final fields,
   * so callers can reach the item list and other views directly, for example to attach an adapter
   * to items.
   */
  protected PickerDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeButton, View closeButtonSeparator, ImageView image, RecyclerView items,
      SponsorView sponsor, TextView title, LinearLayout titleContainer, ImageView xCloseButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.closeButtonSeparator = closeButtonSeparator;
    this.image = image;
    this.items = items;
    this.sponsor = sponsor;
    this.title = title;
    this.titleContainer = titleContainer;
    this.xCloseButton = xCloseButton;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable DialogViewModel viewModel);

  @Nullable
  public DialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PickerDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which makes this the usual entry point when
    // no custom component is needed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PickerDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PickerDialogFragmentBinding>inflateInternal(inflater, R.layout.picker_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PickerDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the dialog content is inflated detached and the caller must attach the
    // root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PickerDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PickerDialogFragmentBinding>inflateInternal(inflater, R.layout.picker_dialog_fragment, null, false, component);
  }

  @NonNull
  public static PickerDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PickerDialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from this same dialog layout; the result of the generic bind is cast
    // to this type.
    return (PickerDialogFragmentBinding)bind(component, view, R.layout.picker_dialog_fragment);
  }
}
