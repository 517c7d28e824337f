/*
 * Binds a stroke selector layout, made of a minus button, a value label and a plus button, to a
 * StrokeSelectorViewModel and a LifecycleOwnerWrapper. Each setter stores its value, raises its
 * dirty bit under the object lock and requests a rebind. executeBindings later takes and clears
 * the bits in one step and hands the view model's two button models and its label model to their
 * binder helpers. The views read nothing from the view model until executeBindings runs, so
 * several setter calls made between two passes lead to a single pass.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class StrokeSelectorViewBindingImpl extends StrokeSelectorViewBinding {

    /**
     * With both left null, mapBindings finds no included layouts and no views that are looked up
     * by id alone, so every view comes from its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * The layout has several root views, so mapBindings walks the whole array and fills a 3-slot
     * array whose indices the private constructor then casts.
     */
    public StrokeSelectorViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private StrokeSelectorViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 0 is the minus button, slot 2 the plus button and slot 1 the value label; a local
        // field count of 0 means no observable field of this binding is watched.
        super(bindingComponent, roots[0]
            , 0
            , (ca.renbedor.app.common.view.CenteredButton) bindings[0]
            , (ca.renbedor.app.common.view.CenteredButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared once the views are mapped, and setRootTag marks the roots as owned by
        // this binding.
        this.minusButton.setTag(null);
        this.plusButton.setTag(null);
        this.value.setTag(null);
        setRootTag(roots);
        // Replaces the all-ones starting flags with the invalidate-all bit, so the first pass
        // rebinds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because 0x4 on its own already passes the 0x7 test
                // in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked, since it holds no child bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 6 match the ids sent to notifyPropertyChanged by the two setters; any other id
        // leaves the state unchanged and returns false.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.StrokeSelectorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            // The bit is raised under the lock before requestRebind, so the pass that request
            // schedules sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.StrokeSelectorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a setter that runs during binding raises a
            // new bit and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelValue = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelMinusButton = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelPlusButton = null;
        ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.StrokeSelectorViewModel viewModel = mViewModel;

        // Any of the three bits rebinds all three views: after only setViewModel, dirtyFlags is
        // 0x2, and 0x2 & 0x7 = 2, which is not 0. With a null view model, the three child models
        // stay null and null is passed on.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelValue = viewModel.getValue();
                    viewModelMinusButton = viewModel.getMinusButton();
                    viewModelPlusButton = viewModel.getPlusButton();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ca.renbedor.app.binding.ButtonBinding.bindButton(this.minusButton, viewModelMinusButton, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.ButtonBinding.bindButton(this.plusButton, viewModelPlusButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.value, viewModelValue, lifecycleOwnerWrapper);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
