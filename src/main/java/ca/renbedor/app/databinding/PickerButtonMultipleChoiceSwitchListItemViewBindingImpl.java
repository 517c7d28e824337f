/*
 * Implements the switch row's binding by keeping a bitmask of pending changes and turning the
 * DialogButton's title and subtitle into text and visibility on two TextViews. setViewModel and
 * invalidateAll mark bits and request a rebind; executeBindings later snapshots the bits, clears
 * them and pushes values to the views when bit 0x1 (view model replaced) or 0x2 (full
 * invalidation) is set. The switch and the content container are only looked up by id and handed
 * to the parent; nothing here reads or writes the switch's checked state.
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

public class PickerButtonMultipleChoiceSwitchListItemViewBindingImpl extends    PickerButtonMultipleChoiceSwitchListItemViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here are found by resource id during mapping: content lands in slot 3 and
        // switch2 in slot 4 of the five-slot bindings array, while slots 0 to 2 hold the root,
        // text and subTitle.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.switch2, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with every bit set so the first executeBindings pass after construction sees pending
     * work.
     */
    private long mDirtyFlags = -1L;
    public PickerButtonMultipleChoiceSwitchListItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PickerButtonMultipleChoiceSwitchListItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags on the mapped views are cleared once the views have been read into the bindings
        // array.
        this.rootLayout.setTag(null);
        this.subTitle.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Queues the first binding pass, so the text views are filled even if no view model is
        // ever set; in that case both stay empty and the subtitle is hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, but every branch in executeBindings tests the mask
                // 0x3, so a pending 0x1 bit is still covered by 0x2.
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
            // Any other id is reported as not handled so the caller can tell this layout has no
            // such variable; a value of the wrong type for id 6 fails the cast.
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
        // The parent was given zero local fields, so there are no observed fields whose changes
        // could trigger a rebind, and this returns false for every call.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot then reset: the work below uses the copy, and a setViewModel call racing
            // with this pass sets bits that survive for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelSubTitleIsNotNull = false;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelSubTitle = null;
        int viewModelSubTitleVISIBLEViewVISIBLEViewGONE = 0;
        DialogButton viewModel = mViewModel;

        // Example: a subtitle of "Metres" yields View.VISIBLE and a null subtitle yields
        // View.GONE; an empty string is still non-null, so it stays visible with no text.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model both strings stay null, so the title and subtitle end up
                // empty and the subtitle is hidden.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.subTitle
                    viewModelSubTitle = viewModel.getSubTitle();
                }


                // read viewModel.subTitle != null
                viewModelSubTitleIsNotNull = (viewModelSubTitle) != (null);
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

            // All three view updates run together whenever either the view model or a full
            // invalidation is pending; there is no finer tracking of which DialogButton property
            // changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitle, viewModelSubTitle);
            this.subTitle.setVisibility(viewModelSubTitleVISIBLEViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, viewModelTitle);
        }
    }
}
