/*
 * Abstract binding for the facility_details_course_information_section_row_item layout, whose id
 * the section binding passes when it binds its rows. It exposes no views, only two bindable
 * variables: a CourseInformationRowViewModel and a lifecycle wrapper. These are set through
 * abstract setters and read back through plain getters. The static inflate and bind overloads pass
 * this layout id to ViewDataBinding.inflateInternal or bind. The shorter overloads fill in the
 * default component and, when there is no parent, use a null root with attachToRoot false.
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
import ca.renbedor.app.viewmodels.facility.subviewmodels.CourseInformationRowViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class FacilityDetailsCourseInformationSectionRowItemBinding extends ViewDataBinding {
  /**
   * The subclass's setViewModel stores this, and getViewModel returns it as is.
   */
  @Bindable
  protected CourseInformationRowViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * No view fields are taken, only the local field count for the base class.
   */
  protected FacilityDetailsCourseInformationSectionRowItemBinding(Object _bindingComponent,
      View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable CourseInformationRowViewModel viewModel);

  @Nullable
  public CourseInformationRowViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static FacilityDetailsCourseInformationSectionRowItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FacilityDetailsCourseInformationSectionRowItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<FacilityDetailsCourseInformationSectionRowItemBinding>inflateInternal(inflater, R.layout.facility_details_course_information_section_row_item, root, attachToRoot, component);
  }

  @NonNull
  public static FacilityDetailsCourseInformationSectionRowItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FacilityDetailsCourseInformationSectionRowItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the row view gets no layout params from a container and is returned
    // unattached.
    return ViewDataBinding.<FacilityDetailsCourseInformationSectionRowItemBinding>inflateInternal(inflater, R.layout.facility_details_course_information_section_row_item, null, false, component);
  }

  @NonNull
  public static FacilityDetailsCourseInformationSectionRowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FacilityDetailsCourseInformationSectionRowItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of the row item layout, since the base bind looks
    // up the binding by that layout id.
    return (FacilityDetailsCourseInformationSectionRowItemBinding)bind(component, view, R.layout.facility_details_course_information_section_row_item);
  }
}
