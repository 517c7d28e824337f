/*
 * Concrete binding for an advanced-stat input row: a root ConstraintLayout holding a title
 * TextView and an InputStatView selector. Setters set dirty bits and request a rebind.
 * executeBindings snapshots and clears the bits, reads the view model's input and title, and
 * passes them to InputStatViewBinding.bindInputStatView and LabelViewModelBinder.bind with the
 * shared lifecycle wrapper. Any dirty bit rebinds both views.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AdvancedStatInputItemBindingImpl extends AdvancedStatInputItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AdvancedStatInputItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers 3 views: index 0 is the root, 1 is the title TextView and 2 is the
        // InputStatView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AdvancedStatInputItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super arguments are ordered selector then title, so index 2 becomes selector and
        // index 1 becomes title; swapping them would fail the casts.
        super(bindingComponent, root, 0
            , (ca.renbedor.app.common.view.InputStatView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that mapBindings used to locate these views.
        this.selector.setTag(null);
        this.title.setTag(null);
        // Tags the root so a later bind(view) finds this binding.
        setRootTag(root);
        // Schedules an initial full bind so both views are filled before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit, which passes the 0x7 mask in executeBindings like
                // any other bit.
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
        // variable id 3: lifecycleOwnerWrapper
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        // variable id 6: viewModel
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.AdvancedStatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.AdvancedStatViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners with id 6, matching the viewModel id in setVariable.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is tracked and this never triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then clearing under the lock keeps changes made during the pass for a
        // following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.AdvancedStatViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;
        ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.InputStatViewModel viewModelInput = null;

        // For example, setViewModel gives 0x2 & 0x7 = 0x2, which is non-zero, so the input and
        // title are read again.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model, viewModelInput and viewModelTitle stay null and both
                // binders receive null.
                if (viewModel != null) {
                    // read viewModel.input
                    viewModelInput = viewModel.getInput();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The selector is bound before the title; both use the same lifecycle wrapper captured
            // at the start of the pass.
            ca.renbedor.app.binding.InputStatViewBinding.bindInputStatView(this.selector, viewModelInput, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, viewModelTitle, lifecycleOwnerWrapper);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
