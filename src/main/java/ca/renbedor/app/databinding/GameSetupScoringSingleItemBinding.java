/*
 * Declares the binding type for the game_setup_scoring_single_item layout, holding the separator
 * view and two bindable variables, a row group view model and a lifecycle owner wrapper.
 * GameSetupScoringSingleItemBindingImpl implements the setters. Every static inflate and bind
 * overload ends in ViewDataBinding with this layout id, using DataBindingUtil's default component
 * unless one is passed.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

public abstract class GameSetupScoringSingleItemBinding extends ViewDataBinding {
    @NonNull
    public final View separator;
    @Bindable
    protected ca.renbedor.app.viewmodels.game.common.GameSetupSettingRowGroupViewModel mViewModel;
    @Bindable
    protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    /**
     * _localFieldCount goes straight to ViewDataBinding; GameSetupScoringSingleItemBindingImpl
     * passes 0.
     */
    protected GameSetupScoringSingleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View separator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.separator = separator;
    }
    /**
     * Setters are abstract so the subclass can set a dirty bit and request a rebind; the getters
     * only return the last stored value, null until a setter runs.
     */
    public abstract void setViewModel(@Nullable ca.renbedor.app.viewmodels.game.common.GameSetupSettingRowGroupViewModel ViewModel);
    @Nullable
    public ca.renbedor.app.viewmodels.game.common.GameSetupSettingRowGroupViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper);
    @Nullable
    public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    @NonNull
    public static GameSetupScoringSingleItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }    
    @NonNull
    @Deprecated
    public static GameSetupScoringSingleItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((GameSetupScoringSingleItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.game_setup_scoring_single_item, root, attachToRoot, component));
    }
    @NonNull
    public static GameSetupScoringSingleItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull    
    @Deprecated
    public static GameSetupScoringSingleItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ((GameSetupScoringSingleItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.game_setup_scoring_single_item, null, false, component));
    }
    @NonNull
    public static GameSetupScoringSingleItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GameSetupScoringSingleItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (GameSetupScoringSingleItemBinding)bind(component, view, R.layout.game_setup_scoring_single_item);
    }
}
