/*
 * Declares the section layout's view handles and its two bindable variables, and gives the entry
 * points that inflate or attach course_hall_of_fame_section_view. The inflate and bind calls hand
 * the layout id to ViewDataBinding, which builds the concrete subclass. That subclass implements
 * the setters and fills the view fields through this constructor, so the getters return null until
 * a setter has run.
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
import ca.renbedor.app.viewmodels.tab.courses.subviewmodel.CourseHallOfFameSectionViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

/**
 * Base type for course_hall_of_fame_section_view: the views with ids as final fields, and the two bindable variables.
 */
public abstract class CourseHallOfFameSectionViewBinding extends ViewDataBinding {
  @NonNull
  public final ca.renbedor.app.common.view.Button button;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView items;

  @NonNull
  public final android.widget.ImageView logo;

  @NonNull
  public final android.widget.TextView message;

  /**
   * Read here by the getters; the subclass setters write these fields and also mark the binding
   * dirty, which a direct write would not do.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected CourseHallOfFameSectionViewModel mViewModel;

  /**
   * Views arrive already cast from their mapped slots; the local field count tells the base class
   * how many observable fields it must track.
   */
  protected CourseHallOfFameSectionViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ca.renbedor.app.common.view.Button button,
      androidx.recyclerview.widget.RecyclerView items,
      android.widget.ImageView logo,
      android.widget.TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.items = items;
    this.logo = logo;
    this.message = message;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable CourseHallOfFameSectionViewModel viewModel);

  @Nullable
  public CourseHallOfFameSectionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component set on DataBindingUtil; when attachToRoot is true the inflated root
   * is added to the given parent.
   */
  @NonNull
  public static CourseHallOfFameSectionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseHallOfFameSectionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CourseHallOfFameSectionViewBinding>inflateInternal(inflater, R.layout.course_hall_of_fame_section_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root takes no layout params from a
   * parent.
   */
  @NonNull
  public static CourseHallOfFameSectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseHallOfFameSectionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CourseHallOfFameSectionViewBinding>inflateInternal(inflater, R.layout.course_hall_of_fame_section_view, null, false, component);
  }

  /**
   * The view must be the root of an inflated course_hall_of_fame_section_view; the layout id
   * passed on decides which binding class is built.
   */
  @NonNull
  public static CourseHallOfFameSectionViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseHallOfFameSectionViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (CourseHallOfFameSectionViewBinding)bind(component, view, R.layout.course_hall_of_fame_section_view);
  }
}
