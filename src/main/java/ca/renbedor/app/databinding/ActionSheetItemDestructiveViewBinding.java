/*
 * Declares the typed binding for the destructive action sheet row: a title text view plus the
 * dialog button variable. A subclass implements setViewModel and decides how the title is bound.
 * The static methods either inflate the destructive row layout or wrap a view already inflated
 * from it, with the default component or an explicit one.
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
 * Binding for the destructive action sheet row: its title shows the dialog button's title.
 */
public abstract class ActionSheetItemDestructiveViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * Stored by the subclass setter and handed back by getViewModel; it is null until a button is
   * set.
   */
  @Bindable
  protected DialogButton mViewModel;

  /**
   * Keeps the title view found in the inflated row and passes the local field count on to the base
   * class.
   */
  protected ActionSheetItemDestructiveViewBinding(Object _bindingComponent, View _root,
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
  public static ActionSheetItemDestructiveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; as with LayoutInflater, the row joins root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionSheetItemDestructiveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates action_sheet_item_destructive_view and returns its binding cast to this type.
    return ViewDataBinding.<ActionSheetItemDestructiveViewBinding>inflateInternal(inflater, R.layout.action_sheet_item_destructive_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActionSheetItemDestructiveViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add the returned root to a
    // parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionSheetItemDestructiveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActionSheetItemDestructiveViewBinding>inflateInternal(inflater, R.layout.action_sheet_item_destructive_view, null, false, component);
  }

  @NonNull
  public static ActionSheetItemDestructiveViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionSheetItemDestructiveViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from the destructive row layout.
    return (ActionSheetItemDestructiveViewBinding)bind(component, view, R.layout.action_sheet_item_destructive_view);
  }
}
