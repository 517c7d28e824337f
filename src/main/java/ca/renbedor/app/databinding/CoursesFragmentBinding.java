/*
 * Holds typed references to the views of the courses_fragment layout. These include the ad view,
 * the motion and scroll containers, the search and map buttons, the sponsor label and logo, two
 * title labels, two CourseSectionView sections and an included hall-of-fame child binding. Two
 * bindable variables, a lifecycle owner wrapper and a CoursesViewModel, are set through abstract
 * setters implemented by a subclass and read back through getters. Each inflate and bind factory
 * resolves the concrete class from R.layout.courses_fragment, using the default component unless
 * one is passed.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.ads.GolfAdView;
import ca.renbedor.app.common.view.CenteredDrawableLeftButton;
import ca.renbedor.app.common.view.DrawableLeftButton;
import ca.renbedor.app.courses.CourseSectionView;
import ca.renbedor.app.courses.LockableScrollView;
import ca.renbedor.app.viewmodels.tab.courses.CoursesViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class CoursesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final GolfAdView adView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CourseSectionView favoritesSection;

  /**
   * Unlike the two sections, which are view classes, this is a nested binding, so its views are
   * reached through its own fields.
   */
  @NonNull
  public final CourseHallOfFameSectionViewBinding hallOfFameSection;

  @NonNull
  public final CenteredDrawableLeftButton mapFieldContainer;

  @NonNull
  public final CourseSectionView nearestSection;

  /**
   * Assigned from its own constructor argument, separate from the _root view that is passed to the
   * base class.
   */
  @NonNull
  public final MotionLayout root;

  @NonNull
  public final LockableScrollView scrollView;

  @NonNull
  public final DrawableLeftButton searchFieldContainer;

  @NonNull
  public final TextView sponsorLabel;

  @NonNull
  public final ImageView sponsorLogo;

  @NonNull
  public final TextView title1Label;

  @NonNull
  public final TextView title2Label;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected CoursesViewModel mViewModel;

  /**
   * The view parameters follow the field names in alphabetical order. Swapping two arguments of
   * the same type, such as the title labels, would still compile but would store the wrong view.
   */
  protected CoursesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GolfAdView adView, ConstraintLayout container, CourseSectionView favoritesSection,
      CourseHallOfFameSectionViewBinding hallOfFameSection,
      CenteredDrawableLeftButton mapFieldContainer, CourseSectionView nearestSection,
      MotionLayout root, LockableScrollView scrollView, DrawableLeftButton searchFieldContainer,
      TextView sponsorLabel, ImageView sponsorLogo, TextView title1Label, TextView title2Label) {
    // Only the root, the component and the local field count go to the base class. Every typed
    // view is kept in this class's final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.container = container;
    this.favoritesSection = favoritesSection;
    this.hallOfFameSection = hallOfFameSection;
    this.mapFieldContainer = mapFieldContainer;
    this.nearestSection = nearestSection;
    this.root = root;
    this.scrollView = scrollView;
    this.searchFieldContainer = searchFieldContainer;
    this.sponsorLabel = sponsorLabel;
    this.sponsorLogo = sponsorLogo;
    this.title1Label = title1Label;
    this.title2Label = title2Label;
  }

  public abstract void setLifecycleOwnerWrapper(LifecycleOwnerWrapper lifecycleOwnerWrapper);

  /**
   * Setting the view model does not touch any view until the subclass's binding pass runs.
   */
  public abstract void setViewModel(CoursesViewModel viewModel);

  /**
   * Returns the last view model set, or null if none has been set.
   */
  public CoursesViewModel getViewModel() {
    return mViewModel;
  }

  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static CoursesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoursesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent gives the root its layout params, and attachToParent decides whether the root is also
    // added to parent.
    return ViewDataBinding.<CoursesFragmentBinding>inflateInternal(inflater, R.layout.courses_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static CoursesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoursesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the fragment root is inflated detached and without parent layout params.
    return ViewDataBinding.<CoursesFragmentBinding>inflateInternal(inflater, R.layout.courses_fragment, null, false, component);
  }

  public static CoursesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoursesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever the base bind returns for the courses_fragment layout id.
    return (CoursesFragmentBinding)bind(component, view, R.layout.courses_fragment);
  }
}
