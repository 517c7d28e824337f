/*
 * Binds a layout made of a container, an image, a progress bar and a text view to the fields of
 * DrawableLeftButtonViewBinding, with no variables to bind. The constructor maps the views from an
 * array of root views, clears the tags on two of them and marks the binding dirty. executeBindings
 * then only clears the dirty flags, so hasPendingBindings turns false after the first pass.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

public class DrawableLeftButtonViewBindingImpl extends DrawableLeftButtonViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by tag: image_view goes to slot 2 and text goes to slot 3
        // of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 2);
        sViewsWithIds.put(R.id.text, 3);
    }

    public DrawableLeftButtonViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 4 is the size of the bindings array, matching indices 0 to 3 cast in the private
        // constructor.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private DrawableLeftButtonViewBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[2]
            , (ProgressBar) bindings[1]
            , (TextView) bindings[3]
            );
        this.container.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding has. Any nonzero value makes
                // hasPendingBindings return true until executeBindings resets it.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no variables or observed fields, so a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
