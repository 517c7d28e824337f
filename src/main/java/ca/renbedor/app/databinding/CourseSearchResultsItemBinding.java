/*
 * Declares the row binding for the course_search_results_item layout. It holds four public view
 * references fixed at construction and @Bindable view model and wrapper fields that subclasses
 * write from their setters. Its static inflate and bind overloads all end in ViewDataBinding calls
 * that carry this layout id, and each casts the result to this type.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

public abstract class CourseSearchResultsItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView chevron;

  @NonNull
  public final android.widget.TextView distance;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.TextView location;

  /**
   * Only the subclass setter writes this field; the getter returns the last value set, including
   * null.
   */
  @Bindable
  protected ca.renbedor.app.viewmodels.search.subviewmodels.SearchResultsItemViewModel mViewModel;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Stores views that were already looked up and cast; no lookup happens here.
   */
  protected CourseSearchResultsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.ImageView chevron, android.widget.TextView distance,
      android.widget.ImageView image, android.widget.TextView location) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevron = chevron;
    this.distance = distance;
    this.image = image;
    this.location = location;
  }

  public abstract void setViewModel(
      @Nullable ca.renbedor.app.viewmodels.search.subviewmodels.SearchResultsItemViewModel viewModel);

  @Nullable
  public ca.renbedor.app.viewmodels.search.subviewmodels.SearchResultsItemViewModel getViewModel(
      ) {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(
      @Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper(
      ) {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static CourseSearchResultsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component from DataBindingUtil and inflates without a parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseSearchResultsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached row whose root layout attributes
    // are not resolved against a parent.
    return (CourseSearchResultsItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.course_search_results_item, null, false, component);
  }

  @NonNull
  public static CourseSearchResultsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent with attachToRoot false resolves the root's layout attributes against that parent
    // without adding the row to it.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseSearchResultsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CourseSearchResultsItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.course_search_results_item, root, attachToRoot, component);
  }

  @NonNull
  public static CourseSearchResultsItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseSearchResultsItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to build. The cast expects the view
    // to come from course_search_results_item.
    return (CourseSearchResultsItemBinding)bind(component, view, R.layout.course_search_results_item);
  }
}
