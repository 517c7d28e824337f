/*
 * Implements the picker dialog's binding with a three-bit mask: 0x1 marks a new lifecycle wrapper,
 * 0x2 a new view model and 0x4 a full invalidation. Each setter records its bit and requests a
 * rebind, and executeBindings snapshots and clears the mask, then updates only the views that
 * depend on the changed inputs. The close button needs both the view model's close button model
 * and the lifecycle wrapper, so it is rebound on any bit, while the title image and title text
 * depend on the view model alone and are skipped when only the wrapper changed.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.dialog.DialogViewModel;

import com.dralanor.trikot.viewmodels.ButtonViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class PickerDialogFragmentBindingImpl extends    PickerDialogFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here are found by resource id into slots 4 to 8 of the nine-slot bindings
        // array and are handed to the parent without any bound value; slots 1 to 3 hold image,
        // title and closeButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_container, 4);
        sViewsWithIds.put(R.id.x_close_button, 5);
        sViewsWithIds.put(R.id.items, 6);
        sViewsWithIds.put(R.id.close_button_separator, 7);
        sViewsWithIds.put(R.id.sponsor, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with every bit set so the first executeBindings pass after construction binds every
     * view.
     */
    private long mDirtyFlags = -1L;
    public PickerDialogFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PickerDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ca.renbedor.app.common.view.Button) bindings[3]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (ca.renbedor.app.common.view.SponsorView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        // The tags on the mapped views are cleared once the views have been read into the bindings
        // array.
        this.closeButton.setTag(null);
        this.image.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Queues the first binding pass, so the close button, image and title are bound even
        // before either input is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x4, which falls inside both masks tested in executeBindings (0x7 and 0x6),
                // so every view is rebound.
                mDirtyFlags = 4L;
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
        // 3 is the id of the lifecycleOwnerWrapper variable, 6 that of viewModel
        if (3 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((DialogViewModel) variable);
        }
        else {
            // Any other id is reported as not handled; a value of the wrong type for id 3 or 6
            // fails its cast.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            // Only bit 0x1 is set, so the next pass rebinds the close button but leaves the image
            // and title as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable DialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls in both masks, so a new view model refreshes the close button, the
            // image and the title.
            mDirtyFlags |= 0x2L;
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
            // Snapshot then reset under the lock: the work below uses the copy, and a setter
            // called during this pass leaves bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.resource.GolfImageResource viewModelTitleImage = null;
        DialogViewModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;
        ButtonViewModel viewModelCloseButton = null;

        // Example: after only setLifecycleOwnerWrapper the mask is 0x1, so 0x1 & 0x7 passes here
        // while 0x1 & 0x6 is zero and the image and title reads below are skipped.
        if ((dirtyFlags & 0x7L) != 0) {


            // The title image and title are read only when the view model changed or everything
            // was invalidated, since the wrapper does not affect them.
            if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleImage
                    viewModelTitleImage = viewModel.getTitleImage();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
            }

                // The close button model is read on every pass because its binding below runs for
                // any pending bit; with a null view model it stays null.
                if (viewModel != null) {
                    // read viewModel.closeButton
                    viewModelCloseButton = viewModel.getCloseButton();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Binds the close button with both its model and the lifecycle wrapper, which is why a
            // wrapper change alone is enough to redo this call.
            ca.renbedor.app.binding.ButtonBinding.bindButton(this.closeButton, viewModelCloseButton, lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null view model both the image resource and the title passed here are null.
            ca.renbedor.app.binding.CommonBinding.bindImage(this.image, viewModelTitleImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
    }
}
