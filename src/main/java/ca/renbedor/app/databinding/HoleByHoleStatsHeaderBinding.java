/*
 * Declares the typed handle for the hole_by_hole_stats_header layout: nine public view references,
 * the bindable LifecycleOwnerWrapper and HoleByHoleHeaderViewModel, and static factories that
 * inflate or attach the layout. A subclass finds the views, passes them to the constructor and
 * implements the two setters that store a variable and schedule a rebind; the getters only return
 * what was stored.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleHeaderViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

abstract public class HoleByHoleStatsHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ca.renbedor.app.common.view.Button closeButton;
    @NonNull
    public final android.widget.TextView handicap;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout header;
    @NonNull
    public final android.view.View headerInfoDivider;
    @NonNull
    public final android.widget.TextView holeNumber;
    @NonNull
    public final android.widget.TextView holeNumberPrefix;
    @NonNull
    public final android.widget.TextView par;
    @NonNull
    public final android.widget.LinearLayout parHandicapSection;
    @NonNull
    public final android.widget.TextView yardage;
    /**
     * Protected so the subclass setters can assign them directly; both are null until set.
     */
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected HoleByHoleHeaderViewModel mViewModel;

    /**
     * The nine view parameters are positional, so a subclass must pass them in exactly this order;
     * _localFieldCount goes straight to ViewDataBinding.
     */
    protected HoleByHoleStatsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ca.renbedor.app.common.view.Button closeButton
        , android.widget.TextView handicap
        , androidx.constraintlayout.widget.ConstraintLayout header
        , android.view.View headerInfoDivider
        , android.widget.TextView holeNumber
        , android.widget.TextView holeNumberPrefix
        , android.widget.TextView par
        , android.widget.LinearLayout parHandicapSection
        , android.widget.TextView yardage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.handicap = handicap;
        this.header = header;
        this.headerInfoDivider = headerInfoDivider;
        this.holeNumber = holeNumber;
        this.holeNumberPrefix = holeNumberPrefix;
        this.par = par;
        this.parHandicapSection = parHandicapSection;
        this.yardage = yardage;
    }
    /**
     * Abstract so the subclass can record a dirty bit and request a rebind as it stores the value;
     * the getter reads only the field.
     */
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper);

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    public abstract void setViewModel(@Nullable HoleByHoleHeaderViewModel ViewModel);

    @Nullable
    public HoleByHoleHeaderViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The non-deprecated overloads supply DataBindingUtil.getDefaultComponent() and forward to the
     * deprecated ones.
     */
    @NonNull
    public static HoleByHoleStatsHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HoleByHoleStatsHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates hole_by_hole_stats_header into root, attaching it only when attachToRoot is
        // true.
        return androidx.databinding.ViewDataBinding.<HoleByHoleStatsHeaderBinding>inflateInternal(inflater, ca.renbedor.app.R.layout.hole_by_hole_stats_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HoleByHoleStatsHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HoleByHoleStatsHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates the layout detached, with a null parent and attachToRoot false.
        return androidx.databinding.ViewDataBinding.<HoleByHoleStatsHeaderBinding>inflateInternal(inflater, ca.renbedor.app.R.layout.hole_by_hole_stats_header, null, false, bindingComponent);
    }
    @NonNull
    public static HoleByHoleStatsHeaderBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HoleByHoleStatsHeaderBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Wraps a view that is already inflated; the cast holds only if the view came from
        // hole_by_hole_stats_header.
        return (HoleByHoleStatsHeaderBinding)bind(bindingComponent, view, ca.renbedor.app.R.layout.hole_by_hole_stats_header);
    }
}
