/*
 * Binds the layout advanced_stat_fairways_accuracy_button_item to a ListItemButtonViewModel and a
 * LifecycleOwnerWrapper through the androidx data binding library. Every static inflate and bind
 * factory passes this layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind, and
 * the library returns the concrete subclass that implements the abstract setters. The getters only
 * hand back what those setters last stored, so callers set both variables after creating the
 * binding and before relying on the views.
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

public abstract class AdvancedStatFairwaysAccuracyButtonItemBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter, which also marks it dirty and schedules a rebind; reading it
   * here does not touch any view.
   */
  @Bindable
  protected ListItemButtonViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  protected AdvancedStatFairwaysAccuracyButtonItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the value and request a rebind instead of updating views at once, so the
   * screen changes on the next binding pass.
   */
  public abstract void setViewModel(@Nullable ListItemButtonViewModel viewModel);

  @Nullable
  public ListItemButtonViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static AdvancedStatFairwaysAccuracyButtonItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdvancedStatFairwaysAccuracyButtonItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: when true the new view is added to root, and when
    // false root only supplies layout params.
    return ViewDataBinding.<AdvancedStatFairwaysAccuracyButtonItemBinding>inflateInternal(inflater, R.layout.advanced_stat_fairways_accuracy_button_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdvancedStatFairwaysAccuracyButtonItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdvancedStatFairwaysAccuracyButtonItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<AdvancedStatFairwaysAccuracyButtonItemBinding>inflateInternal(inflater, R.layout.advanced_stat_fairways_accuracy_button_item, null, false, component);
  }

  public static AdvancedStatFairwaysAccuracyButtonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdvancedStatFairwaysAccuracyButtonItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view that was inflated from this same layout; the cast relies on the library
    // returning the binding class registered for that layout id.
    return (AdvancedStatFairwaysAccuracyButtonItemBinding)bind(component, view, R.layout.advanced_stat_fairways_accuracy_button_item);
  }
}
