/*
 * Binds one scorecard table row. A CourseScorecardTableItemViewModel supplies the hole number,
 * par, yardage and handicap labels plus a style, and a LifecycleOwnerWrapper is passed to each
 * label binder. The setters set dirty bits (0x1 wrapper, 0x2 view model, 0x4 full invalidation)
 * and request a rebind, after which executeBindings runs two groups. The style bindings for the
 * root, four text views, number background and delimiter run only when bit 1 or bit 2 is set. The
 * label bindings run on any bit, because only they use the wrapper.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

@SuppressWarnings("unchecked")
public class CourseScorecardItemViewBindingImpl extends CourseScorecardItemViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.Space delimiterView;

    public CourseScorecardItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6: the root, the number background, the four text views and the
        // delimiter Space.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CourseScorecardItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the lookup tag on all seven mapped views, since none of them was found by id.
        this.handicap.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.delimiterView = (android.widget.Space) bindings[6];
        this.delimiterView.setTag(null);
        this.number.setTag(null);
        this.numberBackground.setTag(null);
        this.par.setTag(null);
        this.yardage.setTag(null);
        setRootTag(root);
        // Sets only bit 2, so the first pass runs both the style group and the label group.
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
        // Ids 3 and 6 select the wrapper and the view model; an unknown id returns false.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.facility.scorecard.subviewmodels.CourseScorecardTableItemViewModel) variable);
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
            // Bit 0 reaches only the label group: 0x1 & 0x6 is 0, so the styles stay as they were.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.facility.scorecard.subviewmodels.CourseScorecardTableItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 reaches both groups, because the style also comes from the view model.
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
        ca.renbedor.app.viewmodels.facility.scorecard.subviewmodels.CourseScorecardTableItemViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelPar = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelYardage = null;
        ca.renbedor.app.viewmodels.facility.scorecard.subviewmodels.CourseScorecardTableItemStyle viewModelStyle = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelHoleNumber = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelHandicap = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model, every label stays null and each binder receives null.
                if (viewModel != null) {
                    // read viewModel.par
                    viewModelPar = viewModel.getPar();
                    // read viewModel.yardage
                    viewModelYardage = viewModel.getYardage();
                    // read viewModel.number
                    viewModelHoleNumber = viewModel.getNumber();
                    // read viewModel.handicap
                    viewModelHandicap = viewModel.getHandicap();
                }


                // The style is read only when the style group will run. When only bit 0 is set it
                // stays null, but it is not used.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.style
                            viewModelStyle = viewModel.getStyle();
                        }
                }
        }
        // Example: after setViewModel, dirtyFlags is 0x2 and 0x2 & 0x6 is 2. Every text view and
        // the root then get bindStyle, the delimiter gets bindDelimiter and the number background
        // gets bindHoleStyle, even when the style is null.
        if ((dirtyFlags & 0x6L) != 0) {

            ca.renbedor.app.binding.CourseScorecardBinding.bindStyle(this.handicap, viewModelStyle);
            ca.renbedor.app.binding.CourseScorecardBinding.bindStyle(this.rootLayout, viewModelStyle);
            ca.renbedor.app.binding.CourseScorecardBinding.bindDelimiter(this.delimiterView, viewModelStyle);
            ca.renbedor.app.binding.CourseScorecardBinding.bindStyle(this.number, viewModelStyle);
            ca.renbedor.app.binding.CourseScorecardBinding.bindHoleStyle(this.numberBackground, viewModelStyle);
            ca.renbedor.app.binding.CourseScorecardBinding.bindStyle(this.par, viewModelStyle);
            ca.renbedor.app.binding.CourseScorecardBinding.bindStyle(this.yardage, viewModelStyle);
        }
        // Runs on any bit. After only setLifecycleOwnerWrapper (0x1), the four labels rebind with
        // the new wrapper and the previously set view model.
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.handicap, viewModelHandicap, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.number, viewModelHoleNumber, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.par, viewModelPar, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.yardage, viewModelYardage, lifecycleOwnerWrapper);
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
