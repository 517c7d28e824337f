/*
 * Concrete binding for button_view, a layout with no variables. It locates the four views, clears
 * their binding tags and keeps a one-bit dirty mask. invalidateAll sets that bit and calls
 * requestRebind, which schedules executeBindings. executeBindings only resets the mask, since
 * there is nothing to bind.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

public class ButtonViewBindingImpl extends ButtonViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id rather than by binding tag go to fixed slots: text to index 2 and
        // image_view to index 3. The tagged container and progress bar fill slots 0 and 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text, 2);
        sViewsWithIds.put(R.id.image_view, 3);
    }

    public ButtonViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // root holds the layout's top-level views. mapBindings walks them and fills an array of 4
        // slots, indices 0 to 3, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ButtonViewBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Only the two views located through binding tags have a tag to clear; text and image view
        // were found by id.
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
        // No variables exist for this layout, so nothing is stored and every id is answered with
        // true.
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
     * The initializer sets every bit, but the constructor's invalidateAll then replaces it with
     * 0x1, so a new binding reports pending bindings until executeBindings runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
