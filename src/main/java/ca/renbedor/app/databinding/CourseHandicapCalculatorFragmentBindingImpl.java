/*
 * Binds the calculator screen. It locates the views and four nested input bindings in the inflated
 * layout, and on each rebind copies values from the view model into them. Setters and child change
 * callbacks only record bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock and uses them to decide which views to refresh. The
 * lifecycle owner and the wrapper are pushed down to each nested binding, and pending work in the
 * children is flushed at the end of every pass, so the whole tree updates together.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.renbedor.app.R;

public class CourseHandicapCalculatorFragmentBindingImpl extends CourseHandicapCalculatorFragmentBinding {

    /**
     * Describes four included input layouts, all children of the view in slot 1, placed into
     * binding slots 6 to 9. Slot 10 holds the header, which is found by its id rather than by a
     * tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"course_handicap_calculator_input_view", "course_handicap_calculator_input_view", "course_handicap_calculator_input_view", "course_handicap_calculator_input_view"},
            new int[] {6, 7, 8, 9},
            new int[] {R.layout.course_handicap_calculator_input_view,
                R.layout.course_handicap_calculator_input_view,
                R.layout.course_handicap_calculator_input_view,
                R.layout.course_handicap_calculator_input_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 10);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final ca.renbedor.app.common.view.Button mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;

    // Dirty bits: 0x1 rating, 0x2 par, 0x4 handicapIndex, 0x8 slope,
    // 0x10 lifecycleOwnerWrapper, 0x20 viewModel, 0x40 full rebind
    private long mDirtyFlags = -1L;

    public CourseHandicapCalculatorFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-slot array: 0 is the scroll view, 1 the inner container, 2 the
        // title, 3 the close button, 4 the result label, 5 the result value text, 6 to 9 the
        // included bindings, and 10 the header.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CourseHandicapCalculatorFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: handicapIndex comes from slot 6, slope from 7,
        // rating from 8 and par from 9.
        super(bindingComponent, root, 4
            , (ca.renbedor.app.databinding.CourseHandicapCalculatorInputViewBinding) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (ca.renbedor.app.databinding.CourseHandicapCalculatorInputViewBinding) bindings[9]
            , (ca.renbedor.app.databinding.CourseHandicapCalculatorInputViewBinding) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (ca.renbedor.app.databinding.CourseHandicapCalculatorInputViewBinding) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // Links each included binding to this one, so a child's rebind requests are handled
        // through this binding's rebind.
        setContainedBinding(this.handicapIndex);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView3 = (ca.renbedor.app.common.view.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setContainedBinding(this.par);
        setContainedBinding(this.rating);
        this.resultLabel.setTag(null);
        this.root.setTag(null);
        setContainedBinding(this.slope);
        this.title.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the views are filled even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Any pending bits are replaced because 0x40 is
                // part of every mask tested in executeBindings, so every branch runs anyway.
                mDirtyFlags = 0x40L;
        }
        // Children are invalidated as well because their bindings run from this one's
        // executeBindings and they also need a full pass.
        handicapIndex.invalidateAll();
        slope.invalidateAll();
        rating.invalidateAll();
        par.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding or any of the four children has dirty bits. The
            // check stops at the first one it finds.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (handicapIndex.hasPendingBindings()) {
            return true;
        }
        if (slope.hasPendingBindings()) {
            return true;
        }
        if (rating.hasPendingBindings()) {
            return true;
        }
        if (par.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was ignored. A value of the wrong type for id 3 or id 6 throws ClassCastException.
        boolean variableSet = true;
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.handicap.CourseHandicapCalculatorViewModel) variable);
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
            // Bit 0x10 triggers two kinds of work: the branches that rebind the button and labels,
            // and the branch that hands the wrapper to the children.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.handicap.CourseHandicapCalculatorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 triggers every view model branch: the top-level labels, the close button
            // and the four stat view models.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each included binding receives the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        handicapIndex.setLifecycleOwner(lifecycleOwner);
        slope.setLifecycleOwner(lifecycleOwner);
        rating.setLifecycleOwner(lifecycleOwner);
        par.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 3 map to rating, par, handicap index and slope. Any other id
        // returns false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeRating((ca.renbedor.app.databinding.CourseHandicapCalculatorInputViewBinding) object, fieldId);
            case 1 :
                return onChangePar((ca.renbedor.app.databinding.CourseHandicapCalculatorInputViewBinding) object, fieldId);
            case 2 :
                return onChangeHandicapIndex((ca.renbedor.app.databinding.CourseHandicapCalculatorInputViewBinding) object, fieldId);
            case 3 :
                return onChangeSlope((ca.renbedor.app.databinding.CourseHandicapCalculatorInputViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRating(ca.renbedor.app.databinding.CourseHandicapCalculatorInputViewBinding object, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and returns true. Any other field id is reported as
        // unhandled; the three callbacks below follow the same rule with their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePar(ca.renbedor.app.databinding.CourseHandicapCalculatorInputViewBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHandicapIndex(ca.renbedor.app.databinding.CourseHandicapCalculatorInputViewBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSlope(ca.renbedor.app.databinding.CourseHandicapCalculatorInputViewBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock. A setter that runs during this
            // pass therefore sets fresh bits that schedule another pass, so its change is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.handicap.CourseHandicapCalculatorViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelCloseButton = null;
        ca.renbedor.app.viewmodels.handicap.subviewmodels.CourseHandicapStatViewModel viewModelSlope = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelResultValue = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelResultLabel = null;
        ca.renbedor.app.viewmodels.handicap.subviewmodels.CourseHandicapStatViewModel viewModelRating = null;
        ca.renbedor.app.viewmodels.handicap.subviewmodels.CourseHandicapStatViewModel viewModelPar = null;
        ca.renbedor.app.viewmodels.handicap.subviewmodels.CourseHandicapStatViewModel viewModelHandicapIndex = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;

        // 0x70 covers the wrapper, the view model and a full rebind. If the view model is null,
        // the four getters are skipped and the button and labels are bound with null view models.
        if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    viewModelCloseButton = viewModel.getCloseButton();
                    viewModelResultValue = viewModel.getResultValue();
                    viewModelResultLabel = viewModel.getResultLabel();
                    viewModelTitle = viewModel.getTitle();
                }
                // The stat view models are fetched only when the view model changed or a full
                // rebind runs. After a wrapper-only change they stay null but are never applied,
                // because the branch that passes them to the children checks the same 0x60 mask.
                if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                    viewModelSlope = viewModel.getSlope();
                    viewModelRating = viewModel.getRating();
                    viewModelPar = viewModel.getPar();
                    viewModelHandicapIndex = viewModel.getHandicapIndex();
                }
        }
        // Runs on a full rebind only. Every input gets the button_radius corner radius, and only
        // the handicap index input is flagged as handicap, which makes its child binding pick the
        // phone input type.
        if ((dirtyFlags & 0x40L) != 0) {
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.handicapIndex.getRoot(), getRoot().getResources().getDimension(ca.renbedor.app.R.dimen.button_radius));
            this.handicapIndex.setHandicap(true);
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.par.getRoot(), getRoot().getResources().getDimension(ca.renbedor.app.R.dimen.button_radius));
            this.par.setHandicap(false);
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.rating.getRoot(), getRoot().getResources().getDimension(ca.renbedor.app.R.dimen.button_radius));
            this.rating.setHandicap(false);
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.slope.getRoot(), getRoot().getResources().getDimension(ca.renbedor.app.R.dimen.button_radius));
            this.slope.setHandicap(false);
        }
        // For example, setLifecycleOwnerWrapper alone leaves dirty bits at 0x10. 0x10 & 0x50 is
        // nonzero, so the children get the new wrapper. 0x10 & 0x60 is zero, so their view models
        // are left as they were.
        if ((dirtyFlags & 0x50L) != 0) {
                this.handicapIndex.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                this.par.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                this.rating.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                this.slope.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x60L) != 0) {
                this.handicapIndex.setViewModel(viewModelHandicapIndex);
                this.par.setViewModel(viewModelPar);
                this.rating.setViewModel(viewModelRating);
                this.slope.setViewModel(viewModelSlope);
        }
        if ((dirtyFlags & 0x70L) != 0) {
                // Each binder takes the wrapper together with the view model, so these calls rerun
                // when either one changes.
                ca.renbedor.app.binding.ButtonBinding.bindButton(this.mboundView3, viewModelCloseButton, lifecycleOwnerWrapper);
                com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.mboundView5, viewModelResultValue, lifecycleOwnerWrapper);
                com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.resultLabel, viewModelResultLabel, lifecycleOwnerWrapper);
                com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, viewModelTitle, lifecycleOwnerWrapper);
        }
        // Runs each child's pending bindings now, after the values above were set on it. One pass
        // then updates the whole screen, whichever dirty bits were set here.
        executeBindingsOn(handicapIndex);
        executeBindingsOn(slope);
        executeBindingsOn(rating);
        executeBindingsOn(par);
    }
}
