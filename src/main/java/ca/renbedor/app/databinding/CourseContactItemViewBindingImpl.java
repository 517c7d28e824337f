/*
 * Drives one course contact row from two variables, a lifecycle owner wrapper and the row's view
 * model. Each setter ORs its own bit into a shared dirty word and requests a rebind.
 * executeBindings takes and clears that word under the lock and, if any bit was set, reads the
 * icon, title and information view models. It then hands the container, icon, title and
 * information views to their binders together with the same lifecycle owner. Any change rebinds
 * all four views; no view is bound on its own.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.binding.GolfImageViewModelBinder;
import ca.renbedor.app.viewmodels.facility.subviewmodels.CourseContactInformationItemViewModel;

import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;

/**
 * Binds one contact row: the whole row follows the item's action, the icon, title and information
 * their view models.
 */
public class CourseContactItemViewBindingImpl extends CourseContactItemViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public CourseContactItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the root container, 1 icon, 2 title, 3 information.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CourseContactItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super constructor takes container, icon, information, title in that order, so slot 3
        // is passed before slot 2; the casts must follow the slot map in the constructor comment
        // above.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.container.setTag(null);
        this.icon.setTag(null);
        this.information.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Ensures a first pass runs even if neither variable is ever set; the binders then receive
        // null view models.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the invalidate bit; the assignment drops the all-ones starting value,
                // and the 0x7 mask in executeBindings covers it along with both variable bits.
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
        // Only ids 3 and 6 are accepted; the cast throws if the value is of the wrong type, and
        // any other id returns false with no change.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((CourseContactInformationItemViewModel) variable);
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
            // Bit 0x1 marks the lifecycle owner; the OR keeps bits already pending from the view
            // model or from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable CourseContactInformationItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count passed up is 0, so no observed field exists to trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ImageViewModel viewModelIcon = null;
        LabelViewModel viewModelTitle = null;
        LabelViewModel viewModelInformation = null;
        CourseContactInformationItemViewModel viewModel = mViewModel;

        // With a null view model, the three sub view models stay null but are still passed to the
        // binders below, along with the null view model itself for the container.
        if ((dirtyFlags & 0x7L) != 0 && viewModel != null) {
            // read viewModel.icon
            viewModelIcon = viewModel.getIcon();
            // read viewModel.title
            viewModelTitle = viewModel.getTitle();
            // read viewModel.information
            viewModelInformation = viewModel.getInformation();
        }
        // Example: setting only the lifecycle owner gives dirtyFlags 0x1, and 0x1 & 0x7 is
        // nonzero, so all four views are rebound with the current view model and not only the
        // owner.
        if ((dirtyFlags & 0x7L) != 0) {

                ViewModelBinderKt.bindAction(this.container, viewModel, lifecycleOwnerWrapper);
                // The image binder receives null for its last two arguments here.
                GolfImageViewModelBinder.bind(this.icon, viewModelIcon, lifecycleOwnerWrapper, null, null);
                LabelViewModelBinder.bind(this.title, viewModelTitle, lifecycleOwnerWrapper);
                LabelViewModelBinder.bind(this.information, viewModelInformation, lifecycleOwnerWrapper);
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
