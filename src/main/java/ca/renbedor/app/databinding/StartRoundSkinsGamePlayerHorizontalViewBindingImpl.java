/*
 * Implements the horizontal player row binding: it finds the layout's views, records which inputs
 * changed in a three-bit mask, and on each bind pushes the player view model's selected flag,
 * image and labels into the views through helper binders. Setters set one bit and request a
 * rebind. executeBindings takes and clears the mask under the object lock and rebinds every view
 * whenever any bit is set. It applies the avatar corner radius only when bit 0x4, set solely by
 * invalidateAll, is present.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleSkinsPlayerViewModel;

import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

import org.reactivestreams.Publisher;

public class StartRoundSkinsGamePlayerHorizontalViewBindingImpl extends StartRoundSkinsGamePlayerHorizontalViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    private final android.widget.ImageView selectedIndicator;

    public StartRoundSkinsGamePlayerHorizontalViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills seven slots, one per tagged view, with the root itself
        // at index 0; no included layouts or extra id-only views are declared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private StartRoundSkinsGamePlayerHorizontalViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as 1 header frame, 2 initials, 3 image, 5 name, 6 score; slot 4, the selected
        // indicator, stays private here. Zero observed fields matches onFieldChange never
        // reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.headerImage.setTag(null);
        this.image.setTag(null);
        this.initials.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.selectedIndicator = (android.widget.ImageView) bindings[4];
        this.selectedIndicator.setTag(null);
        this.name.setTag(null);
        this.score.setTag(null);
        // Ties root back to this binding, then forces the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask starts as all ones but is replaced here; assigning rather than ORing is
                // enough, because 0x4 passes both the 0x7 test and the 0x4 test in
                // executeBindings, so one call runs every block.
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
        // 3 and 6 are the ids notifyPropertyChanged uses for the two inputs; any other id returns
        // false, and a value of the wrong type throws ClassCastException in the cast.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((HoleByHoleSkinsPlayerViewModel) variable);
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
    public void setViewModel(@Nullable HoleByHoleSkinsPlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so this never triggers a rebind; only the setters and
        // invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the mask in one locked step means a setter racing with this bind
        // keeps its bit for this pass or the next.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Publisher<Boolean> selected = null;
        ImageViewModel image = null;
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        LabelViewModel name = null;
        LabelViewModel score = null;
        LabelViewModel initials = null;
        HoleByHoleSkinsPlayerViewModel viewModel = mViewModel;
        float headerImageAndroidDimenProfileAvatarRadius = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model all sub-models stay null and each binder below receives
                // null.
                if (viewModel != null) {
                    // read viewModel.selected
                    selected = viewModel.getSelected();
                    // read viewModel.image
                    image = viewModel.getImage();
                    // read viewModel.name
                    name = viewModel.getName();
                    // read viewModel.score
                    score = viewModel.getScore();
                    // read viewModel.initials
                    initials = viewModel.getInitials();
                }
        }
        // Runs after invalidateAll only; a later setViewModel leaves mask 0x2, which passes 0x7
        // but not 0x4, so the radius is not reapplied.
        if ((dirtyFlags & 0x4L) != 0) {

                    // read @dimen/profile_avatar_radius
                    headerImageAndroidDimenProfileAvatarRadius = headerImage.getResources().getDimension(R.dimen.profile_avatar_radius);
                    com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.headerImage, headerImageAndroidDimenProfileAvatarRadius);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The header frame is bound to the whole view model, while the other views get
            // sub-models; the selected publisher drives selectedIndicator through
            // bindVisibleIfHidden.
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.headerImage, viewModel, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.GolfImageViewModelBinder.bind(this.image, image, lifecycleOwnerWrapper, null, null);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.initials, initials, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.CommonBinding.bindVisibleIfHidden(this.selectedIndicator, selected, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.name, name, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.score, score, lifecycleOwnerWrapper);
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
