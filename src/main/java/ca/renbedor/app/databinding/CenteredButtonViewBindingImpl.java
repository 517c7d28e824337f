/*
 * Concrete binding for centered_button_view. It has no variables or observed fields, so binding
 * consists only of tracking a single dirty bit. The constructor finds the four views, clears
 * binding tags, records itself on the root and calls invalidateAll. That call sets the bit and
 * schedules executeBindings, which simply clears it.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

public class CenteredButtonViewBindingImpl extends CenteredButtonViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // text and image_view are located by id into slots 2 and 3. Slots 0 and 1 (container and
        // progress bar) come from binding tags in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text, 2);
        sViewsWithIds.put(R.id.image_view, 3);
    }

    public CenteredButtonViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // 4 is the size of the bindings array; the private constructor casts slots 0 to 3 to the
        // expected view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CenteredButtonViewBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.container.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so hasPendingBindings is true right after construction.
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
        // The layout declares no variables; every call returns true and stores nothing.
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
     * The all-ones starting value never survives construction: invalidateAll replaces it with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
