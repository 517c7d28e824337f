/*
 * Binds a two-label stat layout, a LinearLayout root holding title and value TextViews, where each
 * label is driven by its own LabelViewModel through LabelViewModelBinder. Each setter stores its
 * variable, ORs one bit into mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock and rebinds only the labels whose inputs changed. The lifecycle
 * owner wrapper is shared by both labels, so changing it rebinds both, and the constructor ends
 * with invalidateAll so the first pass binds everything.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class CourseHandicapStatViewBindingImpl extends CourseHandicapStatViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CourseHandicapStatViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 3 bound views into an array that the private
        // constructor unpacks by index; there are no includes and no extra view ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CourseHandicapStatViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is registered here, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers the layout used to locate these views during
        // mapping.
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.value.setTag(null);
        // Storing the binding on the root lets a later bind or lookup on the same view find this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 means everything is invalid and enables both branches of
                // executeBindings, so it is assigned outright rather than ORed in.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The layout has no nested bindings, so only this binding's own flags decide the
            // answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3, 5 and 6 select the wrapper, the title model and the value model; any other id
        // returns false so the caller knows the variable does not belong to this layout.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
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
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            // The bit is ORed in so changes made earlier but not yet bound stay pending until the
            // next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setTitleViewModel(@Nullable com.dralanor.trikot.viewmodels.LabelViewModel TitleViewModel) {
        this.mTitleViewModel = TitleViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.dralanor.trikot.viewmodels.LabelViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
            // Copying and resetting under the lock means a setter that runs during binding sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LabelViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel titleViewModel = mTitleViewModel;
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;

        // 0xb is 0x1|0x2|0x8, so the title rebinds when the wrapper or the title model changed, or
        // on full invalidation; after setViewModel alone the flags are 0x4, 0x4 & 0xb is 0, and
        // the title is skipped.
        if ((dirtyFlags & 0xbL) != 0) {
                com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, titleViewModel, lifecycleOwnerWrapper);
        }
        // 0xd is 0x1|0x4|0x8, so the value label rebinds on a wrapper change, a value model change
        // or full invalidation.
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
