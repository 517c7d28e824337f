/*
 * Declares the binding type for the section checkbox item layout. It exposes the root
 * MaterialCheckBox and holds a SearchFiltersItemViewModel and a LifecycleOwnerWrapper as bindable
 * variables, whose setters a subclass implements. The inflate and bind factories all target the
 * search_filters_section_checkbox_item layout. Overloads without a component use DataBindingUtil's
 * default component.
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

public abstract class SearchFiltersSectionCheckboxItemBinding extends ViewDataBinding {
  /**
   * Set once by the constructor and never reassigned; the subclass binds its checked state and
   * label from the view model.
   */
  @NonNull
  public final com.google.android.material.checkbox.MaterialCheckBox checkBox;

  /**
   * The subclass's setViewModel writes this field and also schedules a rebind; writing the field
   * directly would not.
   */
  @Bindable
  protected ca.renbedor.app.viewmodels.searchfilters.subviewmodels.SearchFiltersItemViewModel mViewModel;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * The subclass passes the checkbox found in its bindings array; _localFieldCount is its number
   * of observed fields.
   */
  protected SearchFiltersSectionCheckboxItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.google.android.material.checkbox.MaterialCheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }

  public abstract void setViewModel(
      @Nullable ca.renbedor.app.viewmodels.searchfilters.subviewmodels.SearchFiltersItemViewModel viewModel);

  @Nullable
  public ca.renbedor.app.viewmodels.searchfilters.subviewmodels.SearchFiltersItemViewModel getViewModel(
      ) {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(
      @Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static SearchFiltersSectionCheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchFiltersSectionCheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchFiltersSectionCheckboxItemBinding>inflateInternal(inflater, ca.renbedor.app.R.layout.search_filters_section_checkbox_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchFiltersSectionCheckboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchFiltersSectionCheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating without a parent gives the root no container layout parameters.
    return ViewDataBinding.<SearchFiltersSectionCheckboxItemBinding>inflateInternal(inflater, ca.renbedor.app.R.layout.search_filters_section_checkbox_item, null, false, component);
  }

  public static SearchFiltersSectionCheckboxItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchFiltersSectionCheckboxItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class, so the view must be the root of this layout.
    return (SearchFiltersSectionCheckboxItemBinding)bind(component, view, ca.renbedor.app.R.layout.search_filters_section_checkbox_item);
  }
}
