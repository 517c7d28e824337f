/*
 * Declares the binding type for a search-filters section item layout, which has a title, a
 * separator and a nested list of items. It exposes those three views as final fields and holds a
 * SearchFiltersSectionViewModel and a LifecycleOwnerWrapper as bindable variables, whose setters a
 * subclass implements. The inflate and bind factories all target the search_filters_section_item
 * layout and fall back to DataBindingUtil's default component when none is given.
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
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchFiltersSectionItemBinding extends ViewDataBinding {
  /**
   * Nested list for the section's entries, set once by the constructor.
   */
  @NonNull
  public final RecyclerView items;

  /**
   * Plain divider view, kept so that code can reach it.
   */
  @NonNull
  public final View separator;

  /**
   * Heading text view for the section.
   */
  @NonNull
  public final TextView title;

  /**
   * The subclass's setViewModel writes this field and schedules a rebind; a direct write would not
   * trigger one.
   */
  @Bindable
  protected ca.renbedor.app.viewmodels.searchfilters.subviewmodels.SearchFiltersSectionViewModel mViewModel;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * The subclass passes the views it found in the layout, in this parameter order;
   * _localFieldCount is its number of observed fields.
   */
  protected SearchFiltersSectionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView items, View separator, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.items = items;
    this.separator = separator;
    this.title = title;
  }

  public abstract void setViewModel(
      @Nullable ca.renbedor.app.viewmodels.searchfilters.subviewmodels.SearchFiltersSectionViewModel viewModel);

  @Nullable
  public ca.renbedor.app.viewmodels.searchfilters.subviewmodels.SearchFiltersSectionViewModel getViewModel(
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
  public static SearchFiltersSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchFiltersSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchFiltersSectionItemBinding>inflateInternal(inflater, ca.renbedor.app.R.layout.search_filters_section_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchFiltersSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchFiltersSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating without a parent gives the root no container layout parameters.
    return ViewDataBinding.<SearchFiltersSectionItemBinding>inflateInternal(inflater, ca.renbedor.app.R.layout.search_filters_section_item, null, false, component);
  }

  public static SearchFiltersSectionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchFiltersSectionItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class, so the view must be the root of this layout.
    return (SearchFiltersSectionItemBinding)bind(component, view, ca.renbedor.app.R.layout.search_filters_section_item);
  }
}
