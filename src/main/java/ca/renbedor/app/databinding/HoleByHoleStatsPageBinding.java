/*
 * Abstract binding for the hole_by_hole_stats_page layout that exposes its RecyclerView as items.
 * Every static inflate and bind overload ends in inflateInternal or bind with this layout id, and
 * the overloads without a component pass DataBindingUtil's default component.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class HoleByHoleStatsPageBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView items;

    /**
     * The concrete subclass supplies the RecyclerView from its mapped slot array, and this
     * constructor keeps it in the final field.
     */
    protected HoleByHoleStatsPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView items
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.items = items;
    }
    @NonNull
    public static HoleByHoleStatsPageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HoleByHoleStatsPageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HoleByHoleStatsPageBinding>inflateInternal(inflater, ca.renbedor.app.R.layout.hole_by_hole_stats_page, root, attachToRoot, component);
    }
    @NonNull
    public static HoleByHoleStatsPageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HoleByHoleStatsPageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false means no parent layout params are applied to the
        // inflated root.
        return ViewDataBinding.<HoleByHoleStatsPageBinding>inflateInternal(inflater, ca.renbedor.app.R.layout.hole_by_hole_stats_page, null, false, component);
    }
    public static HoleByHoleStatsPageBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HoleByHoleStatsPageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects a view whose root was inflated from this page layout.
        return (HoleByHoleStatsPageBinding)bind(component, view, ca.renbedor.app.R.layout.hole_by_hole_stats_page);
    }
}
