/*
 * Binds a help dialog layout to a DialogViewModel. The constructor maps the inflated view tree
 * into an array, hands the button, close container, message label and title image to the parent,
 * then marks everything dirty. setViewModel records a dirty bit and schedules a rebind.
 * executeBindings later reads the model's message and title image and pushes them into the label
 * and image view. mDirtyFlags is the state shared between setters and the binding pass, and it is
 * only read or written inside synchronized blocks.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.renbedor.app.R;

public class HelpDialogFragmentBindingImpl extends HelpDialogFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no binding expressions still get fixed slots in the bindings array:
        // action_button goes to index 3 and close to index 4, which the constructor casts below.
        sViewsWithIds.put(R.id.action_button, 3);
        sViewsWithIds.put(R.id.close, 4);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HelpDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the array: slot 0 is the root, 1 the title image, 2 the message label,
        // and 3 and 4 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HelpDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ca.renbedor.app.common.view.Button) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags on views that carry expressions are cleared once mapBindings has located them, and
        // setRootTag then ties the root view to this binding.
        this.mboundView0.setTag(null);
        this.messageLabel.setTag(null);
        this.titleImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending bits with 0x2 alone. Because executeBindings tests 0x3 (0x2 &
            // 0x3 = 2), this one bit rebinds the message and image even when no model was ever
            // set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 6 is recognised. Any other id returns false, so a caller can tell the variable
        // does not belong to this layout.
        if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.dialog.DialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.dialog.DialogViewModel ViewModel) {
        // The field is written before the flag is set, so a binding pass that sees bit 0x1 reads
        // this model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so every change callback is ignored and reports false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means setter calls that arrive during
            // the pass set fresh bits and cause another rebind, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ca.renbedor.app.resource.GolfImageResource viewModelTitleImage = null;
        java.lang.String viewModelMessage = null;
        ca.renbedor.app.viewmodels.dialog.DialogViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both locals stay null, and null is still passed to setText and
                // bindImage below.
                if (viewModel != null) {
                    // read viewModel.titleImage
                    viewModelTitleImage = viewModel.getTitleImage();
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageLabel, viewModelMessage);
            ca.renbedor.app.binding.CommonBinding.bindImage(this.titleImage, viewModelTitleImage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag mapping end*/
}
