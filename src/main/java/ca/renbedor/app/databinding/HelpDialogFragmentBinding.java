/*
 * Declares the binding type for the help dialog layout. It holds final references to an action
 * button, a close container, a message label and a title image, together with one bindable dialog
 * view model that a subclass sets. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id, using
 * DataBindingUtil.getDefaultComponent() when no component is passed.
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

public abstract class HelpDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  /**
   * close is a FrameLayout rather than a button, so the tap target is the container itself.
   */
  @NonNull
  public final FrameLayout close;

  @NonNull
  public final TextView messageLabel;

  @NonNull
  public final ImageView titleImage;

  @Bindable
  protected DialogViewModel mViewModel;

  /**
   * The views arrive already resolved from the subclass's binding array. _localFieldCount is the
   * number of observed fields it registers.
   */
  protected HelpDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, FrameLayout close, TextView messageLabel, ImageView titleImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.close = close;
    this.messageLabel = messageLabel;
    this.titleImage = titleImage;
  }

  public abstract void setViewModel(@Nullable DialogViewModel viewModel);

  @Nullable
  public DialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HelpDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the dialog view is added to root. Otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HelpDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HelpDialogFragmentBinding>inflateInternal(inflater, R.layout.help_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HelpDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HelpDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload has no parent and does not attach the view.
    return ViewDataBinding.<HelpDialogFragmentBinding>inflateInternal(inflater, R.layout.help_dialog_fragment, null, false, component);
  }

  public static HelpDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpDialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that has already been inflated from this layout.
    return (HelpDialogFragmentBinding)bind(component, view, R.layout.help_dialog_fragment);
  }
}
