/*
 * Declares the binding for the course_button_view layout. It exposes the layout's container,
 * image, progress bar and text views as final fields. It holds two bindable variables, a
 * LifecycleOwnerWrapper and a ButtonViewModel, whose setters a subclass supplies. Every static
 * inflate and bind overload funnels into a component-taking variant, which inflates or attaches
 * R.layout.course_button_view through ViewDataBinding and casts the result to this type.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

import com.dralanor.trikot.viewmodels.ButtonViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class CourseButtonViewBinding extends ViewDataBinding {

    /**
     * The views are public and final, assigned once in the constructor from the slots the subclass
     * resolves.
     */
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.TextView text;
    /**
     * Protected so the subclass setter can assign it and its binding pass can read it alongside
     * each bound publisher.
     */
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected ButtonViewModel mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks;
     * CourseButtonViewBindingImpl passes 0. The view arguments are stored in the order given, so a
     * subclass must pass its slots in this order.
     */
    protected CourseButtonViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container
        , android.widget.ImageView imageView
        , android.widget.ProgressBar progressBar
        , android.widget.TextView text
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.text = text;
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
     * Like the wrapper setter, the view model setter is left to the subclass.
     */
    public abstract void setViewModel(@Nullable ButtonViewModel ViewModel);
    @Nullable
    public ButtonViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static CourseButtonViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent configured on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CourseButtonViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding created for that layout.
        return ((CourseButtonViewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.course_button_view, root, attachToRoot, component));
    }
    @NonNull
    public static CourseButtonViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CourseButtonViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching; the caller adds getRoot() itself.
        return ((CourseButtonViewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.course_button_view, null, false, component));
    }
    @NonNull
    public static CourseButtonViewBinding bind(@NonNull android.view.View view) {
        // Binds to a view already inflated from course_button_view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CourseButtonViewBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (CourseButtonViewBinding)bind(component, view, R.layout.course_button_view);
    }
}
