/*
 * Declares the typed handle for the search_map_fragment layout. It exposes that layout's key
 * views, including the included empty-view binding, as final fields, and holds the view model and
 * lifecycle owner wrapper that a subclass sets. The static inflate and bind factories fill in the
 * default binding component and then call the overloads that take a component. Those overloads
 * pass the layout resource to ViewDataBinding, which builds the concrete binding.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import ca.renbedor.app.R;
import ca.renbedor.app.common.view.CenteredButton;
import ca.renbedor.app.viewmodels.searchmap.SearchMapViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class SearchMapFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CenteredButton backButton;

  /**
   * This is a nested binding for an included layout rather than a View, so its own variables are
   * set through it.
   */
  @NonNull
  public final MapSearchResultEmptyViewBinding emptyView;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final LinearLayout notRenbeDorWarningContainer;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only the subclass setters write these fields, and the getters just read them, so both return
   * null until a setter has run.
   */
  @Bindable
  protected SearchMapViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The map
   * implementation passes 1, for the included empty view.
   */
  protected SearchMapFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CenteredButton backButton, MapSearchResultEmptyViewBinding emptyView, FragmentContainerView map,
      LinearLayout notRenbeDorWarningContainer, LinearLayout searchContainer, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.emptyView = emptyView;
    this.map = map;
    this.notRenbeDorWarningContainer = notRenbeDorWarningContainer;
    this.searchContainer = searchContainer;
    this.viewPager = viewPager;
  }

  /**
   * Abstract so the implementation can store the value, mark its dirty bit and schedule a rebind.
   * Assigning the field directly would not refresh the views.
   */
  public abstract void setViewModel(@Nullable SearchMapViewModel viewModel);

  @Nullable
  public SearchMapViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Standard LayoutInflater rules apply: a non-null root supplies layout parameters, and with
   * attachToRoot the new view is also added to that root.
   */
  @NonNull
  public static SearchMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchMapFragmentBinding>inflateInternal(inflater, R.layout.search_map_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SearchMapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view gets no layout parameters from a
    // container until it is added to one.
    return ViewDataBinding.<SearchMapFragmentBinding>inflateInternal(inflater, R.layout.search_map_fragment, null, false, component);
  }

  public static SearchMapFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchMapFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from search_map_fragment, so the binding returned for
    // it is of this type.
    return (SearchMapFragmentBinding)bind(component, view, R.layout.search_map_fragment);
  }
}
