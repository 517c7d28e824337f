/*
 * Declares the views and variables of a course post list item: one text view, a lifecycle owner
 * wrapper and a CoursePostListItemViewModel. Callers create it with inflate or attach it with
 * bind, then set the two variables. The abstract setters are where the subclass marks its dirty
 * bits and schedules a rebind, while the getters just return the stored fields. The inflate
 * overloads load course_post_item_view, and the deprecated ones take the component as Object and
 * do the work.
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
public abstract class CoursePostItemViewBinding
    extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.TextView text;
    // variables
    @Bindable
    protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected ca.renbedor.app.viewmodels.facility.subviewmodels.CoursePostListItemViewModel mViewModel;

    /**
     * Stores the text view found by the subclass; both variables start as null.
     */
    protected CoursePostItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView text
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }
    /**
     * Subclasses must store the value and request a rebind; the getter only reflects what was
     * stored.
     */
    public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper);
    @Nullable
    public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    public abstract void setViewModel(@Nullable ca.renbedor.app.viewmodels.facility.subviewmodels.CoursePostListItemViewModel ViewModel);
    @Nullable
    public ca.renbedor.app.viewmodels.facility.subviewmodels.CoursePostListItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static CoursePostItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Receives the DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    @NonNull
    public static CoursePostItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new tree is added to root; with false, root only supplies
        // layout parameters.
        return (CoursePostItemViewBinding)ViewDataBinding.inflateInternal(inflater, ca.renbedor.app.R.layout.course_post_item_view, root, attachToRoot, component);
    }
    @NonNull
    public static CoursePostItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Receives the DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    @NonNull
    public static CoursePostItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root element's layout parameters are not applied and the
        // caller must attach the view.
        return (CoursePostItemViewBinding)ViewDataBinding.inflateInternal(inflater, ca.renbedor.app.R.layout.course_post_item_view, null, false, component);
    }
    @NonNull
    public static CoursePostItemViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Receives the DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    public static CoursePostItemViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view under this layout's id instead of inflating a new one.
        return (CoursePostItemViewBinding)bind(component, view, ca.renbedor.app.R.layout.course_post_item_view);
    }
}
