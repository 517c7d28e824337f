/*
 * Declares the typed binding for the cancel action sheet row, holding its title text view and the
 * dialog button variable. The subclass implements setViewModel and binds the title. The static
 * methods create an instance by inflating the row's layout or by wrapping a view already inflated
 * from it, with the default component or one passed in.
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
 * Binding for the cancel action sheet row: its title shows the dialog button's title.
 */
public abstract class ActionSheetItemCancelViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * Set by the subclass setter and returned by getViewModel; it stays null until set.
   */
  @Bindable
  protected DialogButton mViewModel;

  /**
   * Keeps the title view found in the inflated row and passes the local field count on to the base
   * class.
   */
  protected ActionSheetItemCancelViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setViewModel(@Nullable DialogButton viewModel);

  @Nullable
  public DialogButton getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActionSheetItemCancelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; as with LayoutInflater, the row is added to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionSheetItemCancelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates action_sheet_item_cancel_view and returns its binding cast to this type.
    return ViewDataBinding.<ActionSheetItemCancelViewBinding>inflateInternal(inflater, R.layout.action_sheet_item_cancel_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActionSheetItemCancelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the returned root
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionSheetItemCancelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActionSheetItemCancelViewBinding>inflateInternal(inflater, R.layout.action_sheet_item_cancel_view, null, false, component);
  }

  @NonNull
  public static ActionSheetItemCancelViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionSheetItemCancelViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from the cancel row layout.
    return (ActionSheetItemCancelViewBinding)bind(component, view, R.layout.action_sheet_item_cancel_view);
  }
}
