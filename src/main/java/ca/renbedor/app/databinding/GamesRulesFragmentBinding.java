/*
 * Declares the binding type for the games_rules_fragment layout, which exposes no views as fields
 * and carries two bindable variables, a GamesRulesViewModel and a LifecycleOwnerWrapper. The
 * setters are left abstract, and the getters return whatever was last stored. Every static inflate
 * and bind overload ends in ViewDataBinding with the games_rules_fragment layout id and a binding
 * component.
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

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.game.rules.GamesRulesViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class GamesRulesFragmentBinding extends ViewDataBinding {
    @Bindable
    protected GamesRulesViewModel mViewModel;
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    /**
     * Only forwards to ViewDataBinding, since this layout exposes no view fields to assign.
     */
    protected GamesRulesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Only the getter is implemented here; it returns mViewModel as last stored, which is null
     * until a setter sets it.
     */
    public abstract void setViewModel(@Nullable GamesRulesViewModel ViewModel);
    @Nullable
    public GamesRulesViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper);
    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    @NonNull
    public static GamesRulesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }    
    @NonNull
    @Deprecated
    public static GamesRulesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((GamesRulesFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.games_rules_fragment, root, attachToRoot, component));
    }
    @NonNull
    public static GamesRulesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull    
    @Deprecated
    public static GamesRulesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((GamesRulesFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.games_rules_fragment, null, false, component));
    }
    @NonNull
    public static GamesRulesFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GamesRulesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (GamesRulesFragmentBinding)bind(component, view, R.layout.games_rules_fragment);
    }
}
