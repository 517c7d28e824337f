/*
 * Binds the two top-level views of a merge layout, a unit label and an edit text, to an
 * InputStatViewModel. A merge layout has no single root, so the binding receives an array of
 * roots, maps both slots from it and tags every root. Setting either variable marks a dirty bit
 * and requests a rebind. The pass reads the unit label publisher. When both variables are set, it
 * binds that publisher to the label and the whole view model to the edit text.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.binding.CommonBinding;
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.InputStatViewModel;

import com.dralanor.trikot.viewmodels.InputTextViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

/**
 * Binds the merge layout input_stat_view: its two roots are the unit label (layout/input_stat_view_0)
 * and the edit text (layout/input_stat_view_1), which take slots 0 and 1.
 */
public class InputStatViewBindingImpl extends InputStatViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * The whole root array goes to mapBindings, so views are looked up across every root, not just
     * the first.
     */
    public InputStatViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private InputStatViewBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // The base class gets root[0] as its root. The edit text is cast from slot 1 and the label
        // from slot 0; a layout change to either type makes the cast throw.
        super(bindingComponent, root[0], 0
            , (ca.renbedor.app.common.view.ClearFocusEditText) bindings[1]
            , (android.widget.TextView) bindings[0]
            );
        this.editText.setTag(null);
        this.text.setTag(null);
        // The array form of setRootTag tags each root, so the binding can be found from either
        // top-level view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x4 marks a full rebind; on its own it passes the 0x7 test.
     */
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

    /**
     * 3 selects the lifecycle wrapper and 6 the view model; any other id returns false and leaves
     * the binding untouched.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((InputStatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable InputStatViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * No observable fields were registered, so no field change ever arrives here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are swapped to zero under the lock, so a bit set by a setter during this pass
        // survives for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        InputStatViewModel viewModel = mViewModel;
        org.reactivestreams.Publisher<java.lang.String> viewModelUnitLabel = null;

        // Example: calling only setViewModel gives 0x2, so the unit label is read. The wrapper is
        // still null, so nothing is bound yet.
        if ((dirtyFlags & 0x7L) != 0 && viewModel != null) {
            // read viewModel.unitLabel
            viewModelUnitLabel = viewModel.getUnitLabel();
        }
        // Bound once both variables are set; the label binder takes non-null values.
        if ((dirtyFlags & 0x7L) != 0 && viewModel != null && lifecycleOwnerWrapper != null) {

                CommonBinding.bindText(this.text, viewModelUnitLabel, lifecycleOwnerWrapper);
                // The edit text binder receives the view model itself rather than one of its
                // children.
                InputTextViewModelBinder.bind(this.editText, viewModel, lifecycleOwnerWrapper);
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
