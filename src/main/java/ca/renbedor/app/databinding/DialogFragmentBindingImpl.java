/*
 * Fills a dialog's message label, title label and title image from a DialogViewModel. Two flag
 * bits drive it: 0x1 is set by setViewModel and 0x2 by invalidateAll. executeBindings takes and
 * clears them under the lock, and rebinds the three views when either bit is set. The action and
 * cancel buttons and the close container are located and exposed but not bound here.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ca.renbedor.app.R;
import ca.renbedor.app.binding.CommonBinding;
import ca.renbedor.app.common.view.Button;
import ca.renbedor.app.resource.GolfImageResource;
import ca.renbedor.app.viewmodels.dialog.DialogViewModel;

public class DialogFragmentBindingImpl extends DialogFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These three views have no binding marker, so they are found by id and placed in slots 4
        // to 6. Slots 1 to 3 hold the bound views and slot 0 the root.
        sViewsWithIds.put(R.id.action_button, 4);
        sViewsWithIds.put(R.id.cancel_button, 5);
        sViewsWithIds.put(R.id.close, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public DialogFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (Button) bindings[5]
            , (FrameLayout) bindings[6]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marker tags are cleared only on the views found through them; the three views found by
        // id are left untouched.
        this.messageLabel.setTag(null);
        this.titleImage.setTag(null);
        this.titleLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. Together with 0x1 from setViewModel it makes up the
                // 0x3 mask tested in executeBindings.
                mDirtyFlags = 0x2L;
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
        // Only id 6 is handled; any other id returns false and nothing is stored.
        if (6 == variableId) {
            setViewModel((DialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Set under the lock executeBindings uses to read and reset the flags, so the change
            // is not lost during a running pass.
            mDirtyFlags |= 0x1L;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags in the same locked step as the copy lets a setter call during
            // binding schedule a fresh pass.
            mDirtyFlags = 0;
        }
        DialogViewModel viewModel = mViewModel;
        String viewModelMessage = null;
        String viewModelTitle = null;
        GolfImageResource viewModelTitleImage = null;

        // Right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so a pass runs even
        // before any view model is set, binding null values.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    viewModelTitleImage = viewModel.getTitleImage();
                    viewModelMessage = viewModel.getMessage();
                    viewModelTitle = viewModel.getTitle();
                }

            // The locals stay null when there is no view model, and those nulls are what reach the
            // label and image binders.
            TextViewBindingAdapter.setText(this.messageLabel, viewModelMessage);
            CommonBinding.bindImage(this.titleImage, viewModelTitleImage);
            TextViewBindingAdapter.setText(this.titleLabel, viewModelTitle);
        }
    }
}
