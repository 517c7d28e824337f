/*
 * Binds a green-info panel layout of eleven views to a view model and a lifecycle owner wrapper.
 * Each of the two setters stores its value, sets a dirty bit and requests a rebind: 0x1 for the
 * wrapper and 0x2 for the view model, while invalidateAll sets 0x4. executeBindings later takes
 * and clears those bits under the object's lock, reads every label and the icon from the view
 * model, and hands each one with the wrapper to a static binder for its view. Any set bit rebinds
 * all eleven views, so no single property is updated on its own.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class HoleByHoleGpsPageGreenInfoPanelBindingImpl extends HoleByHoleGpsPageGreenInfoPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings finds every view through the tagged indices it fills
        // rather than through included layouts or id lookups.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any bind runs.
     */
    private long mDirtyFlags = -1L;

    public HoleByHoleGpsPageGreenInfoPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 11 slots, one per view index 0 to 10, which the private
        // constructor casts to the view types below; index 0 is the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HoleByHoleGpsPageGreenInfoPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Tags are cleared on each mapped view once the array is built, so the tags read while
        // mapping are not left on the views.
        this.backTitle.setTag(null);
        this.backUnit.setTag(null);
        this.backValue.setTag(null);
        this.centerIcon.setTag(null);
        this.centerTitle.setTag(null);
        this.centerUnit.setTag(null);
        this.centerValue.setTag(null);
        this.frontTitle.setTag(null);
        this.frontUnit.setTag(null);
        this.frontValue.setTag(null);
        this.root.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Sets the full-invalidate bit so the first executeBindings fills every view even though
        // no variable has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock guards mDirtyFlags, which setters write and executeBindings swaps to
                // zero; overwriting any pending 0x1 or 0x2 bits with 0x4 loses nothing, because
                // 0x4 alone already passes the 0x7 test.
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
        // 3 and 6 are the same ids the two setters pass to notifyPropertyChanged; a value of the
        // wrong type under either id fails at the cast with ClassCastException.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleGreenInfoPanelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // False tells the caller that this layout has no variable with the given id, and
            // nothing is changed.
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // The field is written before the bit is set under the lock, so a pass that takes bit 0x1
        // in executeBindings sees this value.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that property 3 changed, then schedules
        // executeBindings instead of binding at once.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleGreenInfoPanelViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can ever mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step, so a setter called during the bind sets
        // a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleGreenInfoPanelViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelGetFrontTitleGet = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelGetCenterIconGet = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelGetCenterTitle = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelGetBackValue = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelGetBackTitle = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelGetFrontValueGet = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelYardageUnit = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelGetCenterValueGet = null;

        // 0x7 covers all three bits. For example, after setViewModel alone dirtyFlags is 0x2, and
        // 0x2 & 0x7 = 2, so every getter is read again, not just the one that changed.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model all eight locals stay null, and the binders below still
                // run and receive null for every label and the icon.
                if (viewModel != null) {
                    // read viewModel.getFrontTitle()
                    viewModelGetFrontTitleGet = viewModel.getFrontTitle();
                    // read viewModel.getCenterIcon()
                    viewModelGetCenterIconGet = viewModel.getCenterIcon();
                    // read viewModel.getCenterTitle()
                    viewModelGetCenterTitle = viewModel.getCenterTitle();
                    // read viewModel.getBackValue()
                    viewModelGetBackValue = viewModel.getBackValue();
                    // read viewModel.getBackTitle()
                    viewModelGetBackTitle = viewModel.getBackTitle();
                    // read viewModel.getFrontValue()
                    viewModelGetFrontValueGet = viewModel.getFrontValue();
                    // read viewModel.getYardageUnit()
                    viewModelYardageUnit = viewModel.getYardageUnit();
                    // read viewModel.getCenterValue()
                    viewModelGetCenterValueGet = viewModel.getCenterValue();
                }
        }
        // Same test as above, so any pass that reads the view model also pushes the results to
        // every view.
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.backTitle, viewModelGetBackTitle, lifecycleOwnerWrapper);
            // The single yardage-unit label is bound to backUnit, centerUnit and frontUnit alike,
            // so all three unit views take the same source.
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.backUnit, viewModelYardageUnit, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.backValue, viewModelGetBackValue, lifecycleOwnerWrapper);
            // The icon goes through the app's own image binder, with both trailing arguments
            // passed as null.
            ca.renbedor.app.binding.GolfImageViewModelBinder.bind(this.centerIcon, viewModelGetCenterIconGet, lifecycleOwnerWrapper, null, null);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.centerTitle, viewModelGetCenterTitle, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.centerUnit, viewModelYardageUnit, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.centerValue, viewModelGetCenterValueGet, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.frontTitle, viewModelGetFrontTitleGet, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.frontUnit, viewModelYardageUnit, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.frontValue, viewModelGetFrontValueGet, lifecycleOwnerWrapper);
            // The root is bound to the whole view model rather than a single label, with the same
            // lifecycle wrapper.
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.root, viewModel, lifecycleOwnerWrapper);
        }
    }
}
