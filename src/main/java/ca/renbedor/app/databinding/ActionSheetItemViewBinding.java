/*
 * Holds the view references and the bindable button for the action sheet row layout, and gives
 * callers static factories that either inflate that layout or attach to a view that is already
 * inflated. Every factory ends in the data binding library's internal inflate or bind call for
 * R.layout.action_sheet_item_view. The shorter overloads only fill in the default binding
 * component.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.dialog.DialogButton;

/**
 * Binding for the default action sheet row: its title shows the dialog button's title.
 */
public abstract class ActionSheetItemViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * Written only through setViewModel in the subclass, so getViewModel returns whatever was last
   * set there, null included.
   */
  @Bindable
  protected DialogButton mViewModel;

  protected ActionSheetItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  /**
   * The implementation stores the button, marks it dirty and requests a rebind, so the title text
   * changes on the next binding pass and not during this call.
   */
  public abstract void setViewModel(@Nullable DialogButton viewModel);

  @Nullable
  public DialogButton getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActionSheetItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; when attachToRoot is false, root
    // only supplies layout parameters and the row is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionSheetItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActionSheetItemViewBinding>inflateInternal(inflater, R.layout.action_sheet_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActionSheetItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionSheetItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row gets no layout parameters from a container and the caller
    // must add it somewhere.
    return ViewDataBinding.<ActionSheetItemViewBinding>inflateInternal(inflater, R.layout.action_sheet_item_view, null, false, component);
  }

  @NonNull
  public static ActionSheetItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionSheetItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from action_sheet_item_view.
    return (ActionSheetItemViewBinding)bind(component, view, R.layout.action_sheet_item_view);
  }
}
