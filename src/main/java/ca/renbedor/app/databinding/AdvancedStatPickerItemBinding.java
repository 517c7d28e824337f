/*
 * Declares the public face of the picker row: a title text view and a selector button, plus two
 * bindable variables, a stat view model and a lifecycle owner wrapper. The getters read the
 * protected fields directly, while the setters are left abstract for the subclass. The static
 * inflate and bind overloads attach the type to its picker layout and fall back to the default
 * component when none is given.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.common.view.Button;
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.AdvancedStatViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class AdvancedStatPickerItemBinding extends ViewDataBinding {
  /**
   * selector and title are child views taken from the inflated layout. _localFieldCount is handed
   * to the base class as the number of observed fields.
   */
  protected AdvancedStatPickerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button selector, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selector = selector;
    this.title = title;
  }

  /**
   * The selector is the app's own Button view, not the platform widget.
   */
  @NonNull
  public final Button selector;

  @NonNull
  public final TextView title;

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
  public static AdvancedStatPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdvancedStatPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<AdvancedStatPickerItemBinding>inflateInternal(inflater, R.layout.advanced_stat_picker_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdvancedStatPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdvancedStatPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view is detached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<AdvancedStatPickerItemBinding>inflateInternal(inflater, R.layout.advanced_stat_picker_item, null, false, component);
  }

  @NonNull
  public static AdvancedStatPickerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdvancedStatPickerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of the picker layout.
    return (AdvancedStatPickerItemBinding)bind(component, view, R.layout.advanced_stat_picker_item);
  }
}
