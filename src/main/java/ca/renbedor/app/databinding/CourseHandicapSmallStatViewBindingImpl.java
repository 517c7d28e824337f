/*
 * Binds the small stat view's title and value text views to two LabelViewModels and a lifecycle
 * owner wrapper, each tracked by its own dirty bit. Each setter ORs its bit under the lock,
 * notifies listeners and requests a rebind. executeBindings then takes the mask and rebinds only
 * the text views whose inputs changed.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CourseHandicapSmallStatViewBindingImpl extends CourseHandicapSmallStatViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view in this layout is found by its binding tag, so no id-only views need a slot.
        sViewsWithIds = null;

    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CourseHandicapSmallStatViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root LinearLayout at 0 and the two text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CourseHandicapSmallStatViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value view is in slot 1 and the title in slot 2, matching their binding tags in the
        // layout rather than the order the parameters are listed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.value.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x8, which both masks in executeBindings include, so both text views
                // are rebound.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial all-ones mask keeps this true until the first executeBindings pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 sets the title model and id 6 the value model; unknown ids return false.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (5 == variableId) {
            setTitleViewModel((com.dralanor.trikot.viewmodels.LabelViewModel) variable);
        }
        else if (6 == variableId) {
            setViewModel((com.dralanor.trikot.viewmodels.LabelViewModel) variable);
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
    public void setTitleViewModel(@Nullable com.dralanor.trikot.viewmodels.LabelViewModel TitleViewModel) {
        this.mTitleViewModel = TitleViewModel;
        synchronized(this) {
            // Bit 0x2 is in the title's mask 0xb but not the value's mask 0xd.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.dralanor.trikot.viewmodels.LabelViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in the value's mask 0xd but not the title's mask 0xb.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a setter call made during the pass leaves its
        // bit for the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.dralanor.trikot.viewmodels.LabelViewModel titleViewModel = mTitleViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModel = mViewModel;

        // 0xb is 0x1 | 0x2 | 0x8: after only setViewModel the mask is 0x4, and 0x4 & 0xb is 0, so
        // the title is left alone.
        if ((dirtyFlags & 0xbL) != 0) {

                com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, titleViewModel, lifecycleOwnerWrapper);
        }
        // 0xd is 0x1 | 0x4 | 0x8, so the value is rebound on a wrapper change, a value model
        // change or a full invalidation.
        if ((dirtyFlags & 0xdL) != 0) {

                com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.value, viewModel, lifecycleOwnerWrapper);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): titleViewModel
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
