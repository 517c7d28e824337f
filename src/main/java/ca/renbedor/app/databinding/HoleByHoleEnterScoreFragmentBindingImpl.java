/*
 * Wires the score-entry screen to a HoleByHoleEnterScoreViewModel and a LifecycleOwnerWrapper, and
 * forwards both into the included header binding. Setters mark bits in mDirtyFlags and request a
 * rebind. executeBindings then binds the action button, pushes changed variables down to the
 * header, and finally runs the header's own pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also cascade to the header, so the two bindings stay in step.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.renbedor.app.R;

public class HoleByHoleEnterScoreFragmentBindingImpl extends HoleByHoleEnterScoreFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Index 0 is the root view that holds the include, and the header binding is placed at
        // slot 2 of the bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"hole_by_hole_enter_score_header"},
            new int[] {2},
            new int[] {ca.renbedor.app.R.layout.hole_by_hole_enter_score_header});
        sViewsWithIds = new android.util.SparseIntArray();
        // statsRecyclerView has an id but no expressions and takes slot 3.
        sViewsWithIds.put(R.id.statsRecyclerView, 3);
    }

    public HoleByHoleEnterScoreFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HoleByHoleEnterScoreFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the header binding, tracked as field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (ca.renbedor.app.databinding.HoleByHoleEnterScoreHeaderBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.actionButton.setTag(null);
        // Registering the header as a contained binding lets its changes reach onFieldChange as
        // local field 0.
        setContainedBinding(this.header);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 alone passes every mask used in executeBindings (0x8 & 0xe, 0x8 & 0xa and 0x8 &
            // 0xc are all 8). A full invalidation therefore rebinds the action button and resends
            // both variables to the header.
            mDirtyFlags = 0x8L;
        }
        // The header is invalidated too, because it rebinds only through its own flags.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings count as pending when the header has work, even if this class has none.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 6 route to the two setters, and the header binding accepts the same ids for
        // its matching variables.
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
            // Bit 0x2 falls in masks 0xe and 0xa, so a new wrapper rebinds the action button and
            // reaches the header, but header.setViewModel is skipped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.score.holebyhole.enterscore.HoleByHoleEnterScoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls in masks 0xe and 0xc, so the action button rebinds and the header
            // receives the model, while the wrapper is not resent.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header is a separate binding, so it needs the same owner passed to it explicitly.
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((ca.renbedor.app.databinding.HoleByHoleEnterScoreHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(ca.renbedor.app.databinding.HoleByHoleEnterScoreHeaderBinding header, int fieldId) {
        // Only field id 0 from the header sets bit 0x1. That bit is in none of the masks 0xe, 0xa
        // or 0xc, so it only makes a pass run, and that pass ends in executeBindingsOn(header).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.score.holebyhole.enterscore.HoleByHoleEnterScoreViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelActionButton = null;

        if ((dirtyFlags & 0xeL) != 0) {



                // A null model leaves viewModelActionButton null, and that null is still passed to
                // the binder.
                if (viewModel != null) {
                    // read viewModel.actionButton
                    viewModelActionButton = viewModel.getActionButton();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.actionButton, viewModelActionButton, lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.header.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The header setters only mark the header dirty. executeBindingsOn below applies those
            // values in this same pass.
            this.header.setViewModel(viewModel);
        }
        // Runs unconditionally, so the header is flushed on every pass of this binding, whatever
        // bits were set.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): lifecycleOwnerWrapper
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag mapping end*/
}
