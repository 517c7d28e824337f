/*
 * Binds the start_round_dialog layout, which has a ConstraintLayout dialog, a close icon with its
 * background view, and three included IconWithTwoLabelVerticalButtonViewBinding children for
 * posting a score, posting a status and starting a new round. It holds a TabBarViewModel and a
 * LifecycleOwnerWrapper as bindable variables with abstract setters, so the subclass decides how a
 * change is recorded and passed down to the children. All static inflate and bind factories
 * resolve to R.layout.start_round_dialog, and they use DataBindingUtil.getDefaultComponent() when
 * no component is given.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.tab.TabBarViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class StartRoundDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeOption;

    @NonNull
    public final ImageView closeOptionBackground;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout dialog;

    /**
     * Each button field is the child binding of an included layout rather than a View. It has its
     * own variables, which the subclass sets during its own rebind.
     */
    @NonNull
    public final IconWithTwoLabelVerticalButtonViewBinding postScoreButton;

    @NonNull
    public final IconWithTwoLabelVerticalButtonViewBinding postStatusButton;

    @NonNull
    public final IconWithTwoLabelVerticalButtonViewBinding startNewRoundButton;

    /**
     * Source of the three button view models and the close-option button, all of which the
     * subclass reads when it rebinds. It is null until setViewModel runs.
     */
    @Bindable
    protected TabBarViewModel mViewModel;

    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

    protected StartRoundDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView closeOption, ImageView closeOptionBackground,
            androidx.constraintlayout.widget.ConstraintLayout dialog,
            IconWithTwoLabelVerticalButtonViewBinding postScoreButton,
            IconWithTwoLabelVerticalButtonViewBinding postStatusButton,
            IconWithTwoLabelVerticalButtonViewBinding startNewRoundButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeOption = closeOption;
        this.closeOptionBackground = closeOptionBackground;
        this.dialog = dialog;
        this.postScoreButton = postScoreButton;
        this.postStatusButton = postStatusButton;
        this.startNewRoundButton = startNewRoundButton;
    }
    /**
     * The subclass stores the model, marks it dirty and requests a rebind instead of updating the
     * views at once.
     */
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

    @NonNull
    public static StartRoundDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StartRoundDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<StartRoundDialogBinding>inflateInternal(inflater, R.layout.start_round_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static StartRoundDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StartRoundDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false returns the root unattached and leaves it to the
        // caller to add.
        return ViewDataBinding.<StartRoundDialogBinding>inflateInternal(inflater, R.layout.start_round_dialog, null, false, component);
    }

    public static StartRoundDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StartRoundDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from start_round_dialog, the layout id
        // passed to the base bind.
        return (StartRoundDialogBinding)bind(component, view, R.layout.start_round_dialog);
    }
}
