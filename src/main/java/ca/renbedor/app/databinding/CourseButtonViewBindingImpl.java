/*
 * Pushes a ButtonViewModel into the course_button_view views, each bound through CommonBinding
 * together with the lifecycle owner wrapper. The image view gets the model's image resource
 * publisher and the text view gets its text publisher. The root FrameLayout is greyed out
 * according to the model. Setters record a bit in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits, and if any of the three is set, it
 * rebinds all three views.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.renbedor.app.R;
import ca.renbedor.app.binding.CommonBinding;

import com.dralanor.trikot.viewmodels.ButtonViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.properties.StateSelector;
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource;

import org.reactivestreams.Publisher;

public class CourseButtonViewBindingImpl extends CourseButtonViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views without binding expressions are listed here. The image and text views (slots
        // 1 and 2) are found through their binding tags, which gives 5 slots with the root at slot
        // 0.
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public CourseButtonViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CourseButtonViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate the bound views and the root.
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the flag 2 bit. Because it falls inside the 0x7 mask in
                // executeBindings, a full rebind follows.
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
        // Ids 3 and 6 are the same ids the setters pass to notifyPropertyChanged. Any other id is
        // rejected with false and changes nothing.
        boolean variableSet = true;
        if (3 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ButtonViewModel) variable);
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
            // The lock covers only the flag update; the field write and the notification happen
            // outside it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ButtonViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        // Taking and clearing the flags under the lock means a setter that runs during this pass
        // adds its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // lifecycleOwnerWrapper
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        // viewModel
        ButtonViewModel viewModel = mViewModel;
        // viewModel.imageResource
        Publisher<StateSelector<TrikotImageResource>> viewModelImageResource = null;
        // viewModel.text
        Publisher<String> viewModelText = null;

        // Example: after setViewModel alone, dirtyFlags is 0x2, and 0x2 & 0x7 is nonzero, so both
        // publishers are read. With a null view model they stay null, and the binders below
        // receive null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.imageResource
                    viewModelImageResource = viewModel.getImageResource();
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // All three views are rebound together even when only the wrapper changed, since each
            // binder takes the wrapper as an argument.
            CommonBinding.bindImage(this.imageView, viewModelImageResource, lifecycleOwnerWrapper);
            CommonBinding.bindGreyedOutIfDisabled(this.mboundView0, viewModel, lifecycleOwnerWrapper);
            CommonBinding.bindText(this.text, viewModelText, lifecycleOwnerWrapper);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
