/*
 * Binds one statistic row. When either variable changes, it reads the title, icon, unit and
 * statistic sub-models from the view model and passes each, with the lifecycle owner wrapper, to
 * the binder for the matching view. Each setter records a dirty bit (0x1 for the wrapper, 0x2 for
 * the view model), notifies property id 3 or 6, and requests a rebind. executeBindings then takes
 * a copy of the flags and clears them under the lock, and it applies all bindings when any of the
 * three bits is set.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.binding.GolfImageViewModelBinder;
import ca.renbedor.app.viewmodels.facility.subviewmodels.CourseStatisticsItemViewModel;

import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;

public class CourseStatisticsItemViewBindingImpl extends CourseStatisticsItemViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CourseStatisticsItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root ConstraintLayout is 0, icon 1, title 2, statistics 3 and unit 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CourseStatisticsItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed local fields, so onFieldChange has no case to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.icon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statistics.setTag(null);
        this.title.setTag(null);
        this.unit.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so the first pass binds even before any variable is set.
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
        // Ids 3 and 6 are the property ids that the two setters notify. Any other id returns
        // false, which tells the caller the variable is not part of this layout.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((CourseStatisticsItemViewModel) variable);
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
        // The dirty bit is set under the lock before the rebind request, so the pass that follows
        // sees it.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable CourseStatisticsItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one synchronized block. A setter that runs during
            // the pass therefore sets a fresh bit and causes another rebind, and its change is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        CourseStatisticsItemViewModel viewModel = mViewModel;
        LabelViewModel viewModelTitle = null;
        ImageViewModel viewModelIcon = null;
        LabelViewModel viewModelUnitNew = null;
        LabelViewModel viewModelStatNew = null;

        // The 0x7 mask covers all three bits, so a change to the wrapper alone still rereads every
        // sub-model. For example, 0x1 & 0x7 = 0x1 enters both blocks.
        if ((dirtyFlags & 0x7L) != 0) {
                // If the view model is null, all four sub-models stay null and are passed as null
                // to the binders below.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.icon
                    viewModelIcon = viewModel.getIcon();
                    // read viewModel.unit
                    viewModelUnitNew = viewModel.getUnit();
                    // read viewModel.statistic
                    viewModelStatNew = viewModel.getStatistic();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            GolfImageViewModelBinder.bind(this.icon, viewModelIcon, lifecycleOwnerWrapper, null, null);
            // The root layout is bound to the whole view model rather than to one of its
            // sub-models.
            ViewModelBinderKt.bindViewModel(this.rootLayout, viewModel, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.statistics, viewModelStatNew, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.title, viewModelTitle, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.unit, viewModelUnitNew, lifecycleOwnerWrapper);
        }
    }
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): set by invalidateAll
    flag mapping end*/
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
