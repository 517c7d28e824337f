/*
 * Binds the section root, logo, message, item carousel and open button to a
 * CourseHallOfFameSectionViewModel. Setters store a variable, set its dirty bit and request a
 * rebind. The rebind pass swaps the flags to zero and reads the four child view models. Only when
 * both the view model and the lifecycle wrapper are present does it hand each one to its binder.
 * While either is null, a pass changes nothing and the views keep what they last showed.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.binding.ButtonBinding;
import ca.renbedor.app.binding.CommonBinding;
import ca.renbedor.app.binding.GolfImageViewModelBinder;
import ca.renbedor.app.viewmodels.tab.courses.subviewmodel.CourseHallOfFameItemViewModel;
import ca.renbedor.app.viewmodels.tab.courses.subviewmodel.CourseHallOfFameSectionViewModel;

import com.dralanor.trikot.viewmodels.ButtonViewModel;
import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ListViewModel;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;

/**
 * Binds the hall of fame section of the courses screen: logo, message, the carousel of
 * course_hall_of_fame_item_view cells and the open button. The root follows the section's hidden
 * state.
 */
public class CourseHallOfFameSectionViewBindingImpl extends CourseHallOfFameSectionViewBinding  {

    /**
     * Both tables are null, so every view is found through its binding tag alone.
     */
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

    public CourseHallOfFameSectionViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 the root, 1 logo, 2 message, 3 items, 4 button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Super takes button, items, logo, message in that order, which is not slot order: button is
     * slot 4, items slot 3, logo 1, message 2.
     */
    private CourseHallOfFameSectionViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ca.renbedor.app.common.view.Button) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared once mapBindings has used them; setRootTag then records this binding on
        // the root view.
        this.button.setTag(null);
        this.items.setTag(null);
        this.logo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.message.setTag(null);
        setRootTag(root);
        // Sets 0x4 so the first pass runs with no variable set yet; with both still null, that
        // pass binds nothing.
        invalidateAll();
    }

    /**
     * Setting 0x4 alone is enough to pass the 0x7 test in executeBindings and force a full pass.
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
     * Id 3 is the lifecycle wrapper and 6 the view model, as the setters' notifyPropertyChanged
     * calls show; a wrong type throws ClassCastException and unknown ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((CourseHallOfFameSectionViewModel) variable);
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
    public void setViewModel(@Nullable CourseHallOfFameSectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Always false: the binding was built with zero local fields, so nothing observable is
     * registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Take-and-zero under the lock keeps a concurrent setter's bit for the next pass instead
        // of wiping it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ImageViewModel viewModelLogo = null;
        LabelViewModel viewModelMessage = null;
        ListViewModel<CourseHallOfFameItemViewModel> viewModelCarouselItems = null;
        ButtonViewModel viewModelOpenButton = null;
        CourseHallOfFameSectionViewModel viewModel = mViewModel;

        // Example: setting the wrapper first gives 0x1. The view model is still null, so nothing
        // is read, and the guard below skips binding until setViewModel adds 0x2.
        if ((dirtyFlags & 0x7L) != 0 && viewModel != null) {
            // read viewModel.logo
            viewModelLogo = viewModel.getLogo();
            // read viewModel.message
            viewModelMessage = viewModel.getMessage();
            // read viewModel.carouselItems
            viewModelCarouselItems = viewModel.getCarouselItems();
            // read viewModel.openButton
            viewModelOpenButton = viewModel.getOpenButton();
        }
        // The section is bound once both variables are set; the binders below take non-null
        // values.
        if ((dirtyFlags & 0x7L) != 0 && viewModel != null && lifecycleOwnerWrapper != null) {

                ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
                GolfImageViewModelBinder.bind(this.logo, viewModelLogo, lifecycleOwnerWrapper, null, null);
                LabelViewModelBinder.bind(this.message, viewModelMessage, lifecycleOwnerWrapper);
                // The item layout id is passed with the list, so the carousel's rows use
                // course_hall_of_fame_item_view.
                CommonBinding.bindListViewModelWithLayout(this.items, viewModelCarouselItems, lifecycleOwnerWrapper, R.layout.course_hall_of_fame_item_view);
                ButtonBinding.bindButton(this.button, viewModelOpenButton, lifecycleOwnerWrapper);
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
