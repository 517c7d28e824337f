/*
 * Concrete binding for a promotional page. The constructor maps five tagged views, with the root
 * ConstraintLayout at slot 0, then clears their tags and marks all bindings dirty. Each setter
 * stores its variable, ORs its dirty bit, notifies listeners and asks for a rebind.
 * executeBindings then re-reads only the model fields behind the set bits. The action button
 * depends on both variables, while the image, title and message depend on the view model alone.
 * All flag changes happen under the instance lock, and the bindings run on a local copy of the
 * flags.
 */
package ca.renbedor.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PromotionalDialogItemBindingImpl extends PromotionalDialogItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PromotionalDialogItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Collects 5 tagged views: index 0 is the root, then the image, title, message and button
        // at indices 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PromotionalDialogItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ca.renbedor.app.common.view.Button) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears each tag that mapBindings used to locate the view. The root view has no public
        // field, so it is kept in mboundView0.
        this.actionButton.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.message.setTag(null);
        this.title.setTag(null);
        // root tag
        setRootTag(root);
        // Runs last, after every view field is set, because the rebind it schedules touches those
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The all-ones initial value is replaced by 0x4, the bit that forces every binding
                // on the next pass.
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
        // Ids 3 and 6 match those passed to notifyPropertyChanged by the two setters below. An
        // unknown id returns false and changes nothing.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.dialog.PromotionalPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            // Bit 0x1 only reaches the 0x7 branch, so changing the wrapper re-runs the button
            // binding but not the text or image bindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // Schedules executeBindings instead of running it here, so several setter calls in a row
        // are handled in one pass.
        super.requestRebind();
    }
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.dialog.PromotionalPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside both the 0x7 and 0x6 masks, so a new model refreshes every
            // bound view.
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
            dirtyFlags = mDirtyFlags;
            // Taking the flags and zeroing them together leaves any bit set by a concurrent setter
            // for the next rebind.
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelButton = null;
        java.lang.String viewModelMessage = null;
        java.lang.String viewModelTitle = null;
        ca.renbedor.app.viewmodels.dialog.PromotionalPageViewModel viewModel = mViewModel;
        ca.renbedor.app.resource.GolfImageResource viewModelImage = null;

        // Example: only the wrapper changed, so the flags are 0x1. Then 0x1 & 0x7 is nonzero and
        // the button is read, but 0x1 & 0x6 is 0 and the text block is skipped.
        if ((dirtyFlags & 0x7L) != 0) {


            // A null model leaves viewModelButton null, and that null is still passed to
            // bindButton.
            if (viewModel != null) {
                // read viewModel.button
                viewModelButton = viewModel.getButton();
            }
        }
        // Mask 0x6 covers the view model bit and the full-invalidation bit, but not the wrapper
        // bit.
        if ((dirtyFlags & 0x6L) != 0) {


            if (viewModel != null) {
                // read viewModel.message
                viewModelMessage = viewModel.getMessage();
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
                // read viewModel.image
                viewModelImage = viewModel.getImage();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Gets the wrapper as well as the button view model, which is why this binding also
            // runs when only the wrapper changes.
            ca.renbedor.app.binding.ButtonBinding.bindButton(this.actionButton, viewModelButton, lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null model, the image, message and title all receive null in the same pass.
            ca.renbedor.app.binding.CommonBinding.bindImage(this.image, viewModelImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, viewModelMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
