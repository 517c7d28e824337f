/*
 * Declares the public face of the stroke selector row: one stroke selector view plus two bindable
 * variables, a stat view model and a lifecycle owner wrapper. The getters return the protected
 * fields as they are, and the setters are abstract so the subclass decides when a rebind happens.
 * The static inflate and bind overloads tie the type to its layout, and any overload without a
 * component passes the default one.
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
import ca.renbedor.app.common.view.StrokeSelectorView;
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.AdvancedStatViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class AdvancedStatStrokeSelectorItemBinding extends ViewDataBinding {
  /**
   * strokeSelector is the view found in the inflated layout. _localFieldCount goes to the base
   * class.
   */
  protected AdvancedStatStrokeSelectorItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, StrokeSelectorView strokeSelector) {
    super(_bindingComponent, _root, _localFieldCount);
    this.strokeSelector = strokeSelector;
  }

  /**
   * The stroke selector is the only child view made public. The title text view stays private in
   * the subclass.
   */
  @NonNull
  public final StrokeSelectorView strokeSelector;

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
   * Set by the subclass setters and read back by getViewModel.
   */
  @Bindable
  @Nullable
  protected AdvancedStatViewModel mViewModel;

  /**
   * Set by the subclass setter and read back by getLifecycleOwnerWrapper.
   */
  @Bindable
  @Nullable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @NonNull
  public static AdvancedStatStrokeSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdvancedStatStrokeSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the new view is not added to root.
    return ViewDataBinding.<AdvancedStatStrokeSelectorItemBinding>inflateInternal(inflater, R.layout.advanced_stat_stroke_selector_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdvancedStatStrokeSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdvancedStatStrokeSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is detached.
    return ViewDataBinding.<AdvancedStatStrokeSelectorItemBinding>inflateInternal(inflater, R.layout.advanced_stat_stroke_selector_item, null, false, component);
  }

  @NonNull
  public static AdvancedStatStrokeSelectorItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdvancedStatStrokeSelectorItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only when view is the root of the stroke selector layout.
    return (AdvancedStatStrokeSelectorItemBinding)bind(component, view, R.layout.advanced_stat_stroke_selector_item);
  }
}
