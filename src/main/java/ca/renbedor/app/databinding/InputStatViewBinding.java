/*
 * Abstract binding for the input_stat_view layout that exposes a ClearFocusEditText and a
 * TextView, with two bindable variables: a lifecycle wrapper and an input-stat view model. Setters
 * are abstract so the concrete subclass can set dirty bits and request a rebind, while the getters
 * return the stored fields, which are null until set. The static inflate and bind overloads end in
 * inflateInternal or bind with this layout id, using DataBindingUtil's default component when none
 * is given.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class InputStatViewBinding extends ViewDataBinding {
    @NonNull
    public final ca.renbedor.app.common.view.ClearFocusEditText editText;
    @NonNull
    public final android.widget.TextView text;
    @Bindable
    protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.InputStatViewModel mViewModel;

    /**
     * The concrete subclass passes these views from its mapped slot array in this parameter order.
     */
    protected InputStatViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ca.renbedor.app.common.view.ClearFocusEditText editText
        , android.widget.TextView text
    ) {
        // The local field count tells the base class how many observable fields it may register
        // for change callbacks.
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.text = text;
    }
    public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);
    @Nullable
    public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    public abstract void setViewModel(@Nullable ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.InputStatViewModel viewModel);
    @Nullable
    public ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.InputStatViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static InputStatViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static InputStatViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root; root may be null.
        return ViewDataBinding.<InputStatViewBinding>inflateInternal(inflater, ca.renbedor.app.R.layout.input_stat_view, root, attachToRoot, component);
    }
    @NonNull
    public static InputStatViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static InputStatViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false means no parent layout params are applied to the
        // inflated root.
        return ViewDataBinding.<InputStatViewBinding>inflateInternal(inflater, ca.renbedor.app.R.layout.input_stat_view, null, false, component);
    }
    public static InputStatViewBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static InputStatViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects a view whose root was inflated from input_stat_view.
        return (InputStatViewBinding)bind(component, view, ca.renbedor.app.R.layout.input_stat_view);
    }
}
