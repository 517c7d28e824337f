/*
 * Declares the views and bindable variables for the green info panel layout, and the static ways
 * to inflate it or bind it. Front, center and back groups of title, value and unit TextViews are
 * held as public final fields, along with a center icon and the root ConstraintLayout, all passed
 * in by a subclass constructor. The view model and the lifecycle owner wrapper are set through
 * abstract setters, which the GPS page binding calls from its binding pass.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

public abstract class HoleByHoleGpsPageGreenInfoPanelBinding extends ViewDataBinding {
    @NonNull
    public final TextView backTitle;
    @NonNull
    public final TextView backUnit;
    @NonNull
    public final TextView backValue;
    /**
     * Only the center group has an icon beside its title, value and unit.
     */
    @NonNull
    public final ImageView centerIcon;
    @NonNull
    public final TextView centerTitle;
    @NonNull
    public final TextView centerUnit;
    @NonNull
    public final TextView centerValue;
    @NonNull
    public final TextView frontTitle;
    @NonNull
    public final TextView frontUnit;
    @NonNull
    public final TextView frontValue;
    /**
     * Set from the constructor argument, separately from the _root view given to the base class.
     */
    @NonNull
    public final ConstraintLayout root;
    /**
     * Read by the subclass during binding. The abstract setters are the path that also schedules a
     * rebind, while the getters only return the stored value, possibly null.
     */
    @Bindable
    protected ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleGreenInfoPanelViewModel mViewModel;
    @Bindable
    protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

    /**
     * Views arrive in alphabetical order of field name. Most share the TextView type, so a swapped
     * argument would still compile.
     */
    protected HoleByHoleGpsPageGreenInfoPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView backTitle
        , TextView backUnit
        , TextView backValue
        , ImageView centerIcon
        , TextView centerTitle
        , TextView centerUnit
        , TextView centerValue
        , TextView frontTitle
        , TextView frontUnit
        , TextView frontValue
        , ConstraintLayout root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backTitle = backTitle;
        this.backUnit = backUnit;
        this.backValue = backValue;
        this.centerIcon = centerIcon;
        this.centerTitle = centerTitle;
        this.centerUnit = centerUnit;
        this.centerValue = centerValue;
        this.frontTitle = frontTitle;
        this.frontUnit = frontUnit;
        this.frontValue = frontValue;
        this.root = root;
    }
    /**
     * Inside the GPS page, this receives the page view model's getGreenInfoPanel result, which is
     * null whenever the page view model is null.
     */
    public abstract void setViewModel(@Nullable ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleGreenInfoPanelViewModel ViewModel);
    @Nullable
    public ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleGreenInfoPanelViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper);
    @Nullable
    public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    @NonNull
    public static HoleByHoleGpsPageGreenInfoPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HoleByHoleGpsPageGreenInfoPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on the panel layout resource being mapped to this binding class.
        return (HoleByHoleGpsPageGreenInfoPanelBinding)inflateInternal(inflater, R.layout.hole_by_hole_gps_page_green_info_panel, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HoleByHoleGpsPageGreenInfoPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HoleByHoleGpsPageGreenInfoPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the view is not attached anywhere.
        return (HoleByHoleGpsPageGreenInfoPanelBinding)inflateInternal(inflater, R.layout.hole_by_hole_gps_page_green_info_panel, null, false, bindingComponent);
    }
    @NonNull
    public static HoleByHoleGpsPageGreenInfoPanelBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HoleByHoleGpsPageGreenInfoPanelBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a panel view that is already inflated, instead of inflating a new one.
        return (HoleByHoleGpsPageGreenInfoPanelBinding)bind(bindingComponent, view, R.layout.hole_by_hole_gps_page_green_info_panel);
    }
}
