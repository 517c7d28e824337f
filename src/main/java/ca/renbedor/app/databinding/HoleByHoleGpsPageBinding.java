/*
 * Declares the view references and bindable variables for the GPS page layout, and the static ways
 * to get a binding for it. The constructor receives every view, including three nested bindings
 * for included layouts, and stores them in public final fields. A subclass supplies them from its
 * mapped view array and implements the two abstract setters. The inflate overloads inflate the
 * layout and return its binding, and bind attaches a binding to a view that is already inflated.
 * Overloads without a component argument pass DataBindingUtil's default component.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

public abstract class HoleByHoleGpsPageBinding extends ViewDataBinding {
    @NonNull
    public final com.elritor.viewer.Course3DViewer courseViewer;
    @NonNull
    public final com.google.android.gms.maps.MapView googleMap;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout googleMapContainer;
    @NonNull
    public final ca.renbedor.app.common.view.Button greenButton;
    /**
     * A nested binding rather than a view: the panel's own views and variables are reached through
     * this object.
     */
    @NonNull
    public final ca.renbedor.app.databinding.HoleByHoleGpsPageGreenInfoPanelBinding greenInfoPanel;
    @NonNull
    public final ca.renbedor.app.common.view.Button hazardButton;
    @NonNull
    public final View hazardLabel1;
    @NonNull
    public final View hazardLabel2;
    @NonNull
    public final View hazardLabel3;
    @NonNull
    public final View hazardLabel4;
    /**
     * line1Yardage and line2Yardage share one binding type, so each is a separate instance of the
     * same label layout with its own flags.
     */
    @NonNull
    public final ca.renbedor.app.databinding.HoleByHoleGpsLineYardageLabelBinding line1Yardage;
    @NonNull
    public final ca.renbedor.app.databinding.HoleByHoleGpsLineYardageLabelBinding line2Yardage;
    @NonNull
    public final View placeholderView;
    /**
     * Set from the constructor argument, separately from the _root view handed to the base class.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    public final ca.renbedor.app.common.view.Button scorecardButton;
    @NonNull
    public final View targetOverlay;
    @NonNull
    public final ca.renbedor.app.common.view.Button toggleMapTypeButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout yardageSection;
    @NonNull
    public final TextView yardageTitle;
    @NonNull
    public final TextView yardageUnit;
    @NonNull
    public final TextView yardageValue;
    /**
     * Read by subclasses during binding. Writes go through the abstract setters so that a rebind
     * is scheduled, while the getters below just return the stored value, possibly null.
     */
    @Bindable
    protected ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleGPSPageViewModel mViewModel;
    @Bindable
    protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

    /**
     * Arguments arrive in alphabetical order of field name, and a subclass must keep that order.
     * Many parameters share a type, such as the four hazard label Views and the three TextViews,
     * so a swapped argument still compiles.
     */
    protected HoleByHoleGpsPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.elritor.viewer.Course3DViewer courseViewer
        , com.google.android.gms.maps.MapView googleMap
        , androidx.constraintlayout.widget.ConstraintLayout googleMapContainer
        , ca.renbedor.app.common.view.Button greenButton
        , ca.renbedor.app.databinding.HoleByHoleGpsPageGreenInfoPanelBinding greenInfoPanel
        , ca.renbedor.app.common.view.Button hazardButton
        , View hazardLabel1
        , View hazardLabel2
        , View hazardLabel3
        , View hazardLabel4
        , ca.renbedor.app.databinding.HoleByHoleGpsLineYardageLabelBinding line1Yardage
        , ca.renbedor.app.databinding.HoleByHoleGpsLineYardageLabelBinding line2Yardage
        , View placeholderView
        , androidx.constraintlayout.widget.ConstraintLayout root
        , ca.renbedor.app.common.view.Button scorecardButton
        , View targetOverlay
        , ca.renbedor.app.common.view.Button toggleMapTypeButton
        , androidx.constraintlayout.widget.ConstraintLayout yardageSection
        , TextView yardageTitle
        , TextView yardageUnit
        , TextView yardageValue
    ) {
        // _localFieldCount tells the base class how many observable objects the subclass tracks;
        // the page implementation passes 3.
        super(_bindingComponent, _root, _localFieldCount);
        this.courseViewer = courseViewer;
        this.googleMap = googleMap;
        this.googleMapContainer = googleMapContainer;
        this.greenButton = greenButton;
        this.greenInfoPanel = greenInfoPanel;
        this.hazardButton = hazardButton;
        this.hazardLabel1 = hazardLabel1;
        this.hazardLabel2 = hazardLabel2;
        this.hazardLabel3 = hazardLabel3;
        this.hazardLabel4 = hazardLabel4;
        this.line1Yardage = line1Yardage;
        this.line2Yardage = line2Yardage;
        this.placeholderView = placeholderView;
        this.root = root;
        this.scorecardButton = scorecardButton;
        this.targetOverlay = targetOverlay;
        this.toggleMapTypeButton = toggleMapTypeButton;
        this.yardageSection = yardageSection;
        this.yardageTitle = yardageTitle;
        this.yardageUnit = yardageUnit;
        this.yardageValue = yardageValue;
    }
    /**
     * The implementation also raises a dirty bit and requests a rebind, which a plain assignment
     * to mViewModel would not do.
     */
    public abstract void setViewModel(@Nullable ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleGPSPageViewModel ViewModel);
    @Nullable
    public ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleGPSPageViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper);
    @Nullable
    public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    @NonNull
    public static HoleByHoleGpsPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HoleByHoleGpsPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on R.layout.hole_by_hole_gps_page being mapped to this binding class.
        // The view is attached to root only when attachToRoot is true.
        return (HoleByHoleGpsPageBinding)inflateInternal(inflater, R.layout.hole_by_hole_gps_page, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HoleByHoleGpsPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HoleByHoleGpsPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the inflated view is not attached to any container.
        return (HoleByHoleGpsPageBinding)inflateInternal(inflater, R.layout.hole_by_hole_gps_page, null, false, bindingComponent);
    }
    @NonNull
    public static HoleByHoleGpsPageBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HoleByHoleGpsPageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view of this layout that is already inflated, instead of inflating a new one.
        return (HoleByHoleGpsPageBinding)bind(bindingComponent, view, R.layout.hole_by_hole_gps_page);
    }
}
