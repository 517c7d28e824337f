/*
 * Pushes a two-text button view model and two colours into a vertical icon button layout. Setters
 * store a variable, set a dirty bit (0x1 wrapper, 0x2 background, 0x4 text colour, 0x8 view model)
 * and request a rebind; invalidateAll sets 0x10. executeBindings takes and clears the bits, then
 * runs four independent blocks chosen by masks: 0x19 for the image, texts and click binding, 0x12
 * for the background, 0x10 for the corner radius, and 0x14 for the text colours.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IconWithTwoLabelVerticalButtonViewBindingImpl extends IconWithTwoLabelVerticalButtonViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view in this layout has a binding expression, so no extra id slots are needed; the
        // root, icon, title and text fill the 4 slots.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public IconWithTwoLabelVerticalButtonViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IconWithTwoLabelVerticalButtonViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The title is slot 2 and the text slot 3, the reverse of the constructor's parameter
        // order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 appears in all four masks, so a full invalidation runs every block,
                // including the corner radius.
                mDirtyFlags = 0x10L;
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
        // Ids are 1 background, 3 wrapper, 4 text colour and 6 view model. For the int colours,
        // (int) unboxes an Integer, so a null value throws NullPointerException.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (1 == variableId) {
            setBackgroundColor((int) variable);
        }
        else if (4 == variableId) {
            setTextColor((int) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.common.TwoTextButtonViewModel) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setBackgroundColor(int BackgroundColor) {
        this.mBackgroundColor = BackgroundColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setTextColor(int TextColor) {
        this.mTextColor = TextColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.common.TwoTextButtonViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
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
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        int backgroundColor = mBackgroundColor;
        int textColor = mTextColor;
        ca.renbedor.app.viewmodels.common.TwoTextButtonViewModel viewModel = mViewModel;
        org.reactivestreams.Publisher<com.dralanor.trikot.viewmodels.properties.StateSelector<com.dralanor.trikot.viewmodels.resource.TrikotImageResource>> viewModelImageResource = null;
        org.reactivestreams.Publisher<java.lang.String> viewModelText = null;
        org.reactivestreams.Publisher<java.lang.String> viewModelSecondText = null;

        // Example: after only setTextColor the flags are 0x4, and 0x4 & 0x19 is 0, so the
        // publishers are not reread and only the 0x14 colour block runs.
        if ((dirtyFlags & 0x19L) != 0) {



                // With a null view model the three publishers stay null, and null is passed to the
                // binders.
                if (viewModel != null) {
                    // read viewModel.imageResource
                    viewModelImageResource = viewModel.getImageResource();
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                    // read viewModel.secondText
                    viewModelSecondText = viewModel.getSecondText();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            ca.renbedor.app.binding.CommonBinding.bindImage(this.icon, viewModelImageResource, lifecycleOwnerWrapper);
            // The root receives the whole view model, so the button binding follows the same bits
            // as the texts.
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.mboundView0, viewModel, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.CommonBinding.bindText(this.text, viewModelSecondText, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.CommonBinding.bindText(this.title, viewModelText, lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // convertColorToDrawable wraps the int in a ColorDrawable; before setBackgroundColor
            // the value 0 gives a fully transparent background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only on the first pass or after invalidateAll, because no variable feeds it;
            // the radius comes from the button_radius dimension resource.
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.mboundView0, this.mboundView0.getResources().getDimension(ca.renbedor.app.R.dimen.button_radius));
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Both labels always share the same colour.
            this.text.setTextColor(textColor);
            this.title.setTextColor(textColor);
        }
    }
}
