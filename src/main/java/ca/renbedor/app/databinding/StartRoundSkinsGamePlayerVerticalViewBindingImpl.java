/*
 * Implements the vertical player card binding: it finds the card's eight tagged views, records
 * changed inputs in a three-bit mask, and on each bind routes the view model's image, icon, name,
 * score, initials and tee info to the views. It also binds the whole view model to the root and
 * the profile frame. Bit 0x4, set only by invalidateAll, styles the card once: button-radius
 * corners and a white background with a lilyGrey ripple on the root, and 18 dp corners on the
 * profile frame. Setters add one bit and request a rebind, and executeBindings takes and clears
 * the mask under the object lock.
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

public class StartRoundSkinsGamePlayerVerticalViewBindingImpl extends StartRoundSkinsGamePlayerVerticalViewBinding {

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

    public StartRoundSkinsGamePlayerVerticalViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, with index 0 being the root; no included layouts or extra id-only views are
        // declared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private StartRoundSkinsGamePlayerVerticalViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as 1 icon, 4 image, 3 initials, 6 location, 5 name, 2 profile frame, 7 score;
        // swapping two ImageView or TextView slots would compile and still bind the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.icon.setTag(null);
        this.image.setTag(null);
        this.initials.setTag(null);
        this.location.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.name.setTag(null);
        this.profileImage.setTag(null);
        this.score.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts as all ones but is replaced here; 0x4 alone is enough for a
                // full pass, because it satisfies both the 0x7 and the 0x4 tests in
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
        // Ids 3 and 6 match the notifyPropertyChanged calls in the setters; any other id returns
        // false, and a value of the wrong type throws in the cast.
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
            // Sets only bit 0x2, so a new view model rebinds the views but does not restyle the
            // card.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so this never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask in one locked step keeps a concurrent setter's bit for this
        // pass or the next.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageViewModel image = null;
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        LabelViewModel score = null;
        ImageViewModel icon = null;
        HoleByHoleSkinsPlayerViewModel viewModel = mViewModel;
        LabelViewModel name = null;
        LabelViewModel teeInfo = null;
        LabelViewModel initials = null;
        float rootAndroidDimenButtonRadius = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null view model leaves every sub-model null, and each binder below receives
                // null.
                if (viewModel != null) {
                    // read viewModel.image
                    image = viewModel.getImage();
                    // read viewModel.score
                    score = viewModel.getScore();
                    // read viewModel.icon
                    icon = viewModel.getIcon();
                    // read viewModel.name
                    name = viewModel.getName();
                    // read viewModel.teeInfo
                    teeInfo = viewModel.getTeeInfo();
                    // read viewModel.initials
                    initials = viewModel.getInitials();
                }
        }
        // The dimension is read here but applied only in the last block, after the view-model
        // binders have run.
        if ((dirtyFlags & 0x4L) != 0) {

                    // read @dimen/button_radius
                    rootAndroidDimenButtonRadius = root.getResources().getDimension(R.dimen.button_radius);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ca.renbedor.app.binding.GolfImageViewModelBinder.bind(this.icon, icon, lifecycleOwnerWrapper, null, null);
            ca.renbedor.app.binding.GolfImageViewModelBinder.bind(this.image, image, lifecycleOwnerWrapper, null, null);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.initials, initials, lifecycleOwnerWrapper);
            // The location label shows teeInfo; the view model has no sub-model named location.
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.location, teeInfo, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.root, viewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.name, name, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.profileImage, viewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.score, score, lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.root, rootAndroidDimenButtonRadius);
            // Colors are resolved from root's resources; like the radii, they are set only on a
            // pass that carries bit 0x4.
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindBackgroundWithRipple(this.root, getColorFromResource(root, R.color.white), getColorFromResource(root, R.color.lilyGrey));
            // The profile frame gets a fixed 18 dp radius rather than a dimension resource.
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadiusDp(this.profileImage, 18f);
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
