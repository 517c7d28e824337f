/*
 * Connects one hall of fame cell to its CourseHallOfFameItemViewModel and lifecycle wrapper. Each
 * setter stores its value, sets a dirty bit and asks for a rebind. The rebind pass later takes and
 * clears all bits at once and rereads the image and title. It then pushes the action, image and
 * title to the views. Because the 0x7 mask covers every bit, any single change rebinds all three
 * views.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.binding.GolfImageViewModelBinder;
import ca.renbedor.app.viewmodels.tab.courses.subviewmodel.CourseHallOfFameItemViewModel;

import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;

/**
 * Binds one hall of fame cell: the whole cell follows the item's action, the image and the title
 * their view models.
 */
public class CourseHallOfFameItemViewBindingImpl extends CourseHallOfFameItemViewBinding  {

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
    private final android.widget.LinearLayout mboundView0;

    public CourseHallOfFameItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root, 1 image, 2 title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * The casts fix each slot's view type: slot 0 is a LinearLayout, 1 an ImageView, 2 a TextView.
     * If the layout puts another view type in a slot, the cast throws ClassCastException.
     */
    private CourseHallOfFameItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find the views; setRootTag then stores this
        // binding on the root so it can be looked up from the view.
        this.image.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags rather than adding to them: 0x4 alone still passes the 0x7 test, so the
     * next pass rebinds everything.
     */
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

    /**
     * Routes by variable id: 3 goes to the lifecycle wrapper setter and 6 to the view model
     * setter, the same ids those setters announce. Any other id returns false, telling the caller
     * the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((CourseHallOfFameItemViewModel) variable);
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
    public void setViewModel(@Nullable CourseHallOfFameItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * The base was built with zero local fields, so no observable field is ever registered and
     * this never has a change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are taken and zeroed under the lock, so a setter running during this pass sets a
        // fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ImageViewModel viewModelImage = null;
        LabelViewModel viewModelTitle = null;
        CourseHallOfFameItemViewModel viewModel = mViewModel;

        // Example: calling only setViewModel leaves flags 0x2; 0x2 & 0x7 = 2, so image and title
        // are reread. With a null view model both stay null.
        if ((dirtyFlags & 0x7L) != 0 && viewModel != null) {
            // read viewModel.image
            viewModelImage = viewModel.getImage();
            // read viewModel.title
            viewModelTitle = viewModel.getTitle();
        }
        // Unlike the section binding, this runs with whatever is set, so a null view model or
        // wrapper is passed straight on to all three binders.
        if ((dirtyFlags & 0x7L) != 0) {

                ViewModelBinderKt.bindAction(this.mboundView0, viewModel, lifecycleOwnerWrapper);
                GolfImageViewModelBinder.bind(this.image, viewModelImage, lifecycleOwnerWrapper, null, null);
                LabelViewModelBinder.bind(this.title, viewModelTitle, lifecycleOwnerWrapper);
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
