/*
 * Binds a RecyclerView inside a rounded ConstraintLayout to a GameSetupSettingRowGroupViewModel,
 * using the game_setup_scoring_item layout for each row. Each setter stores its variable, sets a
 * dirty bit and requests a rebind. executeBindings then takes and clears the bits under the
 * object's lock and applies only the work those bits call for. Bit 0x1 is the lifecycle owner
 * wrapper, 0x2 is the view model and 0x4 is the full refresh set by invalidateAll.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.renbedor.app.R;

public class GameSetupScoringMultipleItemBindingImpl extends GameSetupScoringMultipleItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public GameSetupScoringMultipleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 2-slot array from the tagged layout: index 0 is the ConstraintLayout
        // and index 1 is the RecyclerView, in the order the private constructor passes them to
        // super.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GameSetupScoringMultipleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.items.setTag(null);
        // this.root is the field for bindings[0], not the root parameter; after the tags are
        // cleared, setRootTag links the root view to this binding and invalidateAll queues the
        // first pass.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning, not ORing, replaces the all-ones start value with the single
                // full-refresh bit.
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
        // Ids 3 and 6 match the ids the setters pass to notifyPropertyChanged; any other id
        // returns false and changes nothing.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.game.common.GameSetupSettingRowGroupViewModel) variable);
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
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.game.common.GameSetupSettingRowGroupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.game.common.GameSetupSettingRowGroupViewModel ViewModel = mViewModel;
        int itemLayoutId = 0;
        java.util.List viewModelRows = null;

        // Mask 0x7 matches any change; with a null view model the rows stay null, and that null
        // list is what the RecyclerView is bound with.
        if ((dirtyFlags & 0x7L) != 0) {



                if (ViewModel != null) {
                    // read viewModel.rows
                    viewModelRows = ViewModel.getRows();
                }


                // read @layout/game_setup_scoring_item
                itemLayoutId = R.layout.game_setup_scoring_item;
        }
        // Only a full refresh applies the corner radius: for flags 0x2, 0x2 & 0x4 is 0, so setting
        // the view model alone skips this block.
        if ((dirtyFlags & 0x4L) != 0) {

            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.items, items.getResources().getDimension(R.dimen.button_radius));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ca.renbedor.app.binding.CommonBinding.bindItemsWithLayout(this.items, viewModelRows, itemLayoutId, LifecycleOwnerWrapper);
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
