/*
 * Declares the typed handle for the search-filters layout: public fields for its header, footer,
 * item list, separator and buttons, and two bindable variables written only through abstract
 * setters a subclass supplies. Static factories either inflate search_filters_fragment or bind an
 * already inflated view of it. The overloads without a component fall back to DataBindingUtil's
 * default component.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.renbedor.app.R;
import ca.renbedor.app.common.view.Button;
import ca.renbedor.app.common.view.CenteredButton;
import ca.renbedor.app.viewmodels.searchfilters.SearchFiltersViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class SearchFiltersFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button closeButton;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final CenteredButton searchButton;

  @NonNull
  public final View separator;

  /**
   * Protected so the implementing subclass can write them from its setters; the getters return
   * whatever was last stored, null before any set.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected SearchFiltersViewModel mViewModel;

  /**
   * Each view field is assigned once from views the subclass has already found; _localFieldCount
   * is handed to the base class unchanged.
   */
  protected SearchFiltersFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeButton, ConstraintLayout footer, ConstraintLayout header, RecyclerView items,
      CenteredButton searchButton, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.footer = footer;
    this.header = header;
    this.items = items;
    this.searchButton = searchButton;
    this.separator = separator;
  }

  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable SearchFiltersViewModel viewModel);

  @Nullable
  public SearchFiltersViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * parent may be null; the four-argument form does the work with the default component, attaching
   * the root to parent only when attachToParent is true.
   */
  @NonNull
  public static SearchFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.search_filters_fragment, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root
   * itself.
   */
  @NonNull
  public static SearchFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchFiltersFragmentBinding>inflateInternal(inflater, R.layout.search_filters_fragment, null, false, component);
  }

  /**
   * view must be the root of an inflated search_filters_fragment layout, since the result is cast
   * to this type.
   */
  public static SearchFiltersFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchFiltersFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchFiltersFragmentBinding)bind(component, view, R.layout.search_filters_fragment);
  }
}
