/*
 * Binds a game setup scoring row to a GameSetupSettingRowViewModel and a LifecycleOwnerWrapper.
 * mapBindings supplies four indexed views: the root, the title, a subtitle and a selected-state
 * image. Setters mark their bit in mDirtyFlags and request a rebind. executeBindings reads the
 * row's title, subtitle and selected image and binds each one, and it also binds the whole view
 * model to the root. This layout has no styling block, so a full invalidation only reruns the same
 * variable bindings.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GameSetupScoringItemBindingImpl extends GameSetupScoringItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null, so views are located only through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public GameSetupScoringItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 covers bindings[0] through bindings[3]. bindings[1] becomes the inherited
        // title, and the other three stay in this class's fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GameSetupScoringItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        // Tags are cleared after lookup because they served only to find each view.
        this.title.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x4 in place of the all-ones starting value, so the first pass binds
        // everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 has no block of its own here. It matters only because 0x4 & 0x7 is nonzero.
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
        // Id 3 sets the lifecycle owner and id 6 sets the row view model. Other ids return false
        // without side effects, and a value of the wrong type throws ClassCastException on the
        // cast.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.game.common.GameSetupSettingRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            // Bit 0x1 marks the owner. Every binder call receives the owner, so it reruns all four
            // bindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.game.common.GameSetupSettingRowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the row view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, because the local field count is 0, so this never asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and reset atomically with respect to the setters, so a change
            // made during the pass is kept for the next one.
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.game.common.GameSetupSettingRowViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelSubTitle = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelSelectedImage = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null view model leaves the title, subtitle and image models null, and those
                // nulls go to the binders.
                if (viewModel != null) {
                    // read viewModel.selectedImage
                    viewModelSelectedImage = viewModel.getSelectedImage();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.subTitle
                    viewModelSubTitle = viewModel.getSubTitle();
                }
        }

        // Example: with flags 0x1 after only setLifecycleOwnerWrapper, 0x1 & 0x7 is nonzero, so
        // the root, subtitle, image and title are all bound again with the new owner.
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.mboundView2, viewModelSubTitle, lifecycleOwnerWrapper);
            // The image receives the selected-state image model, with null for the two trailing
            // arguments.
            ca.renbedor.app.binding.GolfImageViewModelBinder.bind(this.mboundView3, viewModelSelectedImage, lifecycleOwnerWrapper, null, null);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, viewModelTitle, lifecycleOwnerWrapper);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
