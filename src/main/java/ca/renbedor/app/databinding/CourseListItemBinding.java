/*
 * Declares the binding for a course list item: a CardView image container, location and name
 * labels, and bindable lifecycle wrapper and CourseListItemViewModel fields that subclasses set
 * through the abstract setters. Every static inflate and bind method targets
 * R.layout.course_list_item. The overloads without a component fall back to DataBindingUtil's
 * default component.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.tab.courses.subviewmodel.CourseListItemViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class CourseListItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView imageContainer;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView name;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected CourseListItemViewModel mViewModel;

  /**
   * Receives views that the subclass has already located; the three view fields are final and
   * fixed for the binding's lifetime.
   */
  protected CourseListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView imageContainer, TextView location, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageContainer = imageContainer;
    this.location = location;
    this.name = name;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  public abstract void setViewModel(@Nullable CourseListItemViewModel viewModel);

  /**
   * Returns the last model passed to setViewModel, or null if none was set.
   */
  @Nullable
  public CourseListItemViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static CourseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so both paths inflate the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot true adds the inflated view to root, while false only
    // uses root for layout parameters.
    return ViewDataBinding.<CourseListItemBinding>inflateInternal(inflater, R.layout.course_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static CourseListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the item without adding it to any container.
    return ViewDataBinding.<CourseListItemBinding>inflateInternal(inflater, R.layout.course_list_item, null, false, component);
  }

  @NonNull
  public static CourseListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for the course_list_item layout id on the existing view,
    // and the result is cast to this type.
    return (CourseListItemBinding)bind(component, view, R.layout.course_list_item);
  }
}
