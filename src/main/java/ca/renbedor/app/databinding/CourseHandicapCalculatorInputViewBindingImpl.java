/*
 * Binds one input row. Each setter stores the stat view model, the lifecycle owner wrapper or the
 * handicap flag, marks a dirty bit and requests a rebind. executeBindings later reads and clears
 * the bits to decide what to refresh. The handicap flag chooses the keyboard input type of the
 * text field, while the view model supplies the label and the text field state, both bound
 * together with the wrapper. The row has no included layouts and observes no fields of its own, so
 * every change comes through its setters or invalidateAll.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CourseHandicapCalculatorInputViewBindingImpl extends CourseHandicapCalculatorInputViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no includes and no id-only views, so all three views are found by tag during
        // mapping.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // Dirty bits: 0x1 lifecycleOwnerWrapper, 0x2 handicap, 0x4 viewModel, 0x8 full rebind
    private long mDirtyFlags = -1L;

    public CourseHandicapCalculatorInputViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the row container, 1 the text field and 2 the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CourseHandicapCalculatorInputViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange below has nothing to handle and always returns
        // false.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.input.setTag(null);
        this.label.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x8, which satisfies both masks tested in
                // executeBindings.
                mDirtyFlags = 0x8L;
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
        // Ids 3, 2 and 6 route to the wrapper, handicap and view model setters. Any other id
        // returns false.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (2 == variableId) {
            setHandicap((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.handicap.subviewmodels.CourseHandicapStatViewModel) variable);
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
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setHandicap(@Nullable java.lang.Boolean Handicap) {
        this.mHandicap = Handicap;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.handicap.subviewmodels.CourseHandicapStatViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        int inputType = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        java.lang.Boolean handicap = mHandicap;
        ca.renbedor.app.viewmodels.handicap.subviewmodels.CourseHandicapStatViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.InputTextViewModel viewModelInputTextField = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelLabel = null;

        // 0xd covers the wrapper, the view model and a full rebind. The handicap bit alone does
        // not refetch the label and text field view models.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelLabel = viewModel.getLabel();
                    viewModelInputTextField = viewModel.getInputTextField();
                }
        }
        // 0xa covers the handicap flag and a full rebind. safeUnbox turns a null flag into false,
        // so a row whose flag was never set gets the decimal number type. For example,
        // setHandicap(true) sets 0x2: this branch picks TYPE_CLASS_PHONE, and both 0xd branches
        // are skipped.
        if ((dirtyFlags & 0xaL) != 0) {
                boolean handicapValue = androidx.databinding.ViewDataBinding.safeUnbox(handicap);
                dirtyFlags |= handicapValue ? 0x20L : 0x10L;
                // The handicap index field uses a phone keypad, the other fields a decimal keypad
                inputType = handicapValue ? android.text.InputType.TYPE_CLASS_PHONE : (android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        // inputType stays 0 when this mask misses, but the same mask guards this call, so 0 is
        // never applied.
        if ((dirtyFlags & 0xaL) != 0 && getBuildSdkInt() >= 3) {
                this.input.setInputType(inputType);
        }
        if ((dirtyFlags & 0xdL) != 0) {
                // Both binders take the wrapper. A new wrapper alone (bit 0x1) therefore rebinds
                // the text field and label with the current view model.
                com.dralanor.trikot.viewmodels.InputTextViewModelBinder.bind(this.input, viewModelInputTextField, lifecycleOwnerWrapper);
                com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.label, viewModelLabel, lifecycleOwnerWrapper);
        }
    }
}
