/*
 * Concrete binding for the player row. The constructor picks the six views out of the mapped
 * slots, clears their tags and calls invalidateAll. Each setter records its change as a bit in
 * mDirtyFlags, under a lock on this, and requests a rebind. executeBindings later takes a snapshot
 * of those bits and clears them, reads five child view models from the player view model, and
 * hands each to a binder together with the lifecycle owner wrapper. Bit 0x1 stands for the
 * wrapper, 0x2 for the view model, and 0x4 for the full invalidation that also applies the fixed
 * corner radii.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MatchPlaySetupTeamSectionPlayerItemBindingImpl extends MatchPlaySetupTeamSectionPlayerItemBinding {

    /**
     * Both tables are null, so mapBindings gets no include table and no ID lookup.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Move button; it has no public field, so it is reached only through this binding's own pass.
     */
    @NonNull
    private final ca.renbedor.app.common.view.Button boundView5;

    public MatchPlaySetupTeamSectionPlayerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, matching indices 0 through 5 read in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MatchPlaySetupTeamSectionPlayerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, which is why onFieldChange has nothing to track; slots 2, 1, 3 and 4
        // map to image, initials, name and teeInfo in that order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.image.setTag(null);
        this.initials.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.boundView5 = (ca.renbedor.app.common.view.Button) bindings[5];
        this.boundView5.setTag(null);
        this.name.setTag(null);
        this.teeInfo.setTag(null);
        // Stores this binding on the root so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, yet 0x4 & 0x7 is non-zero, so the first pass binds every view
                // and also applies the corner radii.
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
        // 3 and 6 are the same ids this class passes to notifyPropertyChanged for the wrapper and
        // the view model; any other id leaves variableSet false.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.game.matchplaysetup.subviewmodels.MatchPlaySetupPlayerViewModel) variable);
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
            // The bit is set under the lock before the rebind request, so the scheduled pass sees
            // this change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.game.matchplaysetup.subviewmodels.MatchPlaySetupPlayerViewModel ViewModel) {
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
        // Snapshot and clear under the lock: a setter that runs mid-pass sets its bit again and
        // requests another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelMoveButton = null;
        ca.renbedor.app.viewmodels.game.matchplaysetup.subviewmodels.MatchPlaySetupPlayerViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelImage = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelName = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTeeInfo = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelInitials = null;

        // 0x7 covers all three bits, so any change re-reads all five child models; there is no
        // narrowing per variable.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model, every child model stays null and the binders below
                // receive null.
                if (viewModel != null) {
                    // read viewModel.moveButton
                    viewModelMoveButton = viewModel.getMoveButton();
                    // read viewModel.image
                    viewModelImage = viewModel.getImage();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.teeInfo
                    viewModelTeeInfo = viewModel.getTeeInfo();
                    // read viewModel.initials
                    viewModelInitials = viewModel.getInitials();
                }
        }
        // Runs only on full invalidation, because the 25 dp radii depend on neither variable.
        if ((dirtyFlags & 0x4L) != 0) {

            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadiusDp(this.image, 25.0f);
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadiusDp(this.initials, 25.0f);
        }
        // Example: after setViewModel alone the snapshot is 0x2, so the radius step is skipped but
        // the image, three labels and button are all rebound.
        if ((dirtyFlags & 0x7L) != 0) {

            // The null transformation and null scale type leave the binder's options unset.
            ca.renbedor.app.binding.GolfImageViewModelBinder.bind(this.image, viewModelImage, lifecycleOwnerWrapper, (com.squareup.picasso.Transformation)null, (android.widget.ImageView.ScaleType)null);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.initials, viewModelInitials, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.ButtonBinding.bindButton(this.boundView5, viewModelMoveButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.name, viewModelName, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.teeInfo, viewModelTeeInfo, lifecycleOwnerWrapper);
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
