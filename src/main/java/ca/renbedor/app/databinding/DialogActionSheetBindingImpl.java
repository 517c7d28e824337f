/*
 * Concrete binding for the action sheet layout. It finds the root ConstraintLayout and the items
 * list, and it accepts the lifecycle owner wrapper and the view model. Its dirty-flag word only
 * reports whether a pass is pending, because executeBindings pushes nothing into the views.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.dialog.DialogViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class DialogActionSheetBindingImpl extends DialogActionSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The list carries no binding marker, so it is found by id and placed in slot 1; slot 0 is
        // the root.
        sViewsWithIds.put(R.id.items, 1);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts at -1 so every bit is pending; after the constructor's invalidateAll it only ever
     * holds 0x4 or 0.
     */
    private long mDirtyFlags = -1L;

    public DialogActionSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogActionSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests a pass that only resets the flags, after which hasPendingBindings returns
        // false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Ids 3 and 6 go to the typed setters; the casts throw ClassCastException if the object
        // has another type.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((DialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // Only stores the value. It sets no flag and requests no rebind, and executeBindings binds
        // nothing from it.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    }
    @Override
    public void setViewModel(@Nullable DialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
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
