/*
 * Exposes the four views of a switch-style multiple-choice picker row and a DialogButton view
 * model, and builds instances either by inflating the row layout or by wrapping a view that is
 * already inflated. Every factory ends in ViewDataBinding's inflateInternal or bind with the same
 * layout resource, so the view fields are filled once, in the constructor, and are final
 * afterwards. The view model is written only through the abstract setViewModel, which a subclass
 * implements to schedule a rebind; the getter here just returns the last value stored.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.dialog.DialogButton;

public abstract class PickerButtonMultipleChoiceSwitchListItemViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final SwitchCompat switch2;

  @NonNull
  public final TextView text;

  /**
   * Holds whatever setViewModel last stored, including null; it starts as null, so getViewModel
   * returns null until a value is set.
   */
  @Bindable
  protected DialogButton mViewModel;

  /**
   * The view arguments arrive already resolved from the inflated layout and are kept in final
   * fields, so callers can reach the row's views directly after inflation.
   */
  protected PickerButtonMultipleChoiceSwitchListItemViewBinding(Object _bindingComponent,
      View _root, int _localFieldCount, LinearLayout content, TextView subTitle,
      SwitchCompat switch2, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.subTitle = subTitle;
    this.switch2 = switch2;
    this.text = text;
  }

  public abstract void setViewModel(@Nullable DialogButton viewModel);

  @Nullable
  public DialogButton getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PickerButtonMultipleChoiceSwitchListItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which makes this the usual entry point when
    // no custom component is needed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PickerButtonMultipleChoiceSwitchListItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PickerButtonMultipleChoiceSwitchListItemViewBinding>inflateInternal(inflater, R.layout.picker_button_multiple_choice_switch_list_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static PickerButtonMultipleChoiceSwitchListItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the row is inflated detached and the caller has to add the root view to
    // a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PickerButtonMultipleChoiceSwitchListItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PickerButtonMultipleChoiceSwitchListItemViewBinding>inflateInternal(inflater, R.layout.picker_button_multiple_choice_switch_list_item_view, null, false, component);
  }

  @NonNull
  public static PickerButtonMultipleChoiceSwitchListItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PickerButtonMultipleChoiceSwitchListItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from this same row layout; the result of the generic bind is cast to
    // this type.
    return (PickerButtonMultipleChoiceSwitchListItemViewBinding)bind(component, view, R.layout.picker_button_multiple_choice_switch_list_item_view);
  }
}
