/*
 * Binds the report-map-error screen's views to a ReportMapErrorViewModel and a
 * LifecycleOwnerWrapper. The constructor collects the layout's views into a ten-slot array, keeps
 * them in fields and schedules a full rebind. Each of the two setters records a dirty bit and
 * requests a rebind. executeBindings later reads and clears those bits, then pushes each child
 * view model (title labels, item list, comment field, close and send buttons) into its view
 * together with the wrapper. The flag field is shared between the setters and executeBindings
 * under a lock on this object.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

public class ReportMapErrorFragmentBindingImpl extends ReportMapErrorFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The toolbar is located by its id into slot 9 of the bindings array; slots 0 to 8 hold
        // the other views, whose tags the constructor clears after taking them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView firstSectionTitleView;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView firstSectionItemsView;
    @NonNull
    private final android.widget.TextView secondSectionTitleView;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout commentInputLayout;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText commentInputView;
    @NonNull
    private final ca.renbedor.app.common.view.Button sendButtonView;

    /**
     * Bit 0x1 is the lifecycle wrapper, 0x2 the view model and 0x4 a full refresh; starting at -1
     * sets every bit until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ReportMapErrorFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 10 entries, and each slot must match the cast applied to
        // it in the private constructor, e.g. slot 1 the close Button and slot 9 the toolbar
        // ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ReportMapErrorFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (ca.renbedor.app.common.view.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            );
        this.closeButton.setTag(null);
        this.rootLayout =  (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstSectionTitleView =  (android.widget.TextView) bindings[3];
        this.firstSectionTitleView.setTag(null);
        this.firstSectionItemsView =  (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.firstSectionItemsView.setTag(null);
        this.secondSectionTitleView =  (android.widget.TextView) bindings[5];
        this.secondSectionTitleView.setTag(null);
        this.commentInputLayout =  (com.google.android.material.textfield.TextInputLayout) bindings[6];
        this.commentInputLayout.setTag(null);
        this.commentInputView =  (com.google.android.material.textfield.TextInputEditText) bindings[7];
        this.commentInputView.setTag(null);
        this.sendButtonView =  (ca.renbedor.app.common.view.Button) bindings[8];
        this.sendButtonView.setTag(null);
        this.title.setTag(null);
        // setRootTag and invalidateAll come after every view field is assigned, so the first
        // queued pass finds all fields set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone passes the 0x7 test in executeBindings, so
                // every view is rebound, and it also enables the corner-radius step that the other
                // bits skip.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags; each setter call
            // makes it true again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 3 and 6 are the same ids the setters pass to notifyPropertyChanged; any other id returns
        // false and changes nothing, while a variable of the wrong class makes the cast throw
        // ClassCastException.
        boolean variableSet = true;
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.score.reportmaperror.ReportMapErrorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // The field is written first and then marked dirty with bit 0x1; requestRebind defers the
        // view update rather than binding at once.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.score.reportmaperror.ReportMapErrorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks anything dirty here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock so a setter running concurrently sets bits for the
            // next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper viewModelLifecycleOwnerWrapperGet = null;
        ca.renbedor.app.viewmodels.score.reportmaperror.ReportMapErrorViewModel viewModelGet = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelFirstSectionTitleGetValue = null;
        ca.renbedor.app.viewmodels.common.LoadingButtonViewModel viewModelSendButtonGetValue = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitleGetValue = null;
        java.util.List viewModelFirstSectionItemsGetValue = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelSecondSectionTitleGetValue = null;
        com.dralanor.trikot.viewmodels.InputTextViewModel viewModelCommentTextFieldGetValue = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelCloseButtonGetValue = null;
        int formItemLayout = 0;

        viewModelLifecycleOwnerWrapperGet = mLifecycleOwnerWrapper;
        viewModelGet = mViewModel;
        // Any dirty bit yields the form item layout id passed with the item list to
        // bindItemsWithLayout; with no bit set the value stays 0 and the binding block below is
        // skipped as well.
        formItemLayout = ((dirtyFlags & 0x7L) != 0) ? R.layout.report_map_error_form_item : 0;

        if ((dirtyFlags & 0x7L) != 0) {
            // With a null view model every child value stays null and all seven views are bound
            // with nulls.
            if (viewModelGet != null) {
                // read viewModel.firstSectionTitle
                viewModelFirstSectionTitleGetValue = (viewModelGet != null) ? viewModelGet.getFirstSectionTitle() : null;
                // read viewModel.secondSectionTitle
                viewModelSecondSectionTitleGetValue = (viewModelGet != null) ? viewModelGet.getSecondSectionTitle() : null;
                // read viewModel.closeButton
                viewModelCloseButtonGetValue = (viewModelGet != null) ? viewModelGet.getCloseButton() : null;
                // read viewModel.commentTextField
                viewModelCommentTextFieldGetValue = (viewModelGet != null) ? viewModelGet.getCommentTextField() : null;
                // read viewModel.title
                viewModelTitleGetValue = (viewModelGet != null) ? viewModelGet.getTitle() : null;
                // read viewModel.sendButton
                viewModelSendButtonGetValue = (viewModelGet != null) ? viewModelGet.getSendButton() : null;
                // read viewModel.firstSectionItems
                viewModelFirstSectionItemsGetValue = (viewModelGet != null) ? viewModelGet.getFirstSectionItems() : null;
            }
        }
        // Any of the three bits rebinds all seven views together; e.g. setViewModel after the
        // first pass leaves 0x2, and 0x2 & 0x7 = 0x2 rebinds everything, while 0x2 & 0x4 = 0 skips
        // the corner radius below.
        if ((dirtyFlags & 0x7L) != 0) {
            ca.renbedor.app.binding.ButtonBinding.bindButton(this.closeButton, viewModelCloseButtonGetValue, viewModelLifecycleOwnerWrapperGet);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.firstSectionTitleView, viewModelFirstSectionTitleGetValue, viewModelLifecycleOwnerWrapperGet);
            ca.renbedor.app.binding.CommonBinding.bindItemsWithLayout(this.firstSectionItemsView, viewModelFirstSectionItemsGetValue, formItemLayout, viewModelLifecycleOwnerWrapperGet);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.secondSectionTitleView, viewModelSecondSectionTitleGetValue, viewModelLifecycleOwnerWrapperGet);
            com.dralanor.trikot.viewmodels.InputTextViewModelBinder.bind(this.commentInputView, viewModelCommentTextFieldGetValue, viewModelLifecycleOwnerWrapperGet);
            ca.renbedor.app.binding.ButtonBinding.bindLoadingButton(this.sendButtonView, viewModelSendButtonGetValue, viewModelLifecycleOwnerWrapperGet);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, viewModelTitleGetValue, viewModelLifecycleOwnerWrapperGet);
        }
        // The fixed 15 dp corner radius on the comment input layout depends on no variable, so it
        // is applied only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadiusDp(this.commentInputLayout, 15.0f);
        }
    }
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
