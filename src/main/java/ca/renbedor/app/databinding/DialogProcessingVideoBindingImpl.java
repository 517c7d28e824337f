/*
 * Concrete binding for the processing-video dialog. It finds the root ConstraintLayout and the
 * title label, and its flag word only records whether the first pass has run, since
 * executeBindings pushes no values.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

public class DialogProcessingVideoBindingImpl extends DialogProcessingVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title label has no binding marker, so it is found by id into slot 1; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.title_label, 1);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts at -1 and becomes 0x1 in the constructor's invalidateAll, then 0 after the first
     * pass.
     */
    private long mDirtyFlags = -1L;

    public DialogProcessingVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogProcessingVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first pass, whose only effect is clearing the flags so hasPendingBindings
        // returns false.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound in this layout
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
