/*
 * Binds one course search result row to a SearchResultsItemViewModel and a LifecycleOwnerWrapper.
 * The setters set bit 0 (wrapper) or bit 1 (view model) and request a rebind, while invalidateAll
 * sets bit 2. executeBindings reads five parts of the view model and binds two images, three
 * labels and the root view under mask 0x7. It applies a fixed 15 dp corner radius to the image
 * only when bit 2 is set: on the first pass and after later invalidateAll calls, but not on
 * ordinary setter changes.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

@SuppressWarnings("unchecked")
public class CourseSearchResultsItemBindingImpl extends CourseSearchResultsItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView primaryLabelView;

    public CourseSearchResultsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5, one for each bound view including the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CourseSearchResultsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: chevron 5, distance 4, image 1, location 2. The root and the primary
        // label, slots 0 and 3, are kept as private fields in this class.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the lookup tag on every mapped view once it has been assigned.
        this.chevron.setTag(null);
        this.distance.setTag(null);
        this.image.setTag(null);
        this.location.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryLabelView = (android.widget.TextView) bindings[3];
        this.primaryLabelView.setTag(null);
        setRootTag(root);
        // Sets bit 2 so the first pass runs the corner radius step as well as every binder.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 6 select the wrapper and the view model; any other id returns false.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.search.subviewmodels.SearchResultsItemViewModel) variable);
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
            // Bit 0 triggers the 0x7 group but not the corner radius step.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.search.subviewmodels.SearchResultsItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 also triggers only the 0x7 group.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so only the setters and invalidateAll trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a setter called during binding
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.search.subviewmodels.SearchResultsItemViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel secondaryLabel = null;
        com.dralanor.trikot.viewmodels.ImageViewModel image = null;
        com.dralanor.trikot.viewmodels.LabelViewModel rightLabel = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelIcon = null;
        com.dralanor.trikot.viewmodels.LabelViewModel primaryLabel = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model, all five parts stay null and each binder receives null.
                if (viewModel != null) {
                    // read viewModel.secondaryLabel
                    secondaryLabel = viewModel.getSecondaryLabel();
                    // read viewModel.image
                    image = viewModel.getImage();
                    // read viewModel.rightLabel
                    rightLabel = viewModel.getRightLabel();
                    // read viewModel.icon
                    viewModelIcon = viewModel.getIcon();
                    // read viewModel.primaryLabel
                    primaryLabel = viewModel.getPrimaryLabel();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The chevron shows the view model's icon, distance shows rightLabel and location
            // shows secondaryLabel. The view names differ from the part names, so keep this
            // pairing when editing.
            ca.renbedor.app.binding.GolfImageViewModelBinder.bind(this.chevron, viewModelIcon, lifecycleOwnerWrapper, null, null);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.distance, rightLabel, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.GolfImageViewModelBinder.bind(this.image, image, lifecycleOwnerWrapper, null, null);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.location, secondaryLabel, lifecycleOwnerWrapper);
            // The root is bound to the whole item view model, while its child views receive the
            // individual parts.
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.rootLayout, viewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.primaryLabelView, primaryLabel, lifecycleOwnerWrapper);
        }
        // Example: a later setViewModel leaves dirtyFlags at 0x2, and 0x2 & 0x4 is 0, so the
        // radius is not reapplied. The radius is a constant, so nothing from the view model can
        // change it.
        if ((dirtyFlags & 0x4L) != 0) {

            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadiusDp(this.image, 15.0F);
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
