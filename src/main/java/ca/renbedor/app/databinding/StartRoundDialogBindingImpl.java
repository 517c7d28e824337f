/*
 * Drives the start-round dialog from a TabBarViewModel. Setters OR in dirty bits and request a
 * rebind, and executeBindings tests the snapshot of bits to decide which of its steps run. Those
 * steps bind the close icon and its background to the model's close-option button, pass the
 * wrapper and per-button view models down to the three included child bindings, set fixed colors
 * on the children, and then run each child's bindings in the same pass. invalidateAll,
 * hasPendingBindings and setLifecycleOwner all extend to the three children as well.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

public class StartRoundDialogBindingImpl extends StartRoundDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: slots 0 to 2 hold the root, closeOptionBackground and closeOption. Slots 3 to
        // 5 hold three includes of the same button layout inside the root at slot 0, and the
        // strings name that included layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"icon_with_two_label_vertical_button_view", "icon_with_two_label_vertical_button_view", "icon_with_two_label_vertical_button_view"},
            new int[] {3, 4, 5},
            new int[] {R.layout.icon_with_two_label_vertical_button_view,
                R.layout.icon_with_two_label_vertical_button_view,
                R.layout.icon_with_two_label_vertical_button_view});
        sViewsWithIds = null;
    }

    public StartRoundDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private StartRoundDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields match onFieldChange cases 0 to 2 for the child bindings. Slot 4 goes
        // to startNewRoundButton and slot 5 to postStatusButton, so the argument order does not
        // follow the slot order.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (ca.renbedor.app.databinding.IconWithTwoLabelVerticalButtonViewBinding) bindings[3]
            , (ca.renbedor.app.databinding.IconWithTwoLabelVerticalButtonViewBinding) bindings[5]
            , (ca.renbedor.app.databinding.IconWithTwoLabelVerticalButtonViewBinding) bindings[4]
            );
        this.closeOption.setTag(null);
        this.closeOptionBackground.setTag(null);
        this.dialog.setTag(null);
        // Makes this binding the container of each child, so a child's rebind request is routed
        // through this binding.
        setContainedBinding(this.postScoreButton);
        setContainedBinding(this.postStatusButton);
        setContainedBinding(this.startNewRoundButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidateAll bit 0x20, which falls inside every mask
                // executeBindings tests. It then invalidates each child so their own bindings
                // rerun too.
                mDirtyFlags = 0x20L;
        }
        postScoreButton.invalidateAll();
        startNewRoundButton.invalidateAll();
        postStatusButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts, because this binding's executeBindings runs the
        // children's bindings.
        if (postScoreButton.hasPendingBindings()) {
            return true;
        }
        if (startNewRoundButton.hasPendingBindings()) {
            return true;
        }
        if (postStatusButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 6 match the ids the setters pass to notifyPropertyChanged, and any other id
        // returns false.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.tab.TabBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            // Bit 0x8 feeds the 0x38 and 0x28 masks. The close-option binders rerun and the
            // children receive the new wrapper, but child view models and colors are not
            // reapplied.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.tab.TabBarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 feeds the 0x38 and 0x30 masks. The close option and the three child view
            // models are rebound, but the wrapper is not sent to the children again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.postScoreButton.setLifecycleOwner(lifecycleOwner);
        this.startNewRoundButton.setLifecycleOwner(lifecycleOwner);
        this.postStatusButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStartNewRoundButton((ca.renbedor.app.databinding.IconWithTwoLabelVerticalButtonViewBinding) object, fieldId);
            case 1 :
                return onChangePostScoreButton((ca.renbedor.app.databinding.IconWithTwoLabelVerticalButtonViewBinding) object, fieldId);
            case 2 :
                return onChangePostStatusButton((ca.renbedor.app.databinding.IconWithTwoLabelVerticalButtonViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStartNewRoundButton(ca.renbedor.app.databinding.IconWithTwoLabelVerticalButtonViewBinding StartNewRoundButton, int fieldId) {
        // Only field id 0 counts. Bit 0x1 marks pending work so hasPendingBindings reports true,
        // and executeBindings clears it with the other bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePostScoreButton(ca.renbedor.app.databinding.IconWithTwoLabelVerticalButtonViewBinding PostScoreButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePostStatusButton(ca.renbedor.app.databinding.IconWithTwoLabelVerticalButtonViewBinding PostStatusButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter that runs during this pass sets a
        // fresh bit and requests its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.tab.TabBarViewModel viewModel = mViewModel;
        ca.renbedor.app.viewmodels.common.TwoTextButtonViewModel startNewRoundButtonStartNewRoundButton = null;
        org.reactivestreams.Publisher<com.dralanor.trikot.viewmodels.properties.StateSelector<com.dralanor.trikot.viewmodels.resource.TrikotImageResource>> viewModelCloseOptionButtonImageResource = null;
        ca.renbedor.app.viewmodels.common.TwoTextButtonViewModel postScoreButtonPostScoreButton = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelCloseOptionButton = null;
        ca.renbedor.app.viewmodels.common.TwoTextButtonViewModel postStatusButtonPostStatusButton = null;

        // 0x38 covers lifecycleOwnerWrapper, viewModel and invalidateAll, and the close-option
        // binders below need both the model's button and the wrapper.
        if ((dirtyFlags & 0x38L) != 0) {


            // Child view models are read only when the model itself changed or everything was
            // invalidated, which matches the 0x30 step below that uses them.
            if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel.startNewRoundButton
                    startNewRoundButtonStartNewRoundButton = viewModel.getStartNewRoundButton();
                    // read viewModel.postScoreButton
                    postScoreButtonPostScoreButton = viewModel.getPostScoreButton();
                    // read viewModel.postStatusButton
                    postStatusButtonPostStatusButton = viewModel.getPostStatusButton();
                }
            }
                // Read under 0x38, so a wrapper-only change (0x8) still fetches the close-option
                // button for rebinding. A null model leaves both it and its image publisher null.
                if (viewModel != null) {
                    // read viewModel.closeOptionButton
                    viewModelCloseOptionButton = viewModel.getCloseOptionButton();
                }


                if (viewModelCloseOptionButton != null) {
                    // read viewModel.closeOptionButton.imageResource
                    viewModelCloseOptionButtonImageResource = viewModelCloseOptionButton.getImageResource();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            ca.renbedor.app.binding.CommonBinding.bindImage(this.closeOption, viewModelCloseOptionButtonImageResource, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.CommonBinding.bindAction(this.closeOptionBackground, viewModelCloseOptionButton, lifecycleOwnerWrapper);
        }
        // Example: a snapshot of 0x8 passes this 0x28 test but fails the 0x30 and 0x20 tests, so
        // only the wrapper reaches the children.
        if ((dirtyFlags & 0x28L) != 0) {

                this.postScoreButton.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                this.postStatusButton.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                this.startNewRoundButton.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x30L) != 0) {

                this.postScoreButton.setViewModel(postScoreButtonPostScoreButton);
                this.postStatusButton.setViewModel(postStatusButtonPostStatusButton);
                this.startNewRoundButton.setViewModel(startNewRoundButtonStartNewRoundButton);
        }
        // Runs only after invalidateAll, including the first pass started by the constructor. It
        // sets fixed text and background colors on each button, resolved from resources through
        // the root view.
        if ((dirtyFlags & 0x20L) != 0) {

                this.postScoreButton.setTextColor(getColorFromResource(getRoot(), R.color.almostBlack));
                this.postScoreButton.setBackgroundColor(getColorFromResource(getRoot(), R.color.white));
                this.postStatusButton.setTextColor(getColorFromResource(getRoot(), R.color.white));
                this.postStatusButton.setBackgroundColor(getColorFromResource(getRoot(), R.color.almostBlack));
                this.startNewRoundButton.setTextColor(getColorFromResource(getRoot(), R.color.white));
                this.startNewRoundButton.setBackgroundColor(getColorFromResource(getRoot(), R.color.primaryRed));
        }
        // Runs the children's bindings inside this pass, after the setters above have marked them
        // dirty, so the dialog and its buttons update together.
        executeBindingsOn(postScoreButton);
        executeBindingsOn(startNewRoundButton);
        executeBindingsOn(postStatusButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): startNewRoundButton
        flag 1 (0x2L): postScoreButton
        flag 2 (0x4L): postStatusButton
        flag 3 (0x8L): lifecycleOwnerWrapper
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
