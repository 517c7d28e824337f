/*
 * Binds the header views to a HoleByHoleEnterScoreViewModel, each together with the current
 * LifecycleOwnerWrapper: the close button from getCloseButton, the handicap label from getHoleData
 * and the hole number from getTitle. Both setters record a dirty bit and request a rebind.
 * executeBindings reads the model only when a bit in 0x7 is set. When this layout is included in
 * the score-entry fragment, that outer binding calls these setters and then runs this pass itself.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.renbedor.app.R;

public class HoleByHoleEnterScoreHeaderBindingImpl extends HoleByHoleEnterScoreHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // holeNumberPrefix has an id but no expression. It takes slot 4 and is the only view whose
        // tag the constructor does not clear.
        sViewsWithIds.put(R.id.holeNumberPrefix, 4);
    }

    public HoleByHoleEnterScoreHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root ConstraintLayout, 1 the close button, 2 the handicap label, 3
        // the hole number and 4 the prefix.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HoleByHoleEnterScoreHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ca.renbedor.app.common.view.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.closeButton.setTag(null);
        this.handicap.setTag(null);
        this.header.setTag(null);
        this.holeNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies within mask 0x7, so a full invalidation rebinds all three bound views.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Same ids as the score-entry fragment binding, which forwards its own variables here.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.score.holebyhole.enterscore.HoleByHoleEnterScoreViewModel) variable);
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
            // The wrapper's bit 0x1 and the model's bit 0x2 both fall in 0x7. Changing either one
            // rebinds all three views together, with no finer split.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.score.holebyhole.enterscore.HoleByHoleEnterScoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock lets a setter call made during the pass
            // schedule a fresh rebind.
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.score.holebyhole.enterscore.HoleByHoleEnterScoreViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelHoleData = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelCloseButton = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null model all three view models stay null, and null is still passed to
                // each binder along with the current wrapper.
                if (viewModel != null) {
                    // read viewModel.holeData
                    viewModelHoleData = viewModel.getHoleData();
                    // read viewModel.closeButton
                    viewModelCloseButton = viewModel.getCloseButton();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // For example, a pass after only setViewModel has 0x2 set, and 0x2 & 0x7 = 2, so all
            // three binders run. The handicap view takes getHoleData and the hole-number view
            // takes getTitle.
            ca.renbedor.app.binding.ButtonBinding.bindButton(this.closeButton, viewModelCloseButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.handicap, viewModelHoleData, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.holeNumber, viewModelTitle, lifecycleOwnerWrapper);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag mapping end*/
}
