/*
 * Declares the binding for the course_contact_item_view layout. It exposes a ConstraintLayout
 * container, an icon, an information text and a title text as final fields. It holds a
 * LifecycleOwnerWrapper and a CourseContactInformationItemViewModel as bindable variables, whose
 * setters a subclass supplies. The static inflate and bind overloads all route into
 * ViewDataBinding with R.layout.course_contact_item_view and cast the result. They use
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
import ca.renbedor.app.viewmodels.facility.subviewmodels.CourseContactInformationItemViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class CourseContactItemViewBinding extends ViewDataBinding {

    /**
     * The views are public and final so callers can reach them directly. They are assigned once in
     * the constructor from the slots a subclass resolves.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView information;
    @NonNull
    public final android.widget.TextView title;
    /**
     * Protected so a subclass setter can assign it and its binding pass can read it.
     */
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected CourseContactInformationItemViewModel mViewModel;

    /**
     * The view arguments are stored exactly as given, so a subclass must pass its slots in this
     * order: container, icon, information, title.
     */
    protected CourseContactItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.ImageView icon
        , android.widget.TextView information
        , android.widget.TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.icon = icon;
        this.information = information;
        this.title = title;
    }

    /**
     * Abstract here, so storing the wrapper and scheduling any rebind are left to the subclass.
     */
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper);
    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    /**
     * Like the wrapper setter, the view model setter is left to the subclass.
     */
    public abstract void setViewModel(@Nullable CourseContactInformationItemViewModel ViewModel);
    @Nullable
    public CourseContactInformationItemViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static CourseContactItemViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component configured on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CourseContactItemViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates into root, attaching only when attachToRoot is true, and returns the binding
        // that inflateInternal creates for the layout.
        return ((CourseContactItemViewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.course_contact_item_view, root, attachToRoot, component));
    }
    @NonNull
    public static CourseContactItemViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CourseContactItemViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching; the caller adds getRoot() itself.
        return ((CourseContactItemViewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.course_contact_item_view, null, false, component));
    }
    @NonNull
    public static CourseContactItemViewBinding bind(@NonNull android.view.View view) {
        // Attaches a binding to a view already inflated from this layout rather than inflating a
        // new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CourseContactItemViewBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (CourseContactItemViewBinding)bind(component, view, R.layout.course_contact_item_view);
    }
}
