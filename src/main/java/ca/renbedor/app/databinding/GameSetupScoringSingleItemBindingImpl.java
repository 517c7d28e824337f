/*
 * Binds a row group view model to a LinearLayout that holds a RecyclerView of
 * game_setup_scoring_item rows and a bottom delimiter view, whose visibility follows the view
 * model's showBottomDelimiter. Each setter sets a dirty bit and requests a rebind. executeBindings
 * snapshots and clears the bits under the object's lock, then updates only the affected views. Bit
 * 0x1 is the lifecycle owner wrapper, 0x2 is the view model and 0x4 is the full refresh from
 * invalidateAll.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.renbedor.app.R;

public class GameSetupScoringSingleItemBindingImpl extends GameSetupScoringSingleItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The separator is found by its id rather than by a binding tag, so sViewsWithIds places
        // it at index 3, after tagged views 0 to 2, and mapBindings fills a 4-slot array.
        sViewsWithIds.put(R.id.separator, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;
    @NonNull
    private final android.view.View mboundView2;

    public GameSetupScoringSingleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GameSetupScoringSingleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags mapBindings used to find these views; setRootTag then links the root to
        // this binding, and invalidateAll queues the first pass.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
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
            // Any set bit, including the full-refresh bit the constructor leaves, counts as
            // pending until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 6 are the ids the setters pass to notifyPropertyChanged; an unknown id returns
        // false and changes nothing.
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
            // Reading and zeroing in one locked step means a setter that runs during the pass
            // keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.game.common.GameSetupSettingRowGroupViewModel ViewModel = mViewModel;
        boolean viewModelShowBottomDelimiter = false;
        int bottomDelimiterVisibility = 0;
        java.util.List viewModelRows = null;
        int itemLayoutId = 0;

        // The rows block runs under 0x7, so a change to the wrapper alone also rebinds the list.
        if ((dirtyFlags & 0x7L) != 0) {



                if (ViewModel != null) {
                    // read viewModel.rows
                    viewModelRows = ViewModel.getRows();
                }


                // read @layout/game_setup_scoring_item
                itemLayoutId = R.layout.game_setup_scoring_item;
        }
        // Visibility depends only on the view model and refresh bits; with flags 0x2 and a null
        // ViewModel the flag stays false, so the delimiter becomes GONE.
        if ((dirtyFlags & 0x6L) != 0) {



                if (ViewModel != null) {
                    // read viewModel.showBottomDelimiter
                    viewModelShowBottomDelimiter = ViewModel.getShowBottomDelimiter();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelShowBottomDelimiter) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read viewModel.showBottomDelimiter ? View.VISIBLE : View.GONE
            bottomDelimiterVisibility = ((viewModelShowBottomDelimiter) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ca.renbedor.app.binding.CommonBinding.bindItemsWithLayout(this.mboundView1, viewModelRows, itemLayoutId, LifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView2.setVisibility(bottomDelimiterVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.showBottomDelimiter ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.showBottomDelimiter ? View.VISIBLE : View.GONE
    flag mapping end*/
}
