/*
 * Binds a hole header layout to a header view model and a lifecycle wrapper. Each setter stores
 * its variable, sets a dirty bit (0x1 wrapper, 0x2 view model) and requests a rebind;
 * invalidateAll sets 0x4 to force a full pass. executeBindings later takes and clears the bits,
 * reads the close button and four label view models from the view model, and passes each to its
 * binder along with the wrapper. mDirtyFlags is shared by the setters and the binding pass and is
 * touched only inside synchronized blocks on this instance.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.renbedor.app.R;

public class HoleByHoleStatsHeaderBindingImpl extends HoleByHoleStatsHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions take slots 6, 7 and 8, after the bound
        // views in slots 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.par_handicap_section, 6);
        sViewsWithIds.put(R.id.header_info_divider, 7);
        sViewsWithIds.put(R.id.holeNumberPrefix, 8);
    }
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true from the moment the field
     * exists until the first binding pass clears it.
     */
    private long mDirtyFlags = -1L;

    public HoleByHoleStatsHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns an array indexed by slot; the
        // size 9 must be the highest slot used below plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HoleByHoleStatsHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout passed as header, and slots 6 to 8 are the ids
        // registered in the static block; the order follows the parent constructor's parameters,
        // not slot order. The local field count of 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (ca.renbedor.app.common.view.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tag that marked each bound view in the layout, so those tags are free once
        // the views are mapped.
        this.closeButton.setTag(null);
        this.handicap.setTag(null);
        this.header.setTag(null);
        this.holeNumber.setTag(null);
        this.par.setTag(null);
        this.yardage.setTag(null);
        // Storing this binding on the root lets a later bind or lookup on the same view return
        // this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the one bit no setter uses, and the pass mask 0x7 covers it, so a full
                // invalidation always rebinds every child.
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
        // Variable id 3 is the lifecycle wrapper and 6 the view model; any other id returns false,
        // and a value of the wrong type fails on the cast.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleHeaderViewModel) variable);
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
            mDirtyFlags |= 0x1L;
        }
        // Observers hear of the change at once, while requestRebind only schedules executeBindings
        // for later.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleHeaderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under one lock means a setter that runs during this pass
        // sets a fresh bit and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleHeaderViewModel viewModel = mViewModel;

        com.dralanor.trikot.viewmodels.LabelViewModel viewModelParViewModel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelYardageViewModel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelHandicapViewModel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelHoleNumberViewModel = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelCloseButtonViewModel = null;

        // Any of the three bits rebinds all five children, because every binder call below takes
        // both a child view model and the wrapper.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model the five children stay null, and null is what each binder
                // receives.
                if (viewModel != null) {
                    // read viewModel.handicap
                    viewModelHandicapViewModel = viewModel.getHandicap();
                    // read viewModel.par
                    viewModelParViewModel = viewModel.getPar();
                    // read viewModel.yardage
                    viewModelYardageViewModel = viewModel.getYardage();
                    // read viewModel.holeNumber
                    viewModelHoleNumberViewModel = viewModel.getHoleNumber();
                    // read viewModel.closeButton
                    viewModelCloseButtonViewModel = viewModel.getCloseButton();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ca.renbedor.app.binding.ButtonBinding.bindButton(this.closeButton, viewModelCloseButtonViewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.handicap, viewModelHandicapViewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.holeNumber, viewModelHoleNumberViewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.par, viewModelParViewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.yardage, viewModelYardageViewModel, lifecycleOwnerWrapper);
        }
    }
}
