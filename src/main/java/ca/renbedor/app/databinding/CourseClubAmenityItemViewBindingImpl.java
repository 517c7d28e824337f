/*
 * Binds a CourseAmenityListItemViewModel to the course_club_amenity_item_view layout. The root
 * FrameLayout and the DrawableLeftButton both receive the model through button binders, and the
 * ImageView shows the model's chevron image. The first pass, triggered by invalidateAll, also
 * applies a fixed corner radius and white-to-lilyGrey ripple backgrounds. Later passes caused by
 * the setters only rebind the model-driven parts. Setters and invalidateAll record bits in
 * mDirtyFlags and request a rebind, and executeBindings snapshots and clears those bits under the
 * instance lock before reading the variables.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.renbedor.app.R;
import ca.renbedor.app.binding.ButtonBinding;
import ca.renbedor.app.binding.GolfImageViewModelBinder;
import ca.renbedor.app.viewmodels.facility.subviewmodels.CourseAmenityListItemViewModel;

import com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom;
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder;
import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class CourseClubAmenityItemViewBindingImpl extends CourseClubAmenityItemViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view in this layout carries a binding expression, so there is no id table and
        // mapBindings finds all 3 views by their tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final ca.renbedor.app.common.view.DrawableLeftButton mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public CourseClubAmenityItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CourseClubAmenityItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Slot 0 is the root, and slots 1 and 2 are the button and the chevron image. Each view
        // has its lookup tag cleared after being taken.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ca.renbedor.app.common.view.DrawableLeftButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that selects the style block in executeBindings, so only
                // invalidation reapplies the corner radius and backgrounds.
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
        // Dispatches by the same ids the setters announce through notifyPropertyChanged. Unknown
        // ids return false and change nothing.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((CourseAmenityListItemViewModel) variable);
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
    public void setViewModel(@Nullable CourseAmenityListItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only the viewModel bit is set, so the style block is skipped on the next pass.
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
            // Clearing under the lock lets a setter that runs mid-pass queue its bit for the
            // following pass.
            mDirtyFlags = 0;
        }
        // lifecycleOwnerWrapper
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        // viewModel.chevron
        ImageViewModel viewModelChevron = null;
        // viewModel
        CourseAmenityListItemViewModel viewModel = mViewModel;

        // The chevron is read only when the model is non-null; otherwise the image binder receives
        // null.
        if ((dirtyFlags & 0x7L) != 0 && viewModel != null) {
            viewModelChevron = viewModel.getChevron();
        }

        // Example: the constructor's invalidateAll leaves 0x4, so the first pass runs this block
        // and the one below. A later setViewModel leaves 0x2, and 0x2 & 0x4 is 0, so only the
        // block below runs.
        if ((dirtyFlags & 0x4L) != 0) {

                // The radius comes from R.dimen.button_radius, which getDimension converts to
                // pixels for the current display.
                BindingAdapterPropertyCustom.bindCornerRadius(this.mboundView0, this.mboundView0.getResources().getDimension(R.dimen.button_radius));
                BindingAdapterPropertyCustom.bindBackgroundWithRipple(this.mboundView0, getColorFromResource(this.mboundView0, R.color.white), getColorFromResource(this.mboundView0, R.color.lilyGrey));
                BindingAdapterPropertyCustom.bindBackgroundWithRipple(this.mboundView1, getColorFromResource(this.mboundView1, R.color.white), getColorFromResource(this.mboundView1, R.color.lilyGrey));
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // The root goes through ButtonViewModelBinder and the inner button through
                // ButtonBinding, both with the same model and wrapper.
                ButtonViewModelBinder.bind(this.mboundView0, viewModel, lifecycleOwnerWrapper);
                ButtonBinding.bindButton(this.mboundView1, viewModel, lifecycleOwnerWrapper);
                GolfImageViewModelBinder.bind(this.mboundView2, viewModelChevron, lifecycleOwnerWrapper, (com.squareup.picasso.Transformation)null, (android.widget.ImageView.ScaleType)null);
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
