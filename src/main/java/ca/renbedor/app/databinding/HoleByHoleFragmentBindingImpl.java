/*
 * Binds the hole-by-hole fragment: the constructor maps the inflated layout into a 24-slot array,
 * hands the slots to the base class and marks everything dirty. Setting a variable, or a change
 * reported by one of the four included bindings, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes those bits, reads the view model graph once, and pushes values into
 * the views and the included bindings. Flags are read and written under the instance lock, while
 * view work happens outside it. Lifecycle owners, invalidation and pending-binding checks are
 * forwarded to the included bindings so they stay in step with this one.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

import com.dralanor.trikot.viewmodels.ViewModelBinderKt;

public class HoleByHoleFragmentBindingImpl extends HoleByHoleFragmentBinding {

    /**
     * Slot 1 (content) hosts the stats header at slot 15, slot 3 (panelHeader) hosts the previous
     * and next hole buttons at 16 and 17, and slot 10 hosts the start-round button at 18. The size
     * 24 matches the slot count passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id rather than by binding tag go in slots 19 to 23. None of them is used by
     * executeBindings, which is why the constructor never clears their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(1, 
            new String[] {"hole_by_hole_stats_header"},
            new int[] {15},
            new int[] {R.layout.hole_by_hole_stats_header});
        sIncludes.setIncludes(3, 
            new String[] {"hole_by_hole_panel_prev_hole_button", "hole_by_hole_panel_next_hole_button"},
            new int[] {16, 17},
            new int[] {R.layout.hole_by_hole_panel_prev_hole_button,
                R.layout.hole_by_hole_panel_next_hole_button});
        sIncludes.setIncludes(10, 
            new String[] {"start_round_bottom_button_view"},
            new int[] {18},
            new int[] {R.layout.start_round_bottom_button_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pageContainer, 19);
        sViewsWithIds.put(R.id.blur_view, 20);
        sViewsWithIds.put(R.id.panel, 21);
        sViewsWithIds.put(R.id.separator, 22);
        sViewsWithIds.put(R.id.overlay_loading, 23);
    }
    // views
    @NonNull
    private final LinearLayout actionButtonContainer;
    /**
     * Kept private because only this class uses it: executeBindings binds the overlay view model
     * to it and rounds its corners.
     */
    @NonNull
    private final ConstraintLayout overlayContainer;

    /**
     * mapBindings walks root and fills the slot array from the view tags, the include table and
     * the id table before the private constructor runs.
     */
    public HoleByHoleFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * The 4 passed as the local field count reserves slots 0 to 3, which onFieldChange maps to the
     * four included bindings. Each cast slot index must agree with the two tables above.
     */
    private HoleByHoleFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (ca.renbedor.app.databinding.StartRoundBottomButtonViewBinding) bindings[18]
            , (eightbitlab.com.blurview.BlurView) bindings[20]
            , (eightbitlab.com.blurview.BlurView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (ca.renbedor.app.common.view.Button) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[2]
            , (ca.renbedor.app.databinding.HoleByHoleStatsHeaderBinding) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (ca.renbedor.app.databinding.HoleByHolePanelPrevHoleButtonBinding) bindings[16]
            , (ca.renbedor.app.common.view.DrawableLeftButton) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ProgressBar) bindings[23]
            , (android.widget.FrameLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (ca.renbedor.app.databinding.HoleByHolePanelNextHoleButtonBinding) bindings[17]
            , (ca.renbedor.app.common.view.DrawableLeftButton) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.view.View) bindings[22]
            );
        // Marks each included binding as owned by this one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.actionButton);
        // Clears the tags that mapBindings used to find the expression-bound views. Slots 19 to 23
        // came from ids and are left as they are.
        this.blurViewOverlay.setTag(null);
        this.content.setTag(null);
        this.deleteButton.setTag(null);
        this.enterScore.setTag(null);
        this.enterScoreContainer.setTag(null);
        this.finishRoundShortcutButton.setTag(null);
        this.handle.setTag(null);
        setContainedBinding(this.header);
        this.holeButtons.setTag(null);
        setContainedBinding(this.leftButton);
        this.leftSecondaryButton.setTag(null);
        this.actionButtonContainer = (android.widget.LinearLayout) bindings[10];
        this.actionButtonContainer.setTag(null);
        this.overlayContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[12];
        this.overlayContainer.setTag(null);
        this.overlayLabel.setTag(null);
        this.panelHeader.setTag(null);
        setContainedBinding(this.rightButton);
        this.rightSecondaryButton.setTag(null);
        this.root.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        // invalidateAll then sets the starting dirty state and schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x40 rather than ORing it in. Every mask that executeBindings tests
     * contains 0x40, so all branches run, including the fixed corner radii, which run on no other
     * bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        header.invalidateAll();
        leftButton.invalidateAll();
        rightButton.invalidateAll();
        actionButton.invalidateAll();
        requestRebind();
    }

    /**
     * The lock covers only the read of mDirtyFlags; the included bindings are queried after it is
     * released, and any one of them with queued work makes this return true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (leftButton.hasPendingBindings()) {
            return true;
        }
        if (rightButton.hasPendingBindings()) {
            return true;
        }
        if (actionButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Any id other than the two handled returns false, telling the caller the variable does not
     * belong to this layout. For a handled id, an object of the wrong type makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3: lifecycleOwnerWrapper, 6: viewModel
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.score.holebyhole.HoleByHoleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Example: after only this call the flags are 0x10, so executeBindings runs the 0x70 and 0x50
     * branches and rebinds every directly bound view and included binding with the new wrapper.
     * The 0x60 branch, which reassigns child view models, is skipped.
     */
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 0x20 falls in the 0x70 and 0x60 masks, so the next pass rereads the whole view model
     * graph and hands new sub view models to the included bindings. The 0x50 branch is skipped
     * because the wrapper did not change.
     */
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.score.holebyhole.HoleByHoleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Passes the same owner to the four included bindings, so observers they set up follow the
     * same lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
        this.leftButton.setLifecycleOwner(lifecycleOwner);
        this.rightButton.setLifecycleOwner(lifecycleOwner);
        this.actionButton.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slot ids 0 to 3 match the local field count of 4; any other slot returns false, meaning the
     * change was not consumed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRightButton((ca.renbedor.app.databinding.HoleByHolePanelNextHoleButtonBinding) object, fieldId);
            case 1 :
                return onChangeLeftButton((ca.renbedor.app.databinding.HoleByHolePanelPrevHoleButtonBinding) object, fieldId);
            case 2 :
                return onChangeHeader((ca.renbedor.app.databinding.HoleByHoleStatsHeaderBinding) object, fieldId);
            case 3 :
                return onChangeActionButton((ca.renbedor.app.databinding.StartRoundBottomButtonViewBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means that all properties changed
    private boolean onChangeRightButton(ca.renbedor.app.databinding.HoleByHolePanelNextHoleButtonBinding RightButton, int fieldId) {
        // Only a whole-object change sets the bit, and a change to one named property returns
        // false. Bits 0x1 to 0x8 fall outside every mask executeBindings tests, so they only keep
        // hasPendingBindings true until the next pass clears them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLeftButton(ca.renbedor.app.databinding.HoleByHolePanelPrevHoleButtonBinding LeftButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(ca.renbedor.app.databinding.HoleByHoleStatsHeaderBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionButton(ca.renbedor.app.databinding.StartRoundBottomButtonViewBinding ActionButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copying and zeroing the flags under the lock means a setter that runs during this pass sets
     * fresh bits for a later pass instead of having them wiped here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so the whole pass works on one consistent pair.
        // Each derived value starts null and stays null when the view model or an object on the
        // way to it is null, so the binders below receive null instead of the read failing.
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.score.holebyhole.HoleByHoleViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelPanelEnterScoreButton = null;
        int dataBindingItemLayout = 0;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelPanelFinishRoundShortcutButton = null;
        ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHolePanelViewModel viewModelPanel = null;
        ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleHeaderViewModel viewModelHeader = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelPanelLeftSecondaryButton = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelPanelFinishRoundButton = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelPanelLeftButton = null;
        ca.renbedor.app.viewmodels.common.OverlayLoadingViewModel viewModelOverlayLoadingViewModel = null;
        org.reactivestreams.Publisher viewModelPanelHoleButtons = null;
        ca.renbedor.app.viewmodels.common.LoadingButtonViewModel viewModelPanelDeleteButton = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelOverlayLoadingViewModelLabel = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelPanelRightSecondaryButton = null;
        org.reactivestreams.Publisher viewModelPanelEnterScoreButtonText = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelPanelRightButton = null;

        // 0x70 covers the wrapper, the view model and the full-refresh bit, so a change to any of
        // them makes the pass reread the view model graph.
        if ((dirtyFlags & 0x70L) != 0) {

                // item layout of the hole buttons list
                dataBindingItemLayout = R.layout.hole_by_hole_panel_hole_button;
                if (viewModel != null) {
                    // read viewModel.overlayLoadingViewModel
                    viewModelOverlayLoadingViewModel = viewModel.getOverlayLoadingViewModel();
                    // read viewModel.panel
                    viewModelPanel = viewModel.getPanel();
                }


                if (viewModelOverlayLoadingViewModel != null) {
                    // read viewModel.overlayLoadingViewModel.label
                    viewModelOverlayLoadingViewModelLabel = viewModelOverlayLoadingViewModel.getLabel();
                }
                if (viewModelPanel != null) {
                    // read viewModel.panel.leftSecondaryButton
                    viewModelPanelLeftSecondaryButton = viewModelPanel.getLeftSecondaryButton();
                    // read viewModel.panel.holeButtons
                    viewModelPanelHoleButtons = viewModelPanel.getHoleButtons();
                    // read viewModel.panel.finishRoundShortcutButton
                    viewModelPanelFinishRoundShortcutButton = viewModelPanel.getFinishRoundShortcutButton();
                    // read viewModel.panel.deleteButton
                    viewModelPanelDeleteButton = viewModelPanel.getDeleteButton();
                    // read viewModel.panel.enterScoreButton
                    viewModelPanelEnterScoreButton = viewModelPanel.getEnterScoreButton();
                    // read viewModel.panel.rightSecondaryButton
                    viewModelPanelRightSecondaryButton = viewModelPanel.getRightSecondaryButton();
                }


                if (viewModelPanelEnterScoreButton != null) {
                    // read viewModel.panel.enterScoreButton.text
                    viewModelPanelEnterScoreButtonText = viewModelPanelEnterScoreButton.getText();
                }
            // Nested inside the 0x70 block because 0x60 is a subset of it. These values feed only
            // the included bindings, which need them only when the view model changed or on a full
            // refresh.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModelPanel != null) {
                        // read viewModel.panel.rightButton
                        viewModelPanelRightButton = viewModelPanel.getRightButton();
                        // read viewModel.panel.finishRoundButton
                        viewModelPanelFinishRoundButton = viewModelPanel.getFinishRoundButton();
                        // read viewModel.panel.leftButton
                        viewModelPanelLeftButton = viewModelPanel.getLeftButton();
                    }
                    if (viewModel != null) {
                        // read viewModel.header
                        viewModelHeader = viewModel.getHeader();
                    }
            }
        }
        // 0x50 means the wrapper changed or a full refresh is due, so each included binding
        // receives the current wrapper.
        if ((dirtyFlags & 0x50L) != 0) {

            this.actionButton.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.header.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.leftButton.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.rightButton.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        // The panel's finish round button view model goes to actionButton, and its left and right
        // buttons go to the previous and next hole bindings.
        if ((dirtyFlags & 0x60L) != 0) {

            this.actionButton.setViewModel(viewModelPanelFinishRoundButton);
            this.header.setViewModel(viewModelHeader);
            this.leftButton.setViewModel(viewModelPanelLeftButton);
            this.rightButton.setViewModel(viewModelPanelRightButton);
        }
        // All directly bound views are rebound together, each with the current wrapper, and both
        // overlay views take the same overlay loading view model.
        if ((dirtyFlags & 0x70L) != 0) {

            ViewModelBinderKt.bindViewModel(this.blurViewOverlay, viewModelOverlayLoadingViewModel, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.ButtonBinding.bindLoadingButton(this.deleteButton, viewModelPanelDeleteButton, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.CommonBinding.bindText(this.enterScore, viewModelPanelEnterScoreButtonText, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.enterScoreContainer, viewModelPanelEnterScoreButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.finishRoundShortcutButton, viewModelPanelFinishRoundShortcutButton, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.CommonBinding.bindItemsPublisherWithLayout(this.holeButtons, viewModelPanelHoleButtons, lifecycleOwnerWrapper, dataBindingItemLayout);
            ca.renbedor.app.binding.ButtonBinding.bindButton(this.leftSecondaryButton, viewModelPanelLeftSecondaryButton, lifecycleOwnerWrapper);
            ViewModelBinderKt.bindViewModel(this.overlayContainer, viewModelOverlayLoadingViewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.overlayLabel, viewModelOverlayLoadingViewModelLabel, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.ButtonBinding.bindButton(this.rightSecondaryButton, viewModelPanelRightSecondaryButton, lifecycleOwnerWrapper);
        }
        // These corner radii in dp depend on no variable, so they are applied only on a full
        // refresh, such as the first pass after construction.
        if ((dirtyFlags & 0x40L) != 0) {

            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadiusDp(this.handle, 2.0f);
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadiusDp(this.overlayContainer, 15.0f);
        }
        // Runs the included bindings' own pending work in this same pass, after their variables
        // were set above, whatever bits were dirty here.
        executeBindingsOn(header);
        executeBindingsOn(leftButton);
        executeBindingsOn(rightButton);
        executeBindingsOn(actionButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rightButton
        flag 1 (0x2L): leftButton
        flag 2 (0x4L): header
        flag 3 (0x8L): actionButton
        flag 4 (0x10L): lifecycleOwnerWrapper
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
