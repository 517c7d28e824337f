/*
 * Declares the handles and bindable slots for a stat view built from course_handicap_stat_view: a
 * title TextView and a value TextView, with one LabelViewModel for each and a shared lifecycle
 * owner wrapper. Its members match the small stat view binding exactly, so code that fills one
 * kind can fill the other through the same setters. Values are read through getters and changed
 * only through abstract setters, leaving change tracking and rebinding to a subclass.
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

import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class CourseHandicapStatViewBinding extends ViewDataBinding {
  /**
   * Meant to show mTitleViewModel, as the small stat view's title does.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Kept apart from mViewModel so that title and value can come from different label models.
   */
  @Bindable
  protected LabelViewModel mTitleViewModel;

  @Bindable
  protected LabelViewModel mViewModel;

  /**
   * Each view is handed in after the subclass resolves it; the int is the count of observed local
   * fields.
   */
  protected CourseHandicapStatViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.value = value;
  }

  public LabelViewModel getTitleViewModel() {
    return mTitleViewModel;
  }

  public LabelViewModel getViewModel() {
    return mViewModel;
  }

  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(LifecycleOwnerWrapper lifecycleOwnerWrapper);

  /**
   * Abstract, so the subclass decides which part of the view is redrawn when the title model
   * changes.
   */
  public abstract void setTitleViewModel(LabelViewModel titleViewModel);

  public abstract void setViewModel(LabelViewModel viewModel);

  @NonNull
  public static CourseHandicapStatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseHandicapStatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates course_handicap_stat_view through the given component; attachToRoot decides whether
    // the tree joins root.
    return ViewDataBinding.<CourseHandicapStatViewBinding>inflateInternal(inflater, R.layout.course_handicap_stat_view, root, attachToRoot, component);
  }

  @NonNull
  public static CourseHandicapStatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseHandicapStatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout parameters are applied and the view is not
    // attached.
    return ViewDataBinding.<CourseHandicapStatViewBinding>inflateInternal(inflater, R.layout.course_handicap_stat_view, null, false, component);
  }

  public static CourseHandicapStatViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseHandicapStatViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view came from course_handicap_stat_view.
    return (CourseHandicapStatViewBinding)bind(component, view, R.layout.course_handicap_stat_view);
  }
}
