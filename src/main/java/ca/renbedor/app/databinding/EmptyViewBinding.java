/*
 * Abstract binding for the empty_view layout. It holds the five views the layout exposes (two
 * Buttons, an icon, a message and a title) and two bindable variables, a view model and a
 * lifecycle wrapper. Subclasses implement the setters, and the getters return the stored fields
 * directly. Every static inflate and bind overload leads to ViewDataBinding.inflateInternal or
 * bind with the empty_view layout id. The shorter overloads fill in DataBindingUtil's default
 * component, and inflate without a parent uses a null root with attachToRoot false.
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
import ca.renbedor.app.viewmodels.common.EmptyViewViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class EmptyViewBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button subTitle;

  @NonNull
  public final TextView title;

  /**
   * Stored by the subclass's setViewModel, then read back by getViewModel and by executeBindings.
   */
  @Bindable
  protected EmptyViewViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * _localFieldCount tells the base class how many observable fields it watches; the
   * implementation passes 0.
   */
  protected EmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView icon, TextView message, Button subTitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.icon = icon;
    this.message = message;
    this.subTitle = subTitle;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable EmptyViewViewModel viewModel);

  @Nullable
  public EmptyViewViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<EmptyViewBinding>inflateInternal(inflater, R.layout.empty_view, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout params from a container and is returned
    // unattached.
    return ViewDataBinding.<EmptyViewBinding>inflateInternal(inflater, R.layout.empty_view, null, false, component);
  }

  @NonNull
  public static EmptyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of an empty_view layout, since the base bind looks
    // up the binding for that layout id.
    return (EmptyViewBinding)bind(component, view, R.layout.empty_view);
  }
}
