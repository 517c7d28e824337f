/*
 * Declares the typed view holder for the facility details screen layout: every view in that layout
 * that has an id is exposed as a public final field, and nested layouts are exposed as their own
 * binding objects. The screen's view model and a lifecycle owner wrapper are the two bindable
 * variables; subclasses implement their setters and keep the protected fields that the getters
 * read. The static inflate and bind methods create or attach an instance for the
 * facility_details_fragment layout, either with the default binding component or with one passed
 * in. All view references are fixed at construction, so only the two variables change over an
 * instance's life.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.renbedor.app.R;
import ca.renbedor.app.common.view.Button;
import ca.renbedor.app.viewmodels.facility.FacilityDetailsViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class FacilityDetailsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final View buttonsLeftSeparator;
    @NonNull
    public final View buttonsRightSeparator;
    @NonNull
    public final TextView clubAmenities;
    @NonNull
    public final LinearLayout clubAmenitiesContainer;
    @NonNull
    public final RecyclerView clubAmenitiesItems;
    @NonNull
    public final LinearLayout contactInformationContainer;
    @NonNull
    public final View contactInformationDelimiter;
    @NonNull
    public final RecyclerView contactInformationItems;
    @NonNull
    public final TextView contactInformationTitle;
    @NonNull
    public final ConstraintLayout contentSubsection;
    @NonNull
    public final View courseButtonsOverlapSpacer;
    /**
     * Nested bindings such as this one are separate binding objects for included layouts, so their
     * own views are reached through them rather than through fields on this class.
     */
    @NonNull
    public final CourseButtonViewBinding courseHandicapButton;
    @NonNull
    public final ConstraintLayout courseInformationButtons;
    @NonNull
    public final View courseInformationDelimiter;
    @NonNull
    public final RecyclerView courseInformationSections;
    @NonNull
    public final LinearLayout coursePostContainer;
    @NonNull
    public final RecyclerView coursePostItems;
    /**
     * The error state is an included empty-view layout, exposed as its own binding rather than as
     * a plain view.
     */
    @NonNull
    public final EmptyViewBinding errorView;
    /**
     * This is the app's own Button type from its common view package, not the Android widget.
     */
    @NonNull
    public final Button favoriteButton;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView importantInformationContent;
    @NonNull
    public final TextView importantInformationTitle;
    @NonNull
    public final LinearLayout informationsContainer;
    @NonNull
    public final TextView name;
    @NonNull
    public final LinearLayout notRenbeDorWarningContainer;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView promotionTitle;
    @NonNull
    public final View promotionsSeparator;
    @NonNull
    public final CourseButtonViewBinding scorecardButton;
    @NonNull
    public final TextView sponsorLabel;
    @NonNull
    public final ImageView sponsorLogo;
    /**
     * Two instances of the same statistics item binding, distinguished only by field name.
     */
    @NonNull
    public final CourseStatisticsItemViewBinding statistics1;
    @NonNull
    public final CourseStatisticsItemViewBinding statistics2;
    @NonNull
    public final LinearLayout statisticsContainer;
    @NonNull
    public final View statisticsOverlapSpacer;
    @NonNull
    public final CourseButtonViewBinding teeTimeButton;
    /**
     * Written only by the subclass's setViewModel; it is protected so that the subclass's rebind
     * pass can read it directly.
     */
    @Bindable
    protected FacilityDetailsViewModel mViewModel;
    /**
     * Passed along by the subclass when it binds child views, so that they can observe view model
     * data against a lifecycle.
     */
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

    /**
     * Receives every view reference already resolved by the subclass, in the same order as the
     * field declarations, and stores each one without any checks.
     */
    protected FacilityDetailsFragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, View buttonsLeftSeparator, View buttonsRightSeparator,
        TextView clubAmenities, LinearLayout clubAmenitiesContainer,
        RecyclerView clubAmenitiesItems, LinearLayout contactInformationContainer,
        View contactInformationDelimiter, RecyclerView contactInformationItems,
        TextView contactInformationTitle, ConstraintLayout contentSubsection,
        View courseButtonsOverlapSpacer, CourseButtonViewBinding courseHandicapButton,
        ConstraintLayout courseInformationButtons, View courseInformationDelimiter,
        RecyclerView courseInformationSections, LinearLayout coursePostContainer,
        RecyclerView coursePostItems, EmptyViewBinding errorView, Button favoriteButton,
        ImageView image, TextView importantInformationContent, TextView importantInformationTitle,
        LinearLayout informationsContainer, TextView name,
        LinearLayout notRenbeDorWarningContainer, ProgressBar progressBar,
        TextView promotionTitle, View promotionsSeparator, CourseButtonViewBinding scorecardButton,
        TextView sponsorLabel, ImageView sponsorLogo, CourseStatisticsItemViewBinding statistics1,
        CourseStatisticsItemViewBinding statistics2, LinearLayout statisticsContainer,
        View statisticsOverlapSpacer, CourseButtonViewBinding teeTimeButton) {
        // The local field count tells the base class how many observable fields the subclass will
        // track.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonsLeftSeparator = buttonsLeftSeparator;
        this.buttonsRightSeparator = buttonsRightSeparator;
        this.clubAmenities = clubAmenities;
        this.clubAmenitiesContainer = clubAmenitiesContainer;
        this.clubAmenitiesItems = clubAmenitiesItems;
        this.contactInformationContainer = contactInformationContainer;
        this.contactInformationDelimiter = contactInformationDelimiter;
        this.contactInformationItems = contactInformationItems;
        this.contactInformationTitle = contactInformationTitle;
        this.contentSubsection = contentSubsection;
        this.courseButtonsOverlapSpacer = courseButtonsOverlapSpacer;
        this.courseHandicapButton = courseHandicapButton;
        this.courseInformationButtons = courseInformationButtons;
        this.courseInformationDelimiter = courseInformationDelimiter;
        this.courseInformationSections = courseInformationSections;
        this.coursePostContainer = coursePostContainer;
        this.coursePostItems = coursePostItems;
        this.errorView = errorView;
        this.favoriteButton = favoriteButton;
        this.image = image;
        this.importantInformationContent = importantInformationContent;
        this.importantInformationTitle = importantInformationTitle;
        this.informationsContainer = informationsContainer;
        this.name = name;
        this.notRenbeDorWarningContainer = notRenbeDorWarningContainer;
        this.progressBar = progressBar;
        this.promotionTitle = promotionTitle;
        this.promotionsSeparator = promotionsSeparator;
        this.scorecardButton = scorecardButton;
        this.sponsorLabel = sponsorLabel;
        this.sponsorLogo = sponsorLogo;
        this.statistics1 = statistics1;
        this.statistics2 = statistics2;
        this.statisticsContainer = statisticsContainer;
        this.statisticsOverlapSpacer = statisticsOverlapSpacer;
        this.teeTimeButton = teeTimeButton;
    }
    /**
     * The implementation is expected to store the value, mark it dirty and schedule a rebind; this
     * class only declares the contract.
     */
    public abstract void setViewModel(@Nullable FacilityDetailsViewModel viewModel);
    /**
     * Returns the last value passed to setViewModel, or null before one is set.
     */
    @Nullable
    public FacilityDetailsViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * The implementation is expected to store the wrapper in mLifecycleOwnerWrapper, where the
     * getter below reads it.
     */
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);
    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    /**
     * Uses the application's default binding component; attachToRoot decides whether the inflated
     * view is added to root right away.
     */
    @NonNull
    public static FacilityDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated because it takes an untyped binding component; the inflation itself is handed to
     * ViewDataBinding.inflateInternal with this screen's layout id.
     */
    @Deprecated
    @NonNull
    public static FacilityDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        return ViewDataBinding.<FacilityDetailsFragmentBinding>inflateInternal(inflater, R.layout.facility_details_fragment, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the new view is not attached anywhere until the caller adds it.
     */
    @NonNull
    public static FacilityDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FacilityDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // A null root with attachToRoot false makes the inflated view stand alone, detached from
        // any parent.
        return ViewDataBinding.<FacilityDetailsFragmentBinding>inflateInternal(inflater, R.layout.facility_details_fragment, null, false, bindingComponent);
    }

    /**
     * Wraps a view that has already been inflated from this layout, using the default binding
     * component.
     */
    @NonNull
    public static FacilityDetailsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FacilityDetailsFragmentBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The cast expects the view's layout to be facility_details_fragment, which is the layout
        // id passed to bind.
        return (FacilityDetailsFragmentBinding)bind(bindingComponent, view, R.layout.facility_details_fragment);
    }
}
