/*
 * Declares the binding contract for the tee item layout. It holds typed references to the name
 * label and six nested stat bindings, plus a bindable lifecycle wrapper and an item view model
 * that subclasses fill through the abstract setters. Every static inflate and bind method resolves
 * to R.layout.course_handicap_tee_item_view, either inflating it or attaching to an existing view.
 * The overloads without a component pass DataBindingUtil's default component.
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
import ca.renbedor.app.viewmodels.facility.handicap.subviewmodels.CourseHandicapItemViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class CourseHandicapTeeItemViewBinding extends ViewDataBinding {
  /**
   * courseHandicap, playingHandicap and targetScore use the larger stat binding, while par, rating
   * and slope use the small one; each is a separate nested binding with its own variables.
   */
  @NonNull
  public final CourseHandicapStatViewBinding courseHandicap;

  @NonNull
  public final TextView name;

  @NonNull
  public final CourseHandicapSmallStatViewBinding par;

  @NonNull
  public final CourseHandicapStatViewBinding playingHandicap;

  @NonNull
  public final CourseHandicapSmallStatViewBinding rating;

  @NonNull
  public final CourseHandicapSmallStatViewBinding slope;

  @NonNull
  public final CourseHandicapStatViewBinding targetScore;

  /**
   * Protected so the subclass setters can store into it; the getters below read it back.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected CourseHandicapItemViewModel mViewModel;

  /**
   * Receives child views and nested bindings that the subclass has already mapped and cast by
   * index; the final fields are set once here.
   */
  protected CourseHandicapTeeItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CourseHandicapStatViewBinding courseHandicap, TextView name,
      CourseHandicapSmallStatViewBinding par, CourseHandicapStatViewBinding playingHandicap,
      CourseHandicapSmallStatViewBinding rating, CourseHandicapSmallStatViewBinding slope,
      CourseHandicapStatViewBinding targetScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseHandicap = courseHandicap;
    this.name = name;
    this.par = par;
    this.playingHandicap = playingHandicap;
    this.rating = rating;
    this.slope = slope;
    this.targetScore = targetScore;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  public abstract void setViewModel(@Nullable CourseHandicapItemViewModel viewModel);

  /**
   * Returns whatever was last passed to setViewModel, or null if nothing has been set.
   */
  @Nullable
  public CourseHandicapItemViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Delegates to the four-argument form with the default component, so both paths inflate the same
   * layout.
   */
  @NonNull
  public static CourseHandicapTeeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseHandicapTeeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates its binding; as with LayoutInflater,
    // attachToRoot true adds the view to root.
    return ViewDataBinding.<CourseHandicapTeeItemViewBinding>inflateInternal(inflater, R.layout.course_handicap_tee_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static CourseHandicapTeeItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseHandicapTeeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the view without adding it to any container.
    return ViewDataBinding.<CourseHandicapTeeItemViewBinding>inflateInternal(inflater, R.layout.course_handicap_tee_item_view, null, false, component);
  }

  @NonNull
  public static CourseHandicapTeeItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseHandicapTeeItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for this layout id on the given view, and the result is
    // cast to this type.
    return (CourseHandicapTeeItemViewBinding)bind(component, view, R.layout.course_handicap_tee_item_view);
  }
}
