/*
 * Binds one hole value row to a HoleValueInputTextViewModel: the hole label, the description label
 * and the text input each get their own binder call. The setters record a dirty bit and request a
 * rebind. executeBindings takes the bits under lock, reads the view model's three children and
 * rebinds all three views whenever any bit is set. The fixed corner radius is applied only on a
 * full refresh, and since no field is observed, onFieldChange never marks anything dirty.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

public class SkinsGameSetupInputItemBindingImpl extends SkinsGameSetupInputItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; only the separator image is located by id, in slot 4,
        // while slots 0 to 3 hold the tagged views.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.red_dot_separator, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView3;

    public SkinsGameSetupInputItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the slot array and must exceed the highest slot used, which is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SkinsGameSetupInputItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange has nothing to dispatch.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            );
        this.description.setTag(null);
        this.hole.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone satisfies both masks in executeBindings, so a full refresh rebinds the
                // three views and also reapplies the corner radius.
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
        // Ids 3 and 6 route to the same kinds of setter as in SkinsGameSetupFragmentBindingImpl;
        // any other id returns false.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.game.skinsgamesetup.HoleValueInputTextViewModel) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.game.skinsgamesetup.HoleValueInputTextViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter call made during this pass
        // sets new bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.game.skinsgamesetup.HoleValueInputTextViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelDescription = null;
        com.dralanor.trikot.viewmodels.InputTextViewModel viewModelInput = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelHole = null;

        // 0x7 covers all three bits, so a change to either the wrapper or the view model re-reads
        // all three children; with a null view model the binders receive null for each.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.description
                viewModelDescription = viewModel.getDescription();
                // read viewModel.input
                viewModelInput = viewModel.getInput();
                // read viewModel.hole
                viewModelHole = viewModel.getHole();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.description, viewModelDescription, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.hole, viewModelHole, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.InputTextViewModelBinder.bind(this.mboundView3, viewModelInput, lifecycleOwnerWrapper);
        }
        // The 6dp radius is a constant, so it is applied only when bit 0x4 is set, which happens
        // only through invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadiusDp(this.mboundView3, 6.0f);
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
