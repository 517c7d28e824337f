/*
 * Binds the layout advanced_stat_on_off_button_item to a ListItemButtonViewModel and a
 * LifecycleOwnerWrapper using androidx data binding. Its static inflate and bind factories pass
 * this layout id to the library helpers, which return the concrete subclass that implements the
 * abstract setters. The getters return only the values those setters last stored.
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
import ca.renbedor.app.viewmodels.common.ListItemButtonViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class AdvancedStatOnOffButtonItemBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter, which also schedules a rebind; the getter reads it without
   * touching views.
   */
  @Bindable
  protected ListItemButtonViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  protected AdvancedStatOnOffButtonItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the value and request a rebind rather than updating views immediately.
   */
  public abstract void setViewModel(@Nullable ListItemButtonViewModel viewModel);

  @Nullable
  public ListItemButtonViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Setting the lifecycle wrapper also triggers a rebind in the implementation, so it can be set
   * before or after the view model.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static AdvancedStatOnOffButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdvancedStatOnOffButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view joins root; when it is false, root only supplies layout
    // params.
    return ViewDataBinding.<AdvancedStatOnOffButtonItemBinding>inflateInternal(inflater, R.layout.advanced_stat_on_off_button_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdvancedStatOnOffButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdvancedStatOnOffButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add getRoot() to a container.
    return ViewDataBinding.<AdvancedStatOnOffButtonItemBinding>inflateInternal(inflater, R.layout.advanced_stat_on_off_button_item, null, false, component);
  }

  public static AdvancedStatOnOffButtonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdvancedStatOnOffButtonItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from this same layout; otherwise the cast to this binding type does
    // not hold.
    return (AdvancedStatOnOffButtonItemBinding)bind(component, view, R.layout.advanced_stat_on_off_button_item);
  }
}
