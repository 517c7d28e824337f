/*
 * Declares the views of the course row placeholder layout and the entry points that create it. The
 * inflate overloads build a new view tree from course_list_item_loading, and the bind overloads
 * attach to a view that already exists, both casting the result to this type. It holds no
 * variables, so once created there is nothing to set.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class CourseListItemLoadingBinding
    extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.cardview.widget.CardView imageContainer;
    @NonNull
    public final android.widget.TextView location;
    @NonNull
    public final android.widget.TextView name;

    /**
     * Keeps the three views passed in by the subclass, which has already located them in the
     * inflated tree.
     */
    protected CourseListItemLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView imageContainer, android.widget.TextView location, android.widget.TextView name
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageContainer = imageContainer;
        this.location = location;
        this.name = name;
    }

    @NonNull
    public static CourseListItemLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, and the deprecated overload below does the actual
        // inflation; when attachToRoot is true the new tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Receives the DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    @NonNull
    public static CourseListItemLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CourseListItemLoadingBinding)ViewDataBinding.inflateInternal(inflater, ca.renbedor.app.R.layout.course_list_item_loading, root, attachToRoot, component);
    }
    @NonNull
    public static CourseListItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Receives the DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    @NonNull
    public static CourseListItemLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container itself.
        return (CourseListItemLoadingBinding)ViewDataBinding.inflateInternal(inflater, ca.renbedor.app.R.layout.course_list_item_loading, null, false, component);
    }
    @NonNull
    public static CourseListItemLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Receives the DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    public static CourseListItemLoadingBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for an existing view under this layout's id and casts it, rather
        // than inflating anything.
        return (CourseListItemLoadingBinding)bind(component, view, ca.renbedor.app.R.layout.course_list_item_loading);
    }
}
