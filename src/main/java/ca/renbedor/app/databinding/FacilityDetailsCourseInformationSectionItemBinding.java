/*
 * Abstract binding for the facility_details_course_information_section_item layout. It exposes one
 * view, the rows RecyclerView, and two bindable variables: a section view model typed to
 * CourseInformationViewModel and a lifecycle wrapper. Subclasses implement the setters, and the
 * getters return the stored fields. The static inflate and bind overloads all reach
 * ViewDataBinding.inflateInternal or bind with this layout id. The shorter ones supply
 * DataBindingUtil's default component, and inflate without a parent uses a null root with
 * attachToRoot false.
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
import androidx.recyclerview.widget.RecyclerView;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.facility.subviewmodels.CourseInformationViewModel;
import ca.renbedor.app.viewmodels.facility.subviewmodels.FacilityContentSectionViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class FacilityDetailsCourseInformationSectionItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rows;

  /**
   * The type argument is erased at runtime, so it fixes what getData returns only for code
   * compiled against this field.
   */
  @Bindable
  protected FacilityContentSectionViewModel<CourseInformationViewModel> mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * _localFieldCount is the number of observable fields the base class watches; the implementation
   * passes 0.
   */
  protected FacilityDetailsCourseInformationSectionItemBinding(Object _bindingComponent,
      View _root, int _localFieldCount, RecyclerView rows) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rows = rows;
  }

  public abstract void setViewModel(
      @Nullable FacilityContentSectionViewModel<CourseInformationViewModel> viewModel);

  @Nullable
  public FacilityContentSectionViewModel<CourseInformationViewModel> getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static FacilityDetailsCourseInformationSectionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FacilityDetailsCourseInformationSectionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<FacilityDetailsCourseInformationSectionItemBinding>inflateInternal(inflater, R.layout.facility_details_course_information_section_item, root, attachToRoot, component);
  }

  @NonNull
  public static FacilityDetailsCourseInformationSectionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FacilityDetailsCourseInformationSectionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FacilityDetailsCourseInformationSectionItemBinding>inflateInternal(inflater, R.layout.facility_details_course_information_section_item, null, false, component);
  }

  @NonNull
  public static FacilityDetailsCourseInformationSectionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FacilityDetailsCourseInformationSectionItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of this layout, since the base bind looks up the
    // binding by this layout id.
    return (FacilityDetailsCourseInformationSectionItemBinding)bind(component, view, R.layout.facility_details_course_information_section_item);
  }
}
