/*
 * Binds a match-play player item of six views to a player view model and a lifecycle owner
 * wrapper. Setters set dirty bit 0x1 or 0x2 and request a rebind, while invalidateAll sets 0x4.
 * executeBindings takes and clears the bits under the lock, and on any bit reads the tee info,
 * initials, name and image from the view model and binds them to their views. The corner radius on
 * the profile frame is applied only when bit 0x4 is present.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class HoleByHoleMatchPlayPlayerItemBindingImpl extends HoleByHoleMatchPlayPlayerItemBinding {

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
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public HoleByHoleMatchPlayPlayerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of slots mapBindings fills, indices 0 to 5, all used by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HoleByHoleMatchPlayPlayerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not index order: image is index 3,
        // initials 2, location 5, name 4 and profileImage 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.image.setTag(null);
        this.initials.setTag(null);
        this.location.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.name.setTag(null);
        this.profileImage.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so the first pass binds all views and also applies the corner radius.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with 0x4 makes the next pass run the corner-radius step,
                // which the setter bits alone would skip.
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
        // Ids 3 and 6 match the property ids the setters notify; any other id leaves the binding
        // unchanged and returns false.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleMatchPlayPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // The field is stored before the bit is set under the lock, so a pass that takes bit 0x1
        // reads this value.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleMatchPlayPlayerViewModel ViewModel) {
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
            // Clearing inside the lock means a setter running during this pass sets a new bit and
            // schedules another pass.
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleMatchPlayPlayerViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTeeInfoGet = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelInitials = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelName = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelImage = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null view model leaves all four locals null; the binders below still run with
                // those null values.
                if (viewModel != null) {
                    // read viewModel.getTeeInfo()
                    viewModelTeeInfoGet = viewModel.getTeeInfo();
                    // read viewModel.getInitials()
                    viewModelInitials = viewModel.getInitials();
                    // read viewModel.getName()
                    viewModelName = viewModel.getName();
                    // read viewModel.getImage()
                    viewModelImage = viewModel.getImage();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ca.renbedor.app.binding.GolfImageViewModelBinder.bind(this.image, viewModelImage, lifecycleOwnerWrapper, null, null);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.initials, viewModelInitials, lifecycleOwnerWrapper);
            // The location view shows the view model's tee info label.
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.location, viewModelTeeInfoGet, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.name, viewModelName, lifecycleOwnerWrapper);
        }
        // Only the full-invalidate bit reaches this step. For example, after setViewModel alone
        // dirtyFlags is 0x2, and 0x2 & 0x4 = 0, so the 18 dp radius is skipped; after
        // invalidateAll, 0x4 & 0x4 = 4 and it runs.
        if ((dirtyFlags & 0x4L) != 0) {

            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadiusDp(this.profileImage, 18.0f);
        }
    }
}
