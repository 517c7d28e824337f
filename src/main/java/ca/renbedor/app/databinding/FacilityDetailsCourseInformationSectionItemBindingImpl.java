/*
 * Binds a course-information section view model to its layout: a title label, a frame with rounded
 * corners, and a RecyclerView of rows. The two setters each store a value, set a dirty bit, notify
 * the property and request a rebind, and setVariable maps ids 3 and 6 onto them. executeBindings
 * clears the dirty bits under the lock, reads the title and data from the view model, and takes
 * the row list from the data. It then binds the title label and the rows list, giving each row the
 * row item layout. The corner radius is applied only on the invalidate-all pass.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.renbedor.app.R;
import ca.renbedor.app.binding.CommonBinding;
import ca.renbedor.app.viewmodels.facility.subviewmodels.CourseInformationViewModel;
import ca.renbedor.app.viewmodels.facility.subviewmodels.FacilityContentSectionViewModel;

import com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

import java.util.List;

public class FacilityDetailsCourseInformationSectionItemBindingImpl extends FacilityDetailsCourseInformationSectionItemBinding  {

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
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final FrameLayout mboundView2;

    public FacilityDetailsCourseInformationSectionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four array slots: root layout at 0, title text at 1, frame at 2 and rows at 3, each
        // having its tag cleared below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FacilityDetailsCourseInformationSectionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.rows.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone triggers both the variable-driven binds (mask 0x7) and the corner
                // radius (mask 0x4).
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
        if (3 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            // The value for id 6 must be a section whose data is a CourseInformationViewModel. The
            // raw cast can't check that here, so a mismatch only shows up when executeBindings
            // reads getData.
            setViewModel((FacilityContentSectionViewModel) variable);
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
            // OR keeps any bit set by the other setter that executeBindings has not yet consumed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable FacilityContentSectionViewModel<CourseInformationViewModel> ViewModel) {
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
            // Copying and zeroing under the lock means a setter that runs during this pass marks a
            // fresh bit for a later rebind instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List courseInformationViewModelRows = null;
        int RfacilityDetailsCourseInformationSectionRowItemlayoutId = 0;
        LabelViewModel titleViewModel = null;
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        FacilityContentSectionViewModel<CourseInformationViewModel> viewModel = mViewModel;
        CourseInformationViewModel viewModelData = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {
                    // read R.layout.facility_details_course_information_section_row_item
                    RfacilityDetailsCourseInformationSectionRowItemlayoutId = R.layout.facility_details_course_information_section_row_item;

                if (viewModel != null) {
                    // read viewModel.title
                    titleViewModel = viewModel.getTitle();
                    // read viewModel.data
                    viewModelData = viewModel.getData();
                }


                // A null view model or null data leaves the row list null, and bindItemsWithLayout
                // still receives that null.
                if (viewModelData != null) {
                    // read viewModel.data.rows
                    courseInformationViewModelRows = viewModelData.getRows();
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            LabelViewModelBinder.bind(this.mboundView1, titleViewModel, lifecycleOwnerWrapper);
            // The rows get the same lifecycle wrapper as the title label.
            CommonBinding.bindItemsWithLayout(this.rows, courseInformationViewModelRows, RfacilityDetailsCourseInformationSectionRowItemlayoutId, lifecycleOwnerWrapper);
        }
        // Only the 0x4 flag set by invalidateAll applies the radius, which depends on a dimension
        // resource and on no variable. A change to just the view model (0x2 & 0x4 = 0) skips it.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapterPropertyCustom.bindCornerRadius(this.mboundView2, this.mboundView2.getResources().getDimension(R.dimen.button_radius));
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
