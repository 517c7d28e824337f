/*
 * Concrete binding for centered_drawable_left_button_view, which has no variables. It maps four
 * views, clears their binding tags and tracks one dirty bit. invalidateAll sets that bit and
 * requests a rebind, and executeBindings clears it without touching any view. The slot order
 * differs from the other button layouts: here the image view is slot 2 and the text is slot 3.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

public class CenteredDrawableLeftButtonViewBindingImpl extends CenteredDrawableLeftButtonViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // image_view is found by id into slot 2 and text into slot 3. The tagged container and
        // progress bar take slots 0 and 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 2);
        sViewsWithIds.put(R.id.text, 3);
    }

    public CenteredDrawableLeftButtonViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // mapBindings fills 4 slots from the top-level views in root, and root[0] becomes the
        // binding's root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CenteredDrawableLeftButtonViewBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Only these two views were found through binding tags, so only they have a tag to clear.
        this.container.setTag(null);
        this.progressBar.setTag(null);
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
        // No variables belong to this layout; any id returns true and nothing is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit is set here, but invalidateAll in the constructor resets the mask to 0x1, marking
     * one pending pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
