/*
 * Maps the ad banner views into binding slots by id and keeps one dirty bit that only records
 * whether a pass is pending. Nothing is ever read from a view model. invalidateAll sets bit 0x1
 * and requests a rebind, and executeBindings clears the word without touching any view.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

/**
 * No variables are declared for this layout, so binding passes only reset the dirty flag.
 */
public class AdBannerBindingImpl extends AdBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Title, shimmer and container are reached by id only, in slots 1 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the casts in the private constructor: 1 is the title, 2
        // the shimmer, 3 the container.
        sViewsWithIds.put(R.id.ad_title, 1);
        sViewsWithIds.put(R.id.ad_shimmer, 2);
        sViewsWithIds.put(R.id.ad_container, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AdBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // Four slots: slot 0 is the root LinearLayout, and the other three come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AdBannerBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Only the first root view is passed up as the binding's root, while setRootTag receives
        // the whole array.
        super(bindingComponent, root[0], 0
            , (ca.renbedor.app.ads.AdContainer) bindings[3]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for any id and stores nothing, since there is no field to hold a value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is no view work to do, so a pass only clears the flag, and hasPendingBindings
            // then reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
