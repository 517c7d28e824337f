/*
 * Binds an empty-results view, made of a LinearLayout root, a message label and a button, to an
 * EmptyViewViewModel and a LifecycleOwnerWrapper. Each setter stores its value, sets one dirty bit
 * under the lock and requests a rebind. executeBindings then takes the flags and clears them,
 * reads the button and message from the view model, and hands the root and both children to their
 * binders together with the wrapper. Every check uses the full 0x7 mask, so a change to either
 * variable rebinds all three views.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MapSearchResultEmptyViewBindingImpl extends MapSearchResultEmptyViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MapSearchResultEmptyViewBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array, and the private constructor reads it by index: 0
        // is the root layout, 1 is the message and 2 is the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MapSearchResultEmptyViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because nothing observable is tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (ca.renbedor.app.common.view.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to locate each view.
        this.button.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.message.setTag(null);
        setRootTag(root);
        // Marks the initial state dirty so that the first pass binds everything, even before any
        // variable has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit is assigned rather than ORed: 0x4 alone is enough, because every branch
                // in executeBindings tests the full 0x7 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked, since it contains no included bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 3 or 6 returns false, which tells the caller that the variable does
        // not belong to this layout.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.common.EmptyViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            // The flags change under the same monitor that executeBindings uses to read and clear
            // them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.common.EmptyViewViewModel ViewModel) {
        mViewModel = ViewModel;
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
        // Taking the flags and zeroing them in one locked step means a setter call that arrives
        // during binding sets fresh bits and triggers another pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelButton = null;
        ca.renbedor.app.viewmodels.common.EmptyViewViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelMessage = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model, both child locals stay null and the binders receive null
                // for them.
                if (viewModel != null) {
                    // read viewModel.button
                    viewModelButton = viewModel.getButton();
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ca.renbedor.app.binding.ButtonBinding.bindButton(this.button, viewModelButton, lifecycleOwnerWrapper);
            // The root is bound to the whole view model, while the children get its button and
            // message.
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.message, viewModelMessage, lifecycleOwnerWrapper);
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
