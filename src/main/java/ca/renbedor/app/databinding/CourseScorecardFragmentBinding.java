/*
 * Declares the views and variables of the course scorecard screen. The views are a close button, a
 * header, a RecyclerView of items, a divider line, and a tee selection area with its content, icon
 * and title; the variables are a lifecycle owner wrapper and a CourseScorecardViewModel. Callers
 * obtain an instance through inflate or bind, then set both variables. The abstract setters leave
 * to a subclass how changes reach the views, and the getters return what was stored. Every inflate
 * overload ends in inflateInternal with course_scorecard_fragment, and every bind overload in bind
 * with the same layout id.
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

@SuppressWarnings("unchecked")
public abstract class CourseScorecardFragmentBinding
    extends ViewDataBinding {
    // views
    @NonNull
    public final ca.renbedor.app.common.view.Button close;
    @NonNull
    public final android.widget.LinearLayout header;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView items;
    @NonNull
    public final android.view.View line;
    @NonNull
    public final android.widget.LinearLayout teeContent;
    @NonNull
    public final android.widget.ImageView teeIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout teeSelection;
    @NonNull
    public final android.widget.TextView teeTitle;
    // variables
    @Bindable
    protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected ca.renbedor.app.viewmodels.facility.scorecard.CourseScorecardViewModel mViewModel;

    /**
     * The subclass locates the eight views and passes them in this order; the fields are final, so
     * the references are fixed for the life of the binding.
     */
    protected CourseScorecardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ca.renbedor.app.common.view.Button close, android.widget.LinearLayout header, androidx.recyclerview.widget.RecyclerView items
        , android.view.View line, android.widget.LinearLayout teeContent, android.widget.ImageView teeIcon
        , androidx.constraintlayout.widget.ConstraintLayout teeSelection, android.widget.TextView teeTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.header = header;
        this.items = items;
        this.line = line;
        this.teeContent = teeContent;
        this.teeIcon = teeIcon;
        this.teeSelection = teeSelection;
        this.teeTitle = teeTitle;
    }
    /**
     * Implementations store the wrapper and schedule a rebind; the field stays null until this is
     * first called.
     */
    public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper);
    @Nullable
    public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    /**
     * Same contract for the view model, and the annotation allows null.
     */
    public abstract void setViewModel(@Nullable ca.renbedor.app.viewmodels.facility.scorecard.CourseScorecardViewModel ViewModel);
    @Nullable
    public ca.renbedor.app.viewmodels.facility.scorecard.CourseScorecardViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static CourseScorecardFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false it is returned
        // unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Receives the DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    @NonNull
    public static CourseScorecardFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CourseScorecardFragmentBinding)ViewDataBinding.inflateInternal(inflater, ca.renbedor.app.R.layout.course_scorecard_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static CourseScorecardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Receives the DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    @NonNull
    public static CourseScorecardFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the caller must add the returned root view to a container.
        return (CourseScorecardFragmentBinding)ViewDataBinding.inflateInternal(inflater, ca.renbedor.app.R.layout.course_scorecard_fragment, null, false, component);
    }
    @NonNull
    public static CourseScorecardFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Receives the DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    public static CourseScorecardFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Reuses an existing view tree instead of inflating and casts the result to this type.
        return (CourseScorecardFragmentBinding)bind(component, view, ca.renbedor.app.R.layout.course_scorecard_fragment);
    }
}
