/*
 * Binds one list-item button row, a frame holding an image and a text view, to a button view model
 * and a lifecycle owner wrapper. The two setters store their value, set a dirty bit and request a
 * rebind. executeBindings later takes and clears those bits, reads the button from the view model,
 * and hands it to the same binder for both child views. A bit set at any point before that pass is
 * picked up by it, so several setter calls in a row lead to one bind.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Concrete binding for the row. The three views are held privately, so callers change the row only
 * through the two variables.
 */
public class AdvancedStatOnOffButtonItemBindingImpl extends AdvancedStatOnOffButtonItemBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no child view is looked up by id alone. mapBindings therefore finds only views
     * tagged for binding.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public AdvancedStatOnOffButtonItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 3 sizes the array mapBindings fills. Index 0 is the frame, 1 the image and
        // 2 the text view, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AdvancedStatOnOffButtonItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Tags are cleared once the views are captured. The root tag is then set to this binding
        // by setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so the first pass binds both views, even if no variable is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any earlier bits are replaced by flag 2. This is enough
            // because flag 2 alone passes the 0x7 mask in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including flag 2 from the constructor, counts as work still waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 6 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // leaves both fields untouched and returns false. A value of the wrong type fails at the
        // cast.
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

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            // Flag 0 marks the wrapper as changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.common.ListItemButtonViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock. A setter that runs during the bind
            // sets its bit again and schedules another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.common.ListItemButtonViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelButton = null;

        // 0x7 covers all three flags. For example, after only setViewModel the bits are 0x2, and
        // 0x2 & 0x7 = 2, so the button is read again.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model the button stays null, and null is what the binder
                // receives.
                if (viewModel != null) {
                    // read viewModel.button
                    viewModelButton = viewModel.getButton();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The image and the text view get the same button view model and wrapper, so both show
            // one button's state.
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.mboundView1, viewModelButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.mboundView2, viewModelButton, lifecycleOwnerWrapper);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is no observed field whose change could need a
        // rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
