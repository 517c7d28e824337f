/*
 * Binds the layout advanced_stat_fairways_accuracy_item to an AdvancedStatViewModel and a
 * LifecycleOwnerWrapper, and exposes the layout's RecyclerView as the public items field. Every
 * inflate and bind factory hands this layout id to the library helpers, which build the concrete
 * subclass. That subclass fills items from the mapped views and implements the abstract setters
 * that trigger rebinding.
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

public abstract class AdvancedStatFairwaysAccuracyItemBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the views mapped out of the layout, so callers can
   * configure the list directly without findViewById.
   */
  @NonNull
  public final RecyclerView items;

  /**
   * Only the subclass setter changes it; the getter returns the same reference without reading any
   * view.
   */
  @Bindable
  protected AdvancedStatViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  protected AdvancedStatFairwaysAccuracyItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView items) {
    super(_bindingComponent, _root, _localFieldCount);
    this.items = items;
  }

  /**
   * The implementation marks the view model dirty and requests a rebind, which refreshes both the
   * title and the button list.
   */
  public abstract void setViewModel(@Nullable AdvancedStatViewModel viewModel);

  @Nullable
  public AdvancedStatViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static AdvancedStatFairwaysAccuracyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdvancedStatFairwaysAccuracyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; when it is false, root only
    // supplies layout params.
    return ViewDataBinding.<AdvancedStatFairwaysAccuracyItemBinding>inflateInternal(inflater, R.layout.advanced_stat_fairways_accuracy_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdvancedStatFairwaysAccuracyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdvancedStatFairwaysAccuracyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach getRoot() itself.
    return ViewDataBinding.<AdvancedStatFairwaysAccuracyItemBinding>inflateInternal(inflater, R.layout.advanced_stat_fairways_accuracy_item, null, false, component);
  }

  public static AdvancedStatFairwaysAccuracyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdvancedStatFairwaysAccuracyItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this same layout for the cast to hold.
    return (AdvancedStatFairwaysAccuracyItemBinding)bind(component, view, R.layout.advanced_stat_fairways_accuracy_item);
  }
}
