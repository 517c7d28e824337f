/*
 * Declares the typed view holder for one labeled numeric input row. It exposes the row's text
 * field and label and holds three bindable variables: a stat view model, a lifecycle owner wrapper
 * and a handicap flag. The subclass implements the abstract setters and turns these values into
 * view state. The static inflate and bind methods create an instance from
 * R.layout.course_handicap_calculator_input_view, and the calculator screen uses four of these
 * rows.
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
import ca.renbedor.app.viewmodels.handicap.subviewmodels.CourseHandicapStatViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class CourseHandicapCalculatorInputViewBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextView label;

  @Bindable
  protected CourseHandicapStatViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * This is a boxed Boolean, so it is null until setHandicap runs. The subclass unboxes null as
   * false.
   */
  @Bindable
  protected Boolean mHandicap;

  /**
   * Receives the text field and label located in the inflated layout. The row's container view is
   * not exposed here.
   */
  protected CourseHandicapCalculatorInputViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText input, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.input = input;
    this.label = label;
  }

  public abstract void setViewModel(@Nullable CourseHandicapStatViewModel viewModel);

  @Nullable
  public CourseHandicapStatViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setHandicap(@Nullable Boolean handicap);

  @Nullable
  public Boolean getHandicap() {
    return mHandicap;
  }

  @NonNull
  public static CourseHandicapCalculatorInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseHandicapCalculatorInputViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CourseHandicapCalculatorInputViewBinding>inflateInternal(inflater, R.layout.course_handicap_calculator_input_view, root, attachToRoot, component);
  }

  @NonNull
  public static CourseHandicapCalculatorInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseHandicapCalculatorInputViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller attaches getRoot() itself.
    return ViewDataBinding.<CourseHandicapCalculatorInputViewBinding>inflateInternal(inflater, R.layout.course_handicap_calculator_input_view, null, false, component);
  }

  @NonNull
  public static CourseHandicapCalculatorInputViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseHandicapCalculatorInputViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from course_handicap_calculator_input_view instead of
    // inflating a new one.
    return (CourseHandicapCalculatorInputViewBinding)bind(component, view, R.layout.course_handicap_calculator_input_view);
  }
}
