/*
 * Concrete binding for a map error form row made of a LinearLayout root, a text view and an image
 * view. The constructor maps these three views, clears their tags and requests a full pass. The
 * two setters store a value, set a dirty bit, notify and schedule a rebind. executeBindings reads
 * the row's button model and from it the text and image publishers. It binds the root, text and
 * image to them with the lifecycle owner wrapper, and applies a fixed corner radius only on a full
 * invalidation.
 */
package ca.renbedor.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ReportMapErrorFormItemBindingImpl extends ReportMapErrorFormItemBinding  {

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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ReportMapErrorFormItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Collects 3 tagged views: the root at index 0, the text at index 1 and the image at index
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ReportMapErrorFormItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's lookup tag is cleared once its reference is stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        // root tag
        setRootTag(root);
        // Called last so that the first rebind finds every view field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with 0x4 alone, the bit for constant
                // bindings such as the corner radius.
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
        // Dispatches by the same ids that the setters pass to notifyPropertyChanged. Unknown ids
        // return false.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.common.ListItemButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            // Sets bit 0x1, which falls inside the 0x7 mask, so all three view bindings re-run
            // with the new wrapper.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.common.ListItemButtonViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets bit 0x2, which also lands in 0x7 but not in 0x4, so the corner radius is not
            // reapplied.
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
            // The flags are copied and cleared as one locked step, so a bit set by a setter during
            // this pass stays pending.
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        org.reactivestreams.Publisher<com.dralanor.trikot.viewmodels.properties.StateSelector<com.dralanor.trikot.viewmodels.resource.TrikotImageResource>> viewModelImageResource = null;
        ca.renbedor.app.viewmodels.common.ListItemButtonViewModel viewModel = mViewModel;
        org.reactivestreams.Publisher<java.lang.String> viewModelText = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelButton = null;

        // Example: the flags are 0x2 after a model change. Then 0x2 & 0x7 is nonzero, so the
        // button, text and image are re-read, while 0x2 & 0x4 is 0, so the radius step is skipped.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.button
                viewModelButton = viewModel.getButton();
            }


            // Checked separately from viewModel, because a non-null row may still return a null
            // button. In that case both publishers stay null.
            if (viewModelButton != null) {
                // read viewModel.button.imageResource
                viewModelImageResource = viewModelButton.getImageResource();
                // read viewModel.button.text
                viewModelText = viewModelButton.getText();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // A fixed 15 dp radius, applied only when bit 0x4 is set, which happens at
            // construction and on invalidateAll.
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadiusDp(this.mboundView0, 15.0f);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The whole root is bound to the button model, and the text and image views receive
            // publishers plus the wrapper that they need for observing.
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.mboundView0, viewModelButton, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.CommonBinding.bindText(this.mboundView1, viewModelText, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.CommonBinding.bindImage(this.mboundView2, viewModelImageResource, lifecycleOwnerWrapper);
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
