/*
 * Declares the hall of fame row binding: the image and title views as final fields, and two
 * bindable variables, a lifecycle owner wrapper and the row's view model. Subclasses implement the
 * two abstract setters and so decide when the views are rebound; the getters only return what
 * those setters stored. Static factories inflate course_hall_of_fame_item_view or attach to a view
 * already inflated from it. The short forms supply the library's default component before calling
 * the library's internal inflate or bind.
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
import ca.renbedor.app.viewmodels.tab.courses.subviewmodel.CourseHallOfFameItemViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

/**
 * Base type for course_hall_of_fame_item_view: the views with ids as final fields, and the two bindable variables.
 */
public abstract class CourseHallOfFameItemViewBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the subclass maps to it, and never reassigned.
   */
  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Written only by the subclass setter; it is null until a setter call stores a value.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected CourseHallOfFameItemViewModel mViewModel;

  /**
   * _localFieldCount tells the library how many observable fields the subclass tracks.
   */
  protected CourseHallOfFameItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView image,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
  }

  /**
   * The subclass is expected to store the wrapper and schedule a rebind; this type only declares
   * the contract.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Like the lifecycle setter, this is abstract, so what a change does to the image and title is
   * decided by the subclass.
   */
  public abstract void setViewModel(@Nullable CourseHallOfFameItemViewModel viewModel);

  @Nullable
  public CourseHallOfFameItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CourseHallOfFameItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseHallOfFameItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root; false uses root only for layout parameters.
    return ViewDataBinding.<CourseHallOfFameItemViewBinding>inflateInternal(inflater, R.layout.course_hall_of_fame_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static CourseHallOfFameItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseHallOfFameItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the row has no container layout parameters until the caller adds
    // it.
    return ViewDataBinding.<CourseHallOfFameItemViewBinding>inflateInternal(inflater, R.layout.course_hall_of_fame_item_view, null, false, component);
  }

  @NonNull
  public static CourseHallOfFameItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseHallOfFameItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Correct only for a view inflated from course_hall_of_fame_item_view, since the result is
    // cast to this type.
    return (CourseHallOfFameItemViewBinding)bind(component, view, R.layout.course_hall_of_fame_item_view);
  }
}
