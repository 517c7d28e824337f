/*
 * Exposes the icon, statistics, title and unit views of the course_statistics_item_view layout. It
 * holds two bindable variables: a lifecycle owner wrapper and a CourseStatisticsItemViewModel.
 * Callers inflate or bind through the static factories, then pass in both variables through the
 * abstract setters, which the subclass implements to schedule a rebind. The getters return
 * whatever was last set, or null before that.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.facility.subviewmodels.CourseStatisticsItemViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class CourseStatisticsItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView statistics;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unit;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected CourseStatisticsItemViewModel mViewModel;

  protected CourseStatisticsItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, TextView statistics, TextView title, TextView unit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.statistics = statistics;
    this.title = title;
    this.unit = unit;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind. Views therefore
   * change on the next binding pass, not at once.
   */
  public abstract void setLifecycleOwnerWrapper(LifecycleOwnerWrapper lifecycleOwnerWrapper);

  /**
   * Same pattern as the wrapper setter. The view model is what the binding pass reads its
   * sub-models from.
   */
  public abstract void setViewModel(CourseStatisticsItemViewModel viewModel);

  public CourseStatisticsItemViewModel getViewModel() {
    return mViewModel;
  }

  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static CourseStatisticsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseStatisticsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id decides which concrete binding class is created for the inflated views.
    return ViewDataBinding.<CourseStatisticsItemViewBinding>inflateInternal(inflater, R.layout.course_statistics_item_view, parent, attachToParent, component);
  }

  @NonNull
  public static CourseStatisticsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseStatisticsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CourseStatisticsItemViewBinding>inflateInternal(inflater, R.layout.course_statistics_item_view, null, false, component);
  }

  public static CourseStatisticsItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseStatisticsItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CourseStatisticsItemViewBinding)bind(component, view, R.layout.course_statistics_item_view);
  }
}
