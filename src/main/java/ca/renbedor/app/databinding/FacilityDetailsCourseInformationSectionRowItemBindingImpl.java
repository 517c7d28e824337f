/*
 * Binds one course-information row to its view model: a constraint-layout root holding two text
 * views, which receive the view model's title and value labels. Each setter stores its value, sets
 * a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits
 * under the instance lock and, if any of the three known bits was set, passes both labels and the
 * lifecycle owner wrapper to LabelViewModelBinder. The lock guards only mDirtyFlags, so setters
 * and the rebind pass can overlap without losing a flag.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FacilityDetailsCourseInformationSectionRowItemBindingImpl extends FacilityDetailsCourseInformationSectionRowItemBinding  {

    /**
     * No included layouts and no id-only views, so mapBindings finds the three views by their
     * binding tags alone.
     */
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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FacilityDetailsCourseInformationSectionRowItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the bindings array that mapBindings fills; indices 0 to 2 match the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FacilityDetailsCourseInformationSectionRowItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing each tag after mapping removes the binding markers from the views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pending rebind fills both text views even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones starting value with only the invalidate-all bit 0x4,
                // which still falls inside the 0x7 mask checked in executeBindings.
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
        // Id 3 is the lifecycle owner wrapper and id 6 the view model; any other id leaves the
        // binding unchanged and returns false, so the caller can tell the variable does not belong
        // to this layout.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.facility.subviewmodels.CourseInformationRowViewModel) variable);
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
            // The field is written before the bit is set, so a rebind that sees the bit also sees
            // the new wrapper.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with the same id that setVariable uses for this variable.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.facility.subviewmodels.CourseInformationRowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed local fields, so no change callback ever triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshotting and clearing under the lock means a setter that runs after this point
            // sets its bit again and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.facility.subviewmodels.CourseInformationRowViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelValue = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // With a null view model both labels stay null, and the binder is still called
                // with nulls for the two text views.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.value
                    viewModelValue = viewModel.getValue();
                }
        }
        // For example, after setViewModel alone the flags are 0x2, and 0x2 & 0x7 is nonzero, so
        // both text views are rebound, even though only the view model changed.
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.mboundView1, viewModelTitle, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.mboundView2, viewModelValue, lifecycleOwnerWrapper);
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
