/*
 * Binds the round-summary screen to a RoundSummaryViewModel and a LifecycleOwnerWrapper, and
 * drives a nested empty_view binding used as the error view. The setters and the nested binding's
 * change callback each set a bit in mDirtyFlags; executeBindings snapshots and clears those bits
 * under a lock. It then reads the loading, content, back, share and title view models, binds the
 * buttons, label and progress bar, forwards the error view model and wrapper to the nested
 * binding, and runs that binding last. invalidateAll, hasPendingBindings and setLifecycleOwner
 * also reach into the nested binding, keeping parent and child in step.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RoundSummaryFragmentBindingImpl extends RoundSummaryFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include table has 10 slots and records that the root, index 0, contains one
        // empty_view include whose binding goes into slot 7 of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0
            , new String[] {"empty_view"}
            , new int[] {7}
            , new int[] {ca.renbedor.app.R.layout.empty_view});
        // toolbar and content_container are located by id into slots 8 and 9, matching the casts
        // in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ca.renbedor.app.R.id.toolbar, 8);
        sViewsWithIds.put(ca.renbedor.app.R.id.content_container, 9);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    @NonNull
    private final android.widget.ProgressBar loadingProgressBar;
    @NonNull
    private final ca.renbedor.app.common.view.Button shareButtonView;

    /**
     * Bits: 0x1 the error view changed, 0x2 the wrapper, 0x4 the view model, 0x8 a full refresh;
     * -1 sets all of them until the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public RoundSummaryFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RoundSummaryFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for the error view binding that onFieldChange
        // watches; bindings slots must match these casts, e.g. 5 for deleteButton and 6 for
        // submitButton.
        super(bindingComponent, root, 1
            , (ca.renbedor.app.common.view.Button) bindings[2]
            , (android.widget.FrameLayout) bindings[9]
            , (ca.renbedor.app.common.view.Button) bindings[5]
            , (ca.renbedor.app.databinding.EmptyViewBinding) bindings[7]
            , (ca.renbedor.app.common.view.Button) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            );
        this.closeButton.setTag(null);
        this.deleteButton.setTag(null);
        // Attaches the included binding to this one as its container before the first rebind is
        // requested.
        setContainedBinding(this.errorView);
        this.rootLayout =  (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingProgressBar =  (android.widget.ProgressBar) bindings[1];
        this.loadingProgressBar.setTag(null);
        this.shareButtonView =  (ca.renbedor.app.common.view.Button) bindings[3];
        this.shareButtonView.setTag(null);
        this.submitButton.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes every mask used in executeBindings (0xe, 0x8, 0xa, 0xc), so a full
                // refresh rebinds all views and both nested variables; the nested binding is
                // invalidated as well.
                mDirtyFlags = 0x8L;
        }
        errorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested error view counts as pending here even when this binding's
        // own flags are clear.
        if (errorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 and 6 match the ids the setters notify; other ids return false, and a variable of the
        // wrong class makes the cast throw ClassCastException.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.score.roundsummary.RoundSummaryViewModel) variable);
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.score.roundsummary.RoundSummaryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the nested binding so both observe under one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        errorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the error view, is observed; any other id reports no change.
                return onChangeErrorView((ca.renbedor.app.databinding.EmptyViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeErrorView(ca.renbedor.app.databinding.EmptyViewBinding ErrorView, int fieldId) {
        // Only fieldId 0 is handled, setting bit 0x1; none of the masks in executeBindings include
        // 0x1, so such a pass rebinds none of this layout's views and only the trailing
        // executeBindingsOn does work.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper viewModelLifecycleOwnerWrapperGet = null;
        com.dralanor.trikot.viewmodels.ViewModel viewModelLoadingViewModelGet = null;
        ca.renbedor.app.viewmodels.score.roundsummary.RoundSummaryViewModel viewModelGet = null;
        ca.renbedor.app.viewmodels.common.LoadingButtonViewModel viewModelContentViewModelPrimaryButtonGetValue = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitleGetValue = null;
        ca.renbedor.app.viewmodels.score.roundsummary.RoundSummaryContentViewModel viewModelContentViewModelGet = null;
        ca.renbedor.app.viewmodels.common.LoadingButtonViewModel viewModelContentViewModelSecondaryButtonGetValue = null;
        org.reactivestreams.Publisher viewModelLoadingViewModelHiddenGetValue = null;
        ca.renbedor.app.viewmodels.common.EmptyViewViewModel viewModelErrorViewModelGet = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelBackButtonGetValue = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelShareButtonGetValue = null;

        viewModelLifecycleOwnerWrapperGet = mLifecycleOwnerWrapper;
        viewModelGet = mViewModel;

        // Mask 0xe covers the wrapper, the view model and a full refresh; a change coming only
        // from the error view skips all reads and binds here.
        if ((dirtyFlags & 0xeL) != 0) {
            // A null view model leaves every value null, and the content's primary and secondary
            // buttons also stay null when contentViewModel is null.
            if (viewModelGet != null) {
                // read viewModel.loadingViewModel
                viewModelLoadingViewModelGet = viewModelGet.getLoadingViewModel();
                // read viewModel.backButton
                viewModelBackButtonGetValue = viewModelGet.getBackButton();
                // read viewModel.shareButton
                viewModelShareButtonGetValue = viewModelGet.getShareButton();
                // read viewModel.contentViewModel
                viewModelContentViewModelGet = viewModelGet.getContentViewModel();
                // read viewModel.title
                viewModelTitleGetValue = viewModelGet.getTitle();
            }

            // read viewModel.loadingViewModel?.hidden
            viewModelLoadingViewModelHiddenGetValue = ((viewModelLoadingViewModelGet) != null) ? viewModelLoadingViewModelGet.getHidden() : null;
            // read viewModel.contentViewModel?.primaryButton
            viewModelContentViewModelPrimaryButtonGetValue = ((viewModelContentViewModelGet) != null) ? viewModelContentViewModelGet.getPrimaryButton() : null;
            // read viewModel.contentViewModel?.secondaryButton
            viewModelContentViewModelSecondaryButtonGetValue = ((viewModelContentViewModelGet) != null) ? viewModelContentViewModelGet.getSecondaryButton() : null;
            // Only a view model change or full refresh re-reads the error view model; after a
            // wrapper-only change it stays null, but the 0xc test below then also skips pushing
            // it, so the nested binding keeps its previous one.
            if ((dirtyFlags & 0xcL) != 0) {
                // read viewModel.errorViewModel
                viewModelErrorViewModelGet = (viewModelGet != null) ? viewModelGet.getErrorViewModel() : null;
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {
            // The back button drives closeButton, the content's secondary button drives
            // deleteButton and its primary drives submitButton; the loading view model's hidden
            // publisher decides whether the progress bar is gone.
            ca.renbedor.app.binding.ButtonBinding.bindButton(this.closeButton, viewModelBackButtonGetValue, viewModelLifecycleOwnerWrapperGet);
            ca.renbedor.app.binding.ButtonBinding.bindLoadingButton(this.deleteButton, viewModelContentViewModelSecondaryButtonGetValue, viewModelLifecycleOwnerWrapperGet);
            ca.renbedor.app.binding.CommonBinding.bindGoneIfHidden(this.loadingProgressBar, viewModelLoadingViewModelHiddenGetValue, viewModelLifecycleOwnerWrapperGet);
            ca.renbedor.app.binding.ButtonBinding.bindButton(this.shareButtonView, viewModelShareButtonGetValue, viewModelLifecycleOwnerWrapperGet);
            ca.renbedor.app.binding.ButtonBinding.bindLoadingButton(this.submitButton, viewModelContentViewModelPrimaryButtonGetValue, viewModelLifecycleOwnerWrapperGet);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, viewModelTitleGetValue, viewModelLifecycleOwnerWrapperGet);
        }
        // deleteButton's fixed 15 dp corner radius depends on no variable, so it is applied only
        // on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadiusDp(this.deleteButton, 15.0f);
        }
        // Example: setLifecycleOwnerWrapper alone leaves 0x2; 0x2 & 0xa passes, so the nested
        // binding gets the new wrapper, while 0x2 & 0xc = 0 leaves its view model untouched.
        if ((dirtyFlags & 0xaL) != 0) {
            this.errorView.setLifecycleOwnerWrapper(viewModelLifecycleOwnerWrapperGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.errorView.setViewModel(viewModelErrorViewModelGet);
        }
        // Runs on every pass, so the nested binding's pending changes are bound right after this
        // layout's own.
        executeBindingsOn(errorView);
    }
    /* flag mapping
        flag 0 (0x1L): errorView
        flag 1 (0x2L): lifecycleOwnerWrapper
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
