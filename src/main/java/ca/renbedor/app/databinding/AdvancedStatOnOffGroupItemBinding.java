/*
 * Declares the public face of the row that shows a list of buttons: one RecyclerView plus two
 * bindable variables, a stat view model and a lifecycle owner wrapper. The getters return the
 * protected fields directly. The setters are abstract, so a subclass decides what a change
 * triggers. The static inflate and bind overloads tie the type to its layout resource, and each
 * overload without a component fills in the default one.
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
import androidx.recyclerview.widget.RecyclerView;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.AdvancedStatViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class AdvancedStatOnOffGroupItemBinding extends ViewDataBinding {
  /**
   * _localFieldCount goes to the base class as the number of observed fields. The RecyclerView is
   * the one taken from the inflated layout.
   */
  protected AdvancedStatOnOffGroupItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView items) {
    super(_bindingComponent, _root, _localFieldCount);
    this.items = items;
  }

  /**
   * This list is the only child view exposed to callers.
   */
  @NonNull
  public final RecyclerView items;

  @Nullable
  public AdvancedStatViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable AdvancedStatViewModel viewModel);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  /**
   * Written by the subclass setters and read back by getViewModel.
   */
  @Bindable
  @Nullable
  protected AdvancedStatViewModel mViewModel;

  /**
   * Written by the subclass setter and read back by getLifecycleOwnerWrapper.
   */
  @Bindable
  @Nullable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @NonNull
  public static AdvancedStatOnOffGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the overload that takes a component, passing the default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdvancedStatOnOffGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<AdvancedStatOnOffGroupItemBinding>inflateInternal(inflater, R.layout.advanced_stat_on_off_group_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdvancedStatOnOffGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdvancedStatOnOffGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the view is not attached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<AdvancedStatOnOffGroupItemBinding>inflateInternal(inflater, R.layout.advanced_stat_on_off_group_item, null, false, component);
  }

  @NonNull
  public static AdvancedStatOnOffGroupItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdvancedStatOnOffGroupItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of this layout. A view from another layout would not yield
    // this binding type.
    return (AdvancedStatOnOffGroupItemBinding)bind(component, view, R.layout.advanced_stat_on_off_group_item);
  }
}
