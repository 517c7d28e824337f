/*
 * Declares the row binding for the course_scorecard_item_view layout. It holds five public view
 * references fixed at construction, two @Bindable variable fields that subclasses write from their
 * setters, and static inflate and bind entry points. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with this layout id. bind goes through ViewDataBinding.bind and
 * casts the result to this type.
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

public abstract class CourseScorecardItemViewBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView handicap;

  @NonNull
  public final android.widget.TextView number;

  @NonNull
  public final android.widget.ImageView numberBackground;

  @NonNull
  public final android.widget.TextView par;

  @NonNull
  public final android.widget.TextView yardage;

  /**
   * Only the subclass setter writes this field; the getter returns whatever was last set,
   * including null.
   */
  @Bindable
  protected ca.renbedor.app.viewmodels.facility.scorecard.subviewmodels.CourseScorecardTableItemViewModel mViewModel;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * The views arrive already looked up and cast; this constructor only stores them.
   */
  protected CourseScorecardItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.TextView handicap, android.widget.TextView number,
      android.widget.ImageView numberBackground, android.widget.TextView par,
      android.widget.TextView yardage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.handicap = handicap;
    this.number = number;
    this.numberBackground = numberBackground;
    this.par = par;
    this.yardage = yardage;
  }

  public abstract void setViewModel(
      @Nullable ca.renbedor.app.viewmodels.facility.scorecard.subviewmodels.CourseScorecardTableItemViewModel viewModel);

  @Nullable
  public ca.renbedor.app.viewmodels.facility.scorecard.subviewmodels.CourseScorecardTableItemViewModel getViewModel(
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
  public static CourseScorecardItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component from DataBindingUtil and no parent view.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseScorecardItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates a detached row, so the root's layout
    // attributes are not resolved against any parent.
    return (CourseScorecardItemViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.course_scorecard_item_view, null, false, component);
  }

  @NonNull
  public static CourseScorecardItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent with attachToRoot false lets the root's layout attributes be resolved against that
    // parent without adding the row to it.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseScorecardItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CourseScorecardItemViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.course_scorecard_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static CourseScorecardItemViewBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseScorecardItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to create. The cast expects the view
    // to come from course_scorecard_item_view.
    return (CourseScorecardItemViewBinding)bind(component, view, R.layout.course_scorecard_item_view);
  }
}
