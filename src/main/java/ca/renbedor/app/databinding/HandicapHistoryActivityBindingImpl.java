/*
 * Binds the handicap history screen, including two nested empty-view bindings, to its view model.
 * Static tables tell mapBindings where the included layouts and the id-only views sit in an
 * 11-slot array. The constructor registers the nested bindings and schedules the first bind.
 * Setters, nested-binding changes and invalidateAll all set dirty bits. executeBindings reads the
 * view model, pushes values into the nested bindings and the binder helpers, and then runs the
 * nested bindings in the same pass. The lifecycle owner, invalidation and pending checks are
 * forwarded to both nested bindings.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

public class HandicapHistoryActivityBindingImpl extends HandicapHistoryActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 11 slots in total. Slot 1, the container, includes empty_view twice, at slots
        // 7 and 8. The graph and separator have no binding tag, so they are found by id at slots 9
        // and 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"empty_view", "empty_view"},
            new int[] {7, 8},
            new int[] {R.layout.empty_view, R.layout.empty_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.graph, 9);
        sViewsWithIds.put(R.id.separator, 10);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    private final ca.renbedor.app.common.view.Button closeButton;
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    private final android.widget.ProgressBar loadingIndicator;
    /**
     * Dirty bits: 0x1 for a change in emptyView, 0x2 for a change in errorView, 0x4 for the
     * wrapper, 0x8 for the view model and 0x10 for full invalidation.
     */
    private long mDirtyFlags = -1L;
    public HandicapHistoryActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HandicapHistoryActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 covers the two nested bindings, which use local ids 0 and 1. Slot 8
        // becomes emptyView and slot 7 becomes errorView, following the parameter order of the
        // super constructor.
        super(bindingComponent, root, 2
            , (ca.renbedor.app.databinding.EmptyViewBinding) bindings[8]
            , (ca.renbedor.app.databinding.EmptyViewBinding) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (com.github.mikephil.charting.charts.LineChart) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[10]
            );
        // Registering the nested bindings routes their changes back through onFieldChange.
        setContainedBinding(this.emptyView);
        setContainedBinding(this.errorView);
        this.filterButton.setTag(null);
        this.handicapCalculationNote.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.container.setTag(null);
        this.closeButton = (ca.renbedor.app.common.view.Button) bindings[3];
        this.closeButton.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.contentLayout.setTag(null);
        this.loadingIndicator = (android.widget.ProgressBar) bindings[6];
        this.loadingIndicator.setTag(null);
        // The graph and separator carry no binding tag, so only the tagged views are cleared here.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both nested bindings are invalidated as well, so a full rebind also refreshes
                // their content.
                mDirtyFlags = 0x10L;
        }
        errorView.invalidateAll();
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work exists if this binding or either nested binding still has dirty state.
        if (errorView.hasPendingBindings()) {
            return true;
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.profile.handicaphistory.MemberHandicapHistoryViewModel) variable);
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
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.profile.handicaphistory.MemberHandicapHistoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The nested bindings receive the same owner, so their live-data observation follows the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        errorView.setLifecycleOwner(lifecycleOwner);
        emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only fieldId 0 marks a bit here. No branch in executeBindings tests 0x1 or 0x2,
                // so such a change only triggers a pass that ends by running the nested bindings.
                return onChangeEmptyView((ca.renbedor.app.databinding.EmptyViewBinding) object, fieldId);
            case 1 :
                return onChangeErrorView((ca.renbedor.app.databinding.EmptyViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyView(ca.renbedor.app.databinding.EmptyViewBinding EmptyView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorView(ca.renbedor.app.databinding.EmptyViewBinding ErrorView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so changes made during the bind
        // schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.profile.handicaphistory.MemberHandicapHistoryViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ViewModel viewModelContentViewModel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelHandicapCalculationNote = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelCloseButton = null;
        com.dralanor.trikot.viewmodels.ViewModel viewModelLoadingViewModel = null;
        ca.renbedor.app.viewmodels.common.EmptyViewViewModel viewModelErrorViewModel = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelFilterButton = null;
        ca.renbedor.app.viewmodels.common.EmptyViewViewModel viewModelEmptyViewModel = null;

        // 0x1c is the wrapper, view model and invalidation bits combined. For example, setting
        // only the wrapper gives 0x4, which reads the five values here and rebinds the views
        // below.
        if ((dirtyFlags & 0x1cL) != 0) {



                if (viewModel != null) {
                    // read viewModel.contentViewModel
                    viewModelContentViewModel = viewModel.getContentViewModel();
                    // read viewModel.handicapCalculationNote
                    viewModelHandicapCalculationNote = viewModel.getHandicapCalculationNote();
                    // read viewModel.closeButton
                    viewModelCloseButton = viewModel.getCloseButton();
                    // read viewModel.loadingViewModel
                    viewModelLoadingViewModel = viewModel.getLoadingViewModel();
                    // read viewModel.filterButton
                    viewModelFilterButton = viewModel.getFilterButton();
                }
                // 0x18 excludes the wrapper bit. In the wrapper-only case (0x4) the error and
                // empty view models are not read, and the later 0x18 branch is skipped, so the
                // nested view models are left unchanged.
                if ((dirtyFlags & 0x18L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.errorViewModel
                            viewModelErrorViewModel = viewModel.getErrorViewModel();
                            // read viewModel.emptyViewModel
                            viewModelEmptyViewModel = viewModel.getEmptyViewModel();
                        }
                }
        }
        // 0x14 means the wrapper or a full invalidation. The nested bindings get the new wrapper
        // even when the view model did not change.
        if ((dirtyFlags & 0x14L) != 0) {

            this.emptyView.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.errorView.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The view models are assigned crosswise to the matching nested binding: the
            // empty-state model goes to emptyView and the error model goes to errorView.
            this.emptyView.setViewModel(viewModelEmptyViewModel);
            this.errorView.setViewModel(viewModelErrorViewModel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.filterButton, viewModelFilterButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.handicapCalculationNote, viewModelHandicapCalculationNote, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.ButtonBinding.bindButton(this.closeButton, viewModelCloseButton, lifecycleOwnerWrapper);
            // The content layout and the loading indicator are driven by generic view models
            // through the same binder.
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.contentLayout, viewModelContentViewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.loadingIndicator, viewModelLoadingViewModel, lifecycleOwnerWrapper);
        }
        // The nested bindings run last, after their variables were set above, so they bind the new
        // values in this same pass.
        executeBindingsOn(errorView);
        executeBindingsOn(emptyView);
    }
}
