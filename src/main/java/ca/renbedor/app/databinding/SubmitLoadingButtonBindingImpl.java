/*
 * Binds the submit loading button layout to a LoadingButtonViewModel. The view model's text,
 * loading and image-resource publishers drive the text view, the two containers' visibility and
 * the icon. The outer container is bound to the whole view model as a button. The setters raise
 * dirty bits and request a rebind, and executeBindings clears the bits under the lock before it
 * reads the view model, so each pass uses one consistent snapshot of the fields.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SubmitLoadingButtonBindingImpl extends SubmitLoadingButtonBinding {

    /**
     * Both are null, so all five views are found by their binding tags and none by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The two containers are kept private because the base class does not expose them; they are
     * needed only for binding.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout buttonContainer;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout loadingContainer;

    /**
     * mapBindings fills a 5-slot array from the single root view.
     */
    public SubmitLoadingButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SubmitLoadingButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the progress bar, slot 4 the icon and slot 3 the text; slots 0 and 2 hold the
        // outer and loading containers, which are assigned below.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.buttonContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each mapped view's tag is cleared once it is captured.
        this.buttonContainer.setTag(null);
        this.loadingContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.loadingContainer.setTag(null);
        this.progressBar.setTag(null);
        this.submitRoundIcon.setTag(null);
        this.submitRoundText.setTag(null);
        setRootTag(root);
        // Swaps the all-ones starting flags for the invalidate-all bit, so the first pass binds
        // all five views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because 0x4 alone passes the 0x7 test.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 6 are the same ids the setters send to notifyPropertyChanged; any other id
        // returns false.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.common.LoadingButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            // The bit is raised under the lock before the rebind request, so the scheduled pass
            // sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.common.LoadingButtonViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are taken and cleared in one locked step, so a setter racing with this pass
            // raises a new bit and triggers another pass.
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.common.LoadingButtonViewModel viewModel = mViewModel;
        org.reactivestreams.Publisher<java.lang.String> viewModelText = null;
        org.reactivestreams.Publisher<java.lang.Boolean> viewModelIsLoading = null;
        org.reactivestreams.Publisher<com.dralanor.trikot.viewmodels.properties.StateSelector<com.dralanor.trikot.viewmodels.resource.TrikotImageResource>> viewModelImageResource = null;

        // Any bit refreshes all three publishers: after only setLifecycleOwnerWrapper, dirtyFlags
        // is 0x1, and 0x1 & 0x7 = 1, which is not 0. A null view model leaves them null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelText = viewModel.getText();
                    viewModelIsLoading = viewModel.isLoading();
                    viewModelImageResource = viewModel.getImageResource();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The outer container takes the whole view model, even when it is null, while the
            // other views take the single publishers pulled from it.
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.buttonContainer, viewModel, lifecycleOwnerWrapper);
            // The loading container and the progress bar both read the same isLoading publisher,
            // so one change reaches both.
            ca.renbedor.app.binding.CommonBinding.bindGoneIfHidden(this.loadingContainer, viewModelIsLoading, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.CommonBinding.bindVisibleIfHidden(this.progressBar, viewModelIsLoading, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.CommonBinding.bindImage(this.submitRoundIcon, viewModelImageResource, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.CommonBinding.bindText(this.submitRoundText, viewModelText, lifecycleOwnerWrapper);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
