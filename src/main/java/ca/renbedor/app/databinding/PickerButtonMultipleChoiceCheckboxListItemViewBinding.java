/*
 * Defines the typed handle for the picker_button_multiple_choice_checkbox_list_item_view layout.
 * It exposes a checkbox, a content container, a subtitle and a text view, and holds a single
 * bindable DialogButton. There is no lifecycle wrapper here, so the subclass binds plain strings
 * rather than publishers. The static inflate and bind factories pass this layout id to the data
 * binding runtime, and the shorter overloads add the default component.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.dialog.DialogButton;

import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class PickerButtonMultipleChoiceCheckboxListItemViewBinding extends ViewDataBinding {
  /**
   * Exposed for callers to use directly; the subclass does not bind any value into it.
   */
  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView text;

  /**
   * Changed only through setViewModel so a rebind is requested. When it is null, the subclass
   * clears the texts and hides the subtitle.
   */
  @Bindable
  protected DialogButton mViewModel;

  /**
   * Views arrive in the order checkBox, content, subTitle, text, and the subclass must match this
   * order when it unpacks its array.
   */
  protected PickerButtonMultipleChoiceCheckboxListItemViewBinding(Object _bindingComponent,
      View _root, int _localFieldCount, MaterialCheckBox checkBox, LinearLayout content,
      TextView subTitle, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.content = content;
    this.subTitle = subTitle;
    this.text = text;
  }

  /**
   * The only bindable input of this layout.
   */
  public abstract void setViewModel(@Nullable DialogButton viewModel);

  @Nullable
  public DialogButton getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PickerButtonMultipleChoiceCheckboxListItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PickerButtonMultipleChoiceCheckboxListItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PickerButtonMultipleChoiceCheckboxListItemViewBinding>inflateInternal(inflater, R.layout.picker_button_multiple_choice_checkbox_list_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static PickerButtonMultipleChoiceCheckboxListItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PickerButtonMultipleChoiceCheckboxListItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the caller adds the returned root where needed.
    return ViewDataBinding.<PickerButtonMultipleChoiceCheckboxListItemViewBinding>inflateInternal(inflater, R.layout.picker_button_multiple_choice_checkbox_list_item_view, null, false, component);
  }

  @NonNull
  public static PickerButtonMultipleChoiceCheckboxListItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PickerButtonMultipleChoiceCheckboxListItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for views inflated from this list item layout; any other layout fails the cast.
    return (PickerButtonMultipleChoiceCheckboxListItemViewBinding)bind(component, view, R.layout.picker_button_multiple_choice_checkbox_list_item_view);
  }
}
