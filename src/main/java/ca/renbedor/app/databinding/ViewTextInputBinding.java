/*
 * Declares the typed binding for the view_text_input layout. It exposes only its TextInputLayout
 * and holds a GolfInputTextFieldViewModel and a LifecycleOwnerWrapper as bindable fields, whose
 * setters the subclass must supply. Every static inflate and bind overload passes the layout id to
 * inflateInternal or ViewDataBinding.bind, and the cast in each relies on the runtime pairing that
 * layout with this type.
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

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.common.GolfInputTextFieldViewModel;

import com.google.android.material.textfield.TextInputLayout;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewTextInputBinding extends ViewDataBinding {
  /**
   * The one exposed view; the edit text inside it stays private to the subclass.
   */
  @NonNull
  public final TextInputLayout textInputLayout;

  /**
   * Only the subclass setters write this field; getViewModel just reads it.
   */
  @Bindable
  protected GolfInputTextFieldViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * _localFieldCount goes to ViewDataBinding to size the tracking of observable fields.
   */
  protected ViewTextInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout textInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textInputLayout = textInputLayout;
  }

  public abstract void setViewModel(@Nullable GolfInputTextFieldViewModel viewModel);

  @Nullable
  public GolfInputTextFieldViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Uses the default component; attachToRoot decides whether the view joins root.
   */
  @NonNull
  public static ViewTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the binding class that inflateInternal creates.
    return ViewDataBinding.<ViewTextInputBinding>inflateInternal(inflater, R.layout.view_text_input, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and so no parent layout params.
    return ViewDataBinding.<ViewTextInputBinding>inflateInternal(inflater, R.layout.view_text_input, null, false, component);
  }

  /**
   * Wraps a view that is already inflated.
   */
  public static ViewTextInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTextInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from view_text_input.
    return (ViewTextInputBinding)bind(component, view, R.layout.view_text_input);
  }
}
