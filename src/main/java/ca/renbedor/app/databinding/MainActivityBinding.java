/*
 * Declares the binding type for the main_activity layout. It exposes four views as public fields
 * and keeps a TabBarViewModel and a LifecycleOwnerWrapper in bindable fields, which subclasses
 * assign through the abstract setters. Static factories inflate the layout or attach to an already
 * inflated view, and callers then set the two variables on the returned instance.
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
import ca.renbedor.app.viewmodels.tab.TabBarViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class MainActivityBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation;
    @NonNull
    public final androidx.compose.ui.platform.ComposeView bottomNavigationBackgroundShape;
    @NonNull
    public final TextView mainActionButtonLabel;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton primaryButton;
    /**
     * Bindable fields that the subclass reads during its binding pass; the getters return whatever
     * was last set, which is null until a setter runs.
     */
    @Bindable
    protected TabBarViewModel mViewModel;
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

    protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation
        , androidx.compose.ui.platform.ComposeView bottomNavigationBackgroundShape
        , TextView mainActionButtonLabel
        , com.google.android.material.floatingactionbutton.FloatingActionButton primaryButton
    ) {
        // The base class uses _localFieldCount to size its tracking of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.bottomNavigationBackgroundShape = bottomNavigationBackgroundShape;
        this.mainActionButtonLabel = mainActionButtonLabel;
        this.primaryButton = primaryButton;
    }

    public abstract void setViewModel(@Nullable TabBarViewModel viewModel);

    @Nullable
    public TabBarViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    /**
     * Uses the default binding component; passing attachToRoot as true adds the inflated hierarchy
     * to root.
     */
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates main_activity with the given parent and component and returns
        // the binding for it.
        return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.main_activity, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent: root is null and attachToRoot is false, so parent layout params are
     * not applied.
     */
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.main_activity, null, false, component);
    }
    /**
     * Binds a view that was already inflated from main_activity instead of inflating a new one.
     */
    public static MainActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for the view against the main_activity layout id and casts it to
        // this type.
        return (MainActivityBinding)bind(component, view, R.layout.main_activity);
    }
}
