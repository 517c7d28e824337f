/*
 * Declares the typed view holder for the course handicap calculator screen layout. Its final
 * fields expose the title, header, result label, inner container and four nested input bindings,
 * and it holds a view model and a lifecycle owner wrapper as bindable variables. A subclass
 * implements the setters and pushes those values into the views. The static inflate and bind
 * methods build an instance from R.layout.course_handicap_calculator_fragment, either by inflating
 * it or by wrapping a view that was already inflated from it.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.handicap.CourseHandicapCalculatorViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class CourseHandicapCalculatorFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CourseHandicapCalculatorInputViewBinding handicapIndex;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final CourseHandicapCalculatorInputViewBinding par;

  @NonNull
  public final CourseHandicapCalculatorInputViewBinding rating;

  @NonNull
  public final TextView resultLabel;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CourseHandicapCalculatorInputViewBinding slope;

  @NonNull
  public final TextView title;

  /**
   * Only a subclass's setViewModel assigns this field, so getViewModel returns null until that
   * setter has run.
   */
  @Bindable
  protected CourseHandicapCalculatorViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Receives the views already located in the inflated layout. _localFieldCount is handed to the
   * base class as the number of observable fields it tracks for this binding.
   */
  protected CourseHandicapCalculatorFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CourseHandicapCalculatorInputViewBinding handicapIndex,
      ConstraintLayout header, CourseHandicapCalculatorInputViewBinding par,
      CourseHandicapCalculatorInputViewBinding rating, TextView resultLabel, ConstraintLayout root,
      CourseHandicapCalculatorInputViewBinding slope, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.handicapIndex = handicapIndex;
    this.header = header;
    this.par = par;
    this.rating = rating;
    this.resultLabel = resultLabel;
    this.root = root;
    this.slope = slope;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable CourseHandicapCalculatorViewModel viewModel);

  @Nullable
  public CourseHandicapCalculatorViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static CourseHandicapCalculatorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and delegates to the overload below, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseHandicapCalculatorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when it is true the inflated layout is added to root,
    // and root may be null.
    return ViewDataBinding.<CourseHandicapCalculatorFragmentBinding>inflateInternal(inflater, R.layout.course_handicap_calculator_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CourseHandicapCalculatorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseHandicapCalculatorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the caller must add getRoot() to a view hierarchy
    // itself.
    return ViewDataBinding.<CourseHandicapCalculatorFragmentBinding>inflateInternal(inflater, R.layout.course_handicap_calculator_fragment, null, false, component);
  }

  @NonNull
  public static CourseHandicapCalculatorFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseHandicapCalculatorFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a layout inflated from course_handicap_calculator_fragment,
    // because the result is cast to this binding type.
    return (CourseHandicapCalculatorFragmentBinding)bind(component, view, R.layout.course_handicap_calculator_fragment);
  }
}
