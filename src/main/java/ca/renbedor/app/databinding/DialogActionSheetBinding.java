/*
 * Declares the binding type for the dialog_action_sheet layout. It exposes the RecyclerView with
 * id items and holds two bindable variables, a lifecycle owner wrapper and a DialogViewModel,
 * whose setters a subclass supplies. Every static inflate and bind method ends in ViewDataBinding,
 * which inflates or wraps the layout and returns the matching binding.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.dialog.DialogViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class DialogActionSheetBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView items;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected DialogViewModel mViewModel;

  protected DialogActionSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView items) {
    super(_bindingComponent, _root, _localFieldCount);
    // Kept as a public final field, so callers reach the list without a findViewById lookup.
    this.items = items;
  }

  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable DialogViewModel ViewModel);

  @Nullable
  public DialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which is null unless the app has
    // installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Following LayoutInflater rules, when attachToRoot is false a non-null root only supplies
    // layout parameters; when it is true, the inflated view is added to root.
    return ViewDataBinding.<DialogActionSheetBinding>inflateInternal(inflater, R.layout.dialog_action_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static DialogActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<DialogActionSheetBinding>inflateInternal(inflater, R.layout.dialog_action_sheet, null, false, component);
  }

  @NonNull
  public static DialogActionSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogActionSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from dialog_action_sheet; the cast relies on the view coming
    // from that layout.
    return (DialogActionSheetBinding)bind(component, view, R.layout.dialog_action_sheet);
  }
}
