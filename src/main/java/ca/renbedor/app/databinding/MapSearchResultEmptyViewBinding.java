/*
 * Declares the binding type for the map_search_result_empty_view layout. It exposes its button and
 * message views and keeps an EmptyViewViewModel and a LifecycleOwnerWrapper in bindable fields
 * that subclasses set through the abstract setters. Static factories inflate the layout, with or
 * without a parent, or bind an existing view.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.common.EmptyViewViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class MapSearchResultEmptyViewBinding extends ViewDataBinding {
    @NonNull
    public final ca.renbedor.app.common.view.Button button;
    @NonNull
    public final TextView message;
    /**
     * Read by the subclass while binding; null until setViewModel runs.
     */
    @Bindable
    protected EmptyViewViewModel mViewModel;
    /**
     * Null until setLifecycleOwnerWrapper runs; getLifecycleOwnerWrapper returns it unchanged.
     */
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

    protected MapSearchResultEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ca.renbedor.app.common.view.Button button
        , TextView message
    ) {
        // _localFieldCount sizes the base class's tracking of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.message = message;
    }

    public abstract void setViewModel(@Nullable EmptyViewViewModel viewModel);

    @Nullable
    public EmptyViewViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    /**
     * Delegates with the default binding component; attachToRoot decides whether the inflated view
     * joins root.
     */
    public static MapSearchResultEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MapSearchResultEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MapSearchResultEmptyViewBinding>inflateInternal(inflater, R.layout.map_search_result_empty_view, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, passing null and false, so no parent layout params apply.
     */
    public static MapSearchResultEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MapSearchResultEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MapSearchResultEmptyViewBinding>inflateInternal(inflater, R.layout.map_search_result_empty_view, null, false, component);
    }
    /**
     * Attaches a binding to a view already inflated from map_search_result_empty_view.
     */
    public static MapSearchResultEmptyViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MapSearchResultEmptyViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for the view against the map_search_result_empty_view layout id and
        // casts it to this type.
        return (MapSearchResultEmptyViewBinding)bind(component, view, R.layout.map_search_result_empty_view);
    }
}
