/*
 * Concrete binding for a fairways-accuracy card: a root ConstraintLayout, a title TextView and a
 * RecyclerView of buttons. Setters record dirty bits and request a rebind. executeBindings
 * snapshots the bits, reads the view model's button list and title, and hands the list to
 * CommonBinding.bindItemsWithLayout with the button-row layout id. The title goes to
 * LabelViewModelBinder.bind, and both calls receive the same lifecycle wrapper. Any dirty bit
 * reapplies both the list and the title together.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AdvancedStatFairwaysAccuracyItemBindingImpl extends AdvancedStatFairwaysAccuracyItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public AdvancedStatFairwaysAccuracyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers 3 views: index 0 is the root ConstraintLayout, 1 is the title
        // TextView and 2 is the RecyclerView passed up as items.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AdvancedStatFairwaysAccuracyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Each bound view has the tag that mapBindings used to find it cleared.
        this.items.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root so bind(view) on it later returns this binding.
        setRootTag(root);
        // Schedules the first full bind so the title and list are filled even before any variable
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; it is assigned rather than ORed because it
                // already forces the whole bind.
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
        // Notifies property listeners with id 3, the same id that setVariable uses for this
        // variable.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.AdvancedStatViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is watched and this never asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags under the lock lets a setter called mid-pass set new bits and trigger
        // another pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.AdvancedStatViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;
        java.util.List viewModelButtons = null;
        int buttonItemLayout = 0;

        // Any of the three bits passes the mask; for example, setLifecycleOwnerWrapper alone gives
        // 0x1 & 0x7 = 0x1, so both the list and the title are rebound.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model, viewModelButtons and viewModelTitle stay null and are
                // passed on as null.
                if (viewModel != null) {
                    // read viewModel.buttons
                    viewModelButtons = viewModel.getButtons();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }


                // read @java.lang.Integer:R.layout.advanced_stat_fairways_accuracy_button_item
                buttonItemLayout = ca.renbedor.app.R.layout.advanced_stat_fairways_accuracy_button_item;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The raw List is passed unchecked, so its element type is left to
            // bindItemsWithLayout.
            ca.renbedor.app.binding.CommonBinding.bindItemsWithLayout(this.items, viewModelButtons, buttonItemLayout, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.mboundView1, viewModelTitle, lifecycleOwnerWrapper);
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
