/*
 * Binds an unlocked game item row's views to a GameSelectorGameItemViewModel and a
 * LifecycleOwnerWrapper. The constructor takes four indexed views from mapBindings, clears their
 * tags and calls invalidateAll. Setters record their variable in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits, then binds the labels, the image and the whole view
 * model on the root. It styles the root with a corner radius and a ripple background only when a
 * full invalidation is flagged.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GameSelectorUnlockedGameItemBindingImpl extends GameSelectorUnlockedGameItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no included layouts and no id-only views, every bound view is found through its
        // binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public GameSelectorUnlockedGameItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the bindings array: the root at index 0 and the three views at indices
        // 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GameSelectorUnlockedGameItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The index order differs from the parameter order: description is bindings[2], image is
        // bindings[3] and title is bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.description.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x4 so the first pass runs both
        // blocks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. It satisfies both the 0x7 and the 0x4 tests in
                // executeBindings.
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
        // Only ids 3 and 6 are handled. Any other id changes nothing and returns false.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.game.selector.subviewmodels.GameSelectorGameItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            // Bit 0x1 is the lifecycle owner; a change triggers the 0x7 block, because every
            // binder receives the owner.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.game.selector.subviewmodels.GameSelectorGameItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is the view model. On its own it skips the styling block, since 0x2 & 0x4 is
            // zero.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change triggers a rebind; only the setters and
        // invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags inside the lock lets a setter that runs during this pass set a
            // new bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.game.selector.subviewmodels.GameSelectorGameItemViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelDescription = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelImage = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // If the view model is null, every label and image binder here is passed null.
                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                    // read viewModel.image
                    viewModelImage = viewModel.getImage();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.description, viewModelDescription, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.GolfImageViewModelBinder.bind(this.image, viewModelImage, lifecycleOwnerWrapper, null, null);
            // bindViewModel gets the root and the whole item view model, so it runs again whenever
            // either variable changes or a full invalidation is flagged.
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, viewModelTitle, lifecycleOwnerWrapper);
        }
        // Example: the first pass after construction has flags 0x4. It runs the 0x7 block and this
        // one, while a later setViewModel with flags 0x2 runs only the 0x7 block.
        if ((dirtyFlags & 0x4L) != 0) {

            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.mboundView0, this.mboundView0.getResources().getDimension(ca.renbedor.app.R.dimen.button_radius));
            // The corner radius is applied to the root just before the ripple background.
            // getColorFromResource resolves white and lilyGrey through the root view, and the two
            // colors are passed to the ripple background.
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindBackgroundWithRipple(this.mboundView0, getColorFromResource(this.mboundView0, ca.renbedor.app.R.color.white), getColorFromResource(this.mboundView0, ca.renbedor.app.R.color.lilyGrey));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
