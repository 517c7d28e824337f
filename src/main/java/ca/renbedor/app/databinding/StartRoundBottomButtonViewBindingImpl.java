/*
 * Applies a ButtonViewModel to the start-round bottom button. Setting either variable ORs in a
 * dirty bit and requests a rebind. executeBindings later copies and clears those bits under the
 * lock, reads the model's text and image publishers, and passes them with the
 * LifecycleOwnerWrapper to shared binder helpers. Because sViewsWithIds is null, mapBindings fills
 * slots 0 to 2 from the layout's binding tags. Any dirty bit triggers a full rebind of all three
 * views.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class StartRoundBottomButtonViewBindingImpl extends StartRoundBottomButtonViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public StartRoundBottomButtonViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private StartRoundBottomButtonViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The root in slot 0 has no public field, so it is kept here for
        // ButtonViewModelBinder.bind.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.startRoundIcon.setTag(null);
        this.startRoundText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the value instead of ORing it, leaving only bit 0x4 set. That bit is
                // inside the 0x7 mask tested by executeBindings, so a full rebind follows.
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
        // Ids 3 and 6 match the ids these setters pass to notifyPropertyChanged. Any other id
        // changes nothing and returns false.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((com.dralanor.trikot.viewmodels.ButtonViewModel) variable);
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
            // Sets bit 0x1. ORing keeps any view-model bit already pending for the same pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // Several setter calls made before the rebind runs can be combined into a single
        // executeBindings pass.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.dralanor.trikot.viewmodels.ButtonViewModel ViewModel) {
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
        // Copying and zeroing the flags in one locked step means a setter that runs during this
        // rebind sets a fresh bit and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModel = mViewModel;
        org.reactivestreams.Publisher<java.lang.String> viewModelText = null;
        org.reactivestreams.Publisher<com.dralanor.trikot.viewmodels.properties.StateSelector<com.dralanor.trikot.viewmodels.resource.TrikotImageResource>> viewModelImageResource = null;

        // Example: after setViewModel alone the snapshot is 0x2, and 0x2 & 0x7 is nonzero, so the
        // publishers are read. With a null viewModel both stay null and are still passed to the
        // binders below.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                    // read viewModel.imageResource
                    viewModelImageResource = viewModel.getImageResource();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // All three views are rebound together under the same mask. The wrapper goes to every
            // call alongside the model data, so a wrapper-only change also rebinds text and image.
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.mboundView0, viewModel, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.CommonBinding.bindImage(this.startRoundIcon, viewModelImageResource, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.CommonBinding.bindText(this.startRoundText, viewModelText, lifecycleOwnerWrapper);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
