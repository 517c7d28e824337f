/*
 * Implements the single-choice row's binding by keeping a bitmask of pending changes and turning
 * the DialogButton's selected flag, title and subtitle into check mark visibility, text and
 * subtitle visibility. setViewModel and invalidateAll mark bits and request a rebind;
 * executeBindings then snapshots and clears the bits and writes to the views when bit 0x1 (view
 * model replaced) or 0x2 (full invalidation) is set. The content container is only looked up by id
 * and passed to the parent; no value is bound to it here.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.dialog.DialogButton;

public class PickerButtonSingleChoiceListItemViewBindingImpl extends    PickerButtonSingleChoiceListItemViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only content is found by resource id, in slot 4 of the five-slot bindings array; slots 0
        // to 3 hold the root, text, subTitle and checkMark.
        sViewsWithIds.put(R.id.content, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with every bit set so the first executeBindings pass after construction sees pending
     * work.
     */
    private long mDirtyFlags = -1L;
    public PickerButtonSingleChoiceListItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PickerButtonSingleChoiceListItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The tags on the mapped views are cleared once the views have been read into the bindings
        // array.
        this.checkMark.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subTitle.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Queues the first binding pass, so with no view model the row shows empty text, a hidden
        // subtitle and a hidden check mark.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, but executeBindings only tests the mask 0x3, so a
                // pending 0x1 bit is still covered by 0x2.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the initial all-ones value, means a binding pass has
            // not yet run for the latest change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the id of the viewModel variable
        if (6 == variableId) {
            setViewModel((DialogButton) variable);
        }
        else {
            // Any other id is reported as not handled; a value of the wrong type for id 6 fails
            // the cast.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DialogButton ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses to read and clear the mask,
            // so a change made during a pass is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given zero local fields, so nothing is observed and this returns false
        // for every call.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot then reset: the work below uses the copy, and a concurrent setViewModel
            // sets bits that survive for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelSelectedVISIBLEViewVISIBLEViewGONE = 0;
        java.lang.String viewModelSubTitle = null;
        boolean viewModelSelected = false;
        boolean viewModelSubTitleIsNotNull = false;
        java.lang.String viewModelTitle = null;
        int viewModelSubTitleVISIBLEViewVISIBLEViewGONE = 0;
        DialogButton viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model, selected stays false and both strings stay null, so the
                // check mark and subtitle are hidden and the title is empty.
                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelSelected = viewModel.getSelected();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.subTitle
                    viewModelSubTitle = viewModel.getSubTitle();
                }
            // Example: a selected button maps to View.VISIBLE for the check mark and an unselected
            // one to View.GONE, so only the chosen row shows the mark.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelSelected) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read viewModel.selected ? View.VISIBLE : View.GONE
                viewModelSelectedVISIBLEViewVISIBLEViewGONE = ((viewModelSelected) ? (View.VISIBLE) : (View.GONE));


                // read viewModel.subTitle != null
                viewModelSubTitleIsNotNull = (viewModelSubTitle) != (null);
            // A null subtitle maps to View.GONE and any non-null one, even an empty string, to
            // View.VISIBLE.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelSubTitleIsNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read viewModel.subTitle != null ? View.VISIBLE : View.GONE
                viewModelSubTitleVISIBLEViewVISIBLEViewGONE = ((viewModelSubTitleIsNotNull) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All four view updates run together whenever either bit is pending; there is no finer
            // tracking of which property changed.
            this.checkMark.setVisibility(viewModelSelectedVISIBLEViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitle, viewModelSubTitle);
            this.subTitle.setVisibility(viewModelSubTitleVISIBLEViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, viewModelTitle);
        }
    }
}
