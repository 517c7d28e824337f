/*
 * Exposes the views of the change_password_dialog_fragment layout: a title label, a close icon,
 * two password TextInputLayouts with their edit texts, a separator and an action Button. It also
 * holds two bindable variables, a LifecycleOwnerWrapper and a ChangePasswordDialogViewModel. The
 * setters are abstract so the concrete binding can mark dirty flags and schedule a rebind. The
 * getters only return the last value stored. Static inflate and bind factories resolve the
 * concrete class from the layout id and use the default component when none is given.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.common.view.Button;
import ca.renbedor.app.viewmodels.tab.more.ChangePasswordDialogViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ChangePasswordDialogFragmentBinding extends ViewDataBinding {
  /**
   * Last value passed to setLifecycleOwnerWrapper, null until set. The concrete binding hands it
   * to every view binder alongside the child view models.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Last value passed to setViewModel. While it is null, every bound view receives a null child
   * model.
   */
  @Bindable
  protected ChangePasswordDialogViewModel mViewModel;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextInputLayout confirmPasswordInput;

  @NonNull
  public final TextInputEditText confirmPasswordInputEditText;

  @NonNull
  public final TextInputLayout newPasswordInput;

  @NonNull
  public final TextInputEditText newPasswordInputEditText;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView titleLabel;

  /**
   * _localFieldCount is the number of observable fields the concrete binding watches; the subclass
   * passes its located views in the order declared here.
   */
  protected ChangePasswordDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button actionButton, ImageView close,
      TextInputLayout confirmPasswordInput, TextInputEditText confirmPasswordInputEditText,
      TextInputLayout newPasswordInput, TextInputEditText newPasswordInputEditText, View separator,
      TextView titleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.close = close;
    this.confirmPasswordInput = confirmPasswordInput;
    this.confirmPasswordInputEditText = confirmPasswordInputEditText;
    this.newPasswordInput = newPasswordInput;
    this.newPasswordInputEditText = newPasswordInputEditText;
    this.separator = separator;
    this.titleLabel = titleLabel;
  }

  /**
   * Implementations record the change in their dirty mask and request a rebind. Writing
   * mLifecycleOwnerWrapper directly would skip both steps.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Same contract as setLifecycleOwnerWrapper: store the model, mark it dirty, notify observers
   * and schedule binding.
   */
  public abstract void setViewModel(@Nullable ChangePasswordDialogViewModel viewModel);

  @Nullable
  public ChangePasswordDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ChangePasswordDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangePasswordDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the result is added to root. Otherwise root, which may be null, only
    // supplies layout parameters.
    return ViewDataBinding.<ChangePasswordDialogFragmentBinding>inflateInternal(inflater, R.layout.change_password_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ChangePasswordDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangePasswordDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the caller must add the returned root to a window or hierarchy.
    return ViewDataBinding.<ChangePasswordDialogFragmentBinding>inflateInternal(inflater, R.layout.change_password_dialog_fragment, null, false, component);
  }

  public static ChangePasswordDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangePasswordDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout. The cast relies on bind creating the class
    // mapped to R.layout.change_password_dialog_fragment.
    return (ChangePasswordDialogFragmentBinding)bind(component, view, R.layout.change_password_dialog_fragment);
  }
}
