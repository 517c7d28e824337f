/*
 * Exposes the views of a single-choice picker row (a check mark, a content container and two text
 * views) together with a DialogButton view model. Instances come from inflating the row layout or
 * from wrapping an already inflated view, and every factory ends in ViewDataBinding's
 * inflateInternal or bind with the same layout resource. The view model is written only through
 * the abstract setViewModel, which a subclass implements to schedule a rebind; the getter returns
 * the last value stored.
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

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.dialog.DialogButton;

public abstract class PickerButtonSingleChoiceListItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView text;

  /**
   * Holds whatever setViewModel last stored, including null; it is null until the first call.
   */
  @Bindable
  protected DialogButton mViewModel;

  /**
   * The view arguments arrive already resolved from the inflated layout and are kept in final
   * fields for direct access by callers.
   */
  protected PickerButtonSingleChoiceListItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView checkMark, LinearLayout content, TextView subTitle,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkMark = checkMark;
    this.content = content;
    this.subTitle = subTitle;
    this.text = text;
  }

  public abstract void setViewModel(@Nullable DialogButton viewModel);

  @Nullable
  public DialogButton getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PickerButtonSingleChoiceListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which makes this the usual entry point when
    // no custom component is needed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PickerButtonSingleChoiceListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PickerButtonSingleChoiceListItemViewBinding>inflateInternal(inflater, R.layout.picker_button_single_choice_list_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static PickerButtonSingleChoiceListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row is inflated detached and the caller has to add the root view to
    // a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PickerButtonSingleChoiceListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PickerButtonSingleChoiceListItemViewBinding>inflateInternal(inflater, R.layout.picker_button_single_choice_list_item_view, null, false, component);
  }

  @NonNull
  public static PickerButtonSingleChoiceListItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PickerButtonSingleChoiceListItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from this same row layout; the result of the generic bind is cast to
    // this type.
    return (PickerButtonSingleChoiceListItemViewBinding)bind(component, view, R.layout.picker_button_single_choice_list_item_view);
  }
}
