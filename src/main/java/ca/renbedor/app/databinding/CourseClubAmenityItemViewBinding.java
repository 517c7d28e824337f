/*
 * Declares the binding for the course_club_amenity_item_view layout. It exposes no view fields and
 * holds two bindable variables, a LifecycleOwnerWrapper and a CourseAmenityListItemViewModel,
 * whose setters a subclass supplies. The static inflate and bind overloads all route into
 * ViewDataBinding with R.layout.course_club_amenity_item_view and cast the result. They use
 * DataBindingUtil's default component when none is passed.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.facility.subviewmodels.CourseAmenityListItemViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class CourseClubAmenityItemViewBinding extends ViewDataBinding {

        // variables
        @Bindable
        protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
        /**
         * Protected so the subclass can assign it in its setter and read it in its binding pass.
         */
        @Bindable
        protected CourseAmenityListItemViewModel mViewModel;

    /**
     * Takes no view arguments, because CourseClubAmenityItemViewBindingImpl keeps this layout's
     * views as private fields.
     */
    protected CourseClubAmenityItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Abstract here, so storing the wrapper and scheduling a rebind are left to the subclass.
     */
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper);
    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    /**
     * Abstract here, so storing the model and marking it dirty are left to the subclass.
     */
    public abstract void setViewModel(@Nullable CourseAmenityListItemViewModel ViewModel);
    @Nullable
    public CourseAmenityListItemViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static CourseClubAmenityItemViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CourseClubAmenityItemViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Attaches the inflated layout to root only when attachToRoot is true, and returns the
        // binding that inflateInternal created for it.
        return ((CourseClubAmenityItemViewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.course_club_amenity_item_view, root, attachToRoot, component));
    }
    @NonNull
    public static CourseClubAmenityItemViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CourseClubAmenityItemViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching; the caller places getRoot() itself.
        return ((CourseClubAmenityItemViewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.course_club_amenity_item_view, null, false, component));
    }
    @NonNull
    public static CourseClubAmenityItemViewBinding bind(@NonNull android.view.View view) {
        // Binds an existing view inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CourseClubAmenityItemViewBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (CourseClubAmenityItemViewBinding)bind(component, view, R.layout.course_club_amenity_item_view);
    }
}
