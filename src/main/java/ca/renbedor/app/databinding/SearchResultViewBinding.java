/*
 * Declares the typed handle for the search_result_view layout. It exposes a loading spinner, a
 * header, the result RecyclerView, a scrollable empty view and two included empty-view bindings
 * (one inside the scroll view, one for errors). It also holds the section view model and lifecycle
 * owner wrapper, which only a subclass sets. The static inflate and bind factories fill in the
 * default component and pass the layout resource to ViewDataBinding.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.search.subviewmodels.SearchResultsSectionViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class SearchResultViewBinding extends ViewDataBinding {
  /**
   * This is the ScrollView container. The layout shown inside it is the separate emptyViewContent
   * binding.
   */
  @NonNull
  public final ScrollView emptyView;

  /**
   * emptyViewContent and errorView are two instances of the same included layout, each with its
   * own variables.
   */
  @NonNull
  public final EmptyViewBinding emptyViewContent;

  @NonNull
  public final EmptyViewBinding errorView;

  @NonNull
  public final TextView header;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final RecyclerView searchItems;

  /**
   * Written only through the abstract setters, so the getters return null until a subclass has set
   * a value.
   */
  @Bindable
  protected SearchResultsSectionViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * The subclass passes in the views it mapped from the layout. This class only stores them.
   */
  protected SearchResultViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView emptyView, EmptyViewBinding emptyViewContent, EmptyViewBinding errorView,
      TextView header, ProgressBar loadingView, RecyclerView searchItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.emptyViewContent = emptyViewContent;
    this.errorView = errorView;
    this.header = header;
    this.loadingView = loadingView;
    this.searchItems = searchItems;
  }

  public abstract void setViewModel(@Nullable SearchResultsSectionViewModel viewModel);

  @Nullable
  public SearchResultsSectionViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static SearchResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, then the overload that takes an explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchResultViewBinding>inflateInternal(inflater, R.layout.search_result_view, root, attachToRoot, component);
  }

  @NonNull
  public static SearchResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no container layout parameters are
    // applied.
    return ViewDataBinding.<SearchResultViewBinding>inflateInternal(inflater, R.layout.search_result_view, null, false, component);
  }

  public static SearchResultViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchResultViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from search_result_view, so the binding returned for
    // it is of this type.
    return (SearchResultViewBinding)bind(component, view, R.layout.search_result_view);
  }
}
