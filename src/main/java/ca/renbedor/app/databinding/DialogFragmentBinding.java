/*
 * Declares the binding type for the dialog_fragment layout. It exposes six views: two buttons, a
 * close container, the message and title labels, and a title image. It also holds one bindable
 * DialogViewModel, whose setter a subclass supplies. Every static inflate and bind method goes
 * through ViewDataBinding, which builds or wraps the layout and returns the matching binding.
 * There is no lifecycle owner variable here.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.common.view.Button;
import ca.renbedor.app.viewmodels.dialog.DialogViewModel;

public abstract class DialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final FrameLayout close;

  @NonNull
  public final TextView messageLabel;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final TextView titleLabel;

  @Bindable
  protected DialogViewModel mViewModel;

  /**
   * Parameters must be passed in the order the subclass reads them from its bindings array.
   * Swapping the two Button arguments would still compile but would expose the wrong views.
   */
  protected DialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton,
      Button cancelButton, FrameLayout close,
      TextView messageLabel, ImageView titleImage,
      TextView titleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.cancelButton = cancelButton;
    this.close = close;
    this.messageLabel = messageLabel;
    this.titleImage = titleImage;
    this.titleLabel = titleLabel;
  }

  /**
   * The subclass stores the value in mViewModel, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable DialogViewModel ViewModel);

  @Nullable
  public DialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_fragment through inflateInternal. When attachToRoot is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<DialogFragmentBinding>inflateInternal(inflater, R.layout.dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root view is left for the caller to
    // attach.
    return ViewDataBinding.<DialogFragmentBinding>inflateInternal(inflater, R.layout.dialog_fragment, null, false, component);
  }

  @NonNull
  public static DialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view; the cast relies on that view having been inflated from
    // dialog_fragment.
    return (DialogFragmentBinding)bind(component, view, R.layout.dialog_fragment);
  }
}
