/*
 * Fills a section view. The icon and title come from the section view model, the items list comes
 * from the rows of its data, and the container gets a corner radius on full refreshes. Each setter
 * sets a dirty bit (0x1 wrapper, 0x2 view model) and requests a rebind, and invalidateAll sets
 * 0x4. executeBindings takes and clears the bits under the object's lock, reads the view model
 * once, and runs each binder only when its mask overlaps the bits it took.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.renbedor.app.R;

public class GameSetupSectionBindingImpl extends GameSetupSectionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;

    public GameSetupSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four tagged views: 0 is the container, 1 the icon, 2 the title and 3 the
        // items. None is found by id alone, so sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GameSetupSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.icon.setTag(null);
        this.items.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.scoringSettingsContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces the all-ones start value; because 0x4 overlaps the 0x7,
                // 0x6 and 0x4 masks, the first pass runs every block.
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
        // These ids match the setters' notifyPropertyChanged calls; any other id returns false.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.game.common.GameSetupSectionViewModel<ca.renbedor.app.viewmodels.game.common.GameSetupSettingRowListViewModel>) variable);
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
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.game.common.GameSetupSectionViewModel<ca.renbedor.app.viewmodels.game.common.GameSetupSettingRowListViewModel> ViewModel) {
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
        ca.renbedor.app.viewmodels.game.common.GameSetupSectionViewModel<ca.renbedor.app.viewmodels.game.common.GameSetupSettingRowListViewModel> ViewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelIcon = null;
        java.util.List viewModelDataRows = null;
        ca.renbedor.app.viewmodels.game.common.GameSetupSettingRowListViewModel viewModelData = null;

        // Title and icon are read under 0x7 because their binders also take the wrapper, so a
        // wrapper-only change (0x1) reruns them.
        if ((dirtyFlags & 0x7L) != 0) {



                if (ViewModel != null) {
                    // read viewModel.title
                    viewModelTitle = ViewModel.getTitle();
                    // read viewModel.icon
                    viewModelIcon = ViewModel.getIcon();
                }
        }
        // Two null checks guard the rows: a null view model or null data leaves viewModelDataRows
        // null, and bindItems then receives that null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (ViewModel != null) {
                    // read viewModel.data
                    viewModelData = ViewModel.getData();
                }


                if (viewModelData != null) {
                    // read viewModel.data.rows
                    viewModelDataRows = viewModelData.getRows();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ca.renbedor.app.binding.GolfImageViewModelBinder.bind(this.icon, viewModelIcon, LifecycleOwnerWrapper, null, null);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.mboundView2, viewModelTitle, LifecycleOwnerWrapper);
        }
        // Mask 0x6 skips the list when only the wrapper changed, because 0x1 & 0x6 is 0; bindItems
        // does not take the wrapper.
        if ((dirtyFlags & 0x6L) != 0) {

            ca.renbedor.app.binding.CommonBinding.bindItems(this.items, viewModelDataRows);
        }
        // getDimension gives the button_radius dimension in pixels; it is applied only on a full
        // refresh, not when a variable changes.
        if ((dirtyFlags & 0x4L) != 0) {

            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.scoringSettingsContainer, scoringSettingsContainer.getResources().getDimension(R.dimen.button_radius));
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
