/*
 * Concrete binding for the promotional dialog layout. The constructor finds the one tracked view,
 * the pager, clears its lookup tag and schedules a full pass. executeBindings then rounds the
 * pager's corners using the button_radius dimension. Dirty state lives in a single long bit field
 * guarded by the instance lock: invalidateAll sets bit 0x4 and requests a rebind, and
 * executeBindings takes and clears the bits. The view model and lifecycle owner setters only store
 * their values, so no binding here reacts to them.
 */
package ca.renbedor.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.renbedor.app.R;

public class PromotionalDialogFragmentBindingImpl extends PromotionalDialogFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PromotionalDialogFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings scans the root for 1 tagged view, with no included layouts and no id-only
        // views registered.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private PromotionalDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ca.renbedor.app.common.TallestChildHeightViewPager) bindings[0]
            );
        // Clears the tag that mapBindings used to find the pager.
        this.viewPager.setTag(null);
        // root tag
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones start value becomes just 0x4, the bit
                // for bindings that read no variable.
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
        // Ids 3 and 6 are the same ids the sibling bindings pass to notifyPropertyChanged for
        // these two variables. Any other id leaves the binding untouched and returns false.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.dialog.DialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // Stores the value only: it sets no dirty bit and requests no rebind.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    }
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.dialog.DialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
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
            // Swapping the flags to zero under the lock means a bit set while bindings run stays
            // set for the next pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only after a full invalidation. getDimension returns the radius already
            // converted to pixels.
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.viewPager, this.viewPager.getResources().getDimension(R.dimen.button_radius));
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
