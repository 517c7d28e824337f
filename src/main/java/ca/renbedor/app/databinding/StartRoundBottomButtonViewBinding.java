/*
 * Binds the start_round_bottom_button_view layout and exposes its icon ImageView and text
 * TextView. It also holds two bindable variables, a ButtonViewModel and a LifecycleOwnerWrapper.
 * The setters are abstract, so the subclass controls how a change is recorded before the value is
 * stored. The getters return whatever was last stored in the protected fields, which is null until
 * set. All static inflate and bind factories resolve to ViewDataBinding.inflateInternal or the
 * base bind with R.layout.start_round_bottom_button_view, and they use
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

import com.dralanor.trikot.viewmodels.ButtonViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class StartRoundBottomButtonViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView startRoundIcon;

    @NonNull
    public final TextView startRoundText;

    /**
     * Written by the subclass setter, which also calls notifyPropertyChanged. Its value is read
     * back by getViewModel and again at rebind time.
     */
    @Bindable
    protected ButtonViewModel mViewModel;

    /**
     * The subclass passes this to each binder call along with the view-model data. It stays null
     * until setLifecycleOwnerWrapper is called.
     */
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

    protected StartRoundBottomButtonViewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView startRoundIcon, TextView startRoundText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startRoundIcon = startRoundIcon;
        this.startRoundText = startRoundText;
    }
    /**
     * The subclass implementation stores the value, sets a dirty bit and requests a rebind instead
     * of updating the views directly.
     */
    public abstract void setViewModel(@Nullable ButtonViewModel viewModel);
    @Nullable
    public ButtonViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);
    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    @NonNull
    public static StartRoundBottomButtonViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StartRoundBottomButtonViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<StartRoundBottomButtonViewBinding>inflateInternal(inflater, R.layout.start_round_bottom_button_view, root, attachToRoot, component);
    }

    @NonNull
    public static StartRoundBottomButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StartRoundBottomButtonViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Behaves like the three-argument form with a null parent and no attach, so the root comes
        // back unattached.
        return ViewDataBinding.<StartRoundBottomButtonViewBinding>inflateInternal(inflater, R.layout.start_round_bottom_button_view, null, false, component);
    }

    public static StartRoundBottomButtonViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StartRoundBottomButtonViewBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (StartRoundBottomButtonViewBinding)bind(component, view, R.layout.start_round_bottom_button_view);
    }
}
