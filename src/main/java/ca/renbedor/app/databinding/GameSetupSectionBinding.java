/*
 * Declares the binding type for the game_setup_section layout: an icon ImageView, a RecyclerView
 * of items and the scoringSettingsContainer ConstraintLayout, plus two bindable variables. These
 * are a section view model typed over a row list view model, and a lifecycle owner wrapper.
 * GameSetupSectionBindingImpl supplies the setters and the binding logic. Every static inflate and
 * bind overload reaches ViewDataBinding with the game_setup_section layout id and a component, the
 * default one when none is given.
 */
package ca.renbedor.app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.renbedor.app.R;

public abstract class GameSetupSectionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RecyclerView items;
    @NonNull
    public final ConstraintLayout scoringSettingsContainer;
    /**
     * The type argument makes the section's data a GameSetupSettingRowListViewModel, whose rows
     * GameSetupSectionBindingImpl binds into items.
     */
    @Bindable
    protected ca.renbedor.app.viewmodels.game.common.GameSetupSectionViewModel<ca.renbedor.app.viewmodels.game.common.GameSetupSettingRowListViewModel> mViewModel;
    @Bindable
    protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    /**
     * The three views arrive already cast from the subclass's bindings array and are final, so
     * they stay the same for the life of the binding.
     */
    protected GameSetupSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , RecyclerView items
        , ConstraintLayout scoringSettingsContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.items = items;
        this.scoringSettingsContainer = scoringSettingsContainer;
    }
    public abstract void setViewModel(@Nullable ca.renbedor.app.viewmodels.game.common.GameSetupSectionViewModel<ca.renbedor.app.viewmodels.game.common.GameSetupSettingRowListViewModel> ViewModel);
    @Nullable
    public ca.renbedor.app.viewmodels.game.common.GameSetupSectionViewModel<ca.renbedor.app.viewmodels.game.common.GameSetupSettingRowListViewModel> getViewModel() {
        return mViewModel;
    }
    public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper);
    @Nullable
    public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    @NonNull
    public static GameSetupSectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }    
    @NonNull
    @Deprecated
    public static GameSetupSectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((GameSetupSectionBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.game_setup_section, root, attachToRoot, component));
    }
    @NonNull
    public static GameSetupSectionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull    
    @Deprecated
    public static GameSetupSectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ((GameSetupSectionBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.game_setup_section, null, false, component));
    }
    @NonNull
    public static GameSetupSectionBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GameSetupSectionBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (GameSetupSectionBinding)bind(component, view, R.layout.game_setup_section);
    }
}
