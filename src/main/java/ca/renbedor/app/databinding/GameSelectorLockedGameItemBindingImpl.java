/*
 * Binds a locked game item row's views to a GameSelectorGameItemViewModel and a
 * LifecycleOwnerWrapper. The constructor takes the layout's five indexed views from mapBindings,
 * clears their tags and calls invalidateAll, so the first executeBindings pass applies everything.
 * Each setter stores its variable, sets its own bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock, reads the view model's image,
 * title and description, and passes each one to a binder. The corner radius is applied only when a
 * full invalidation is flagged.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GameSelectorLockedGameItemBindingImpl extends GameSelectorLockedGameItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With both of these null, mapBindings finds views only by their binding tags, with no
        // included layouts and no views looked up by id alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public GameSelectorLockedGameItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the bindings array that mapBindings fills, one slot for each indexed
        // view, bindings[0] through bindings[4].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GameSelectorLockedGameItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which observes no fields. bindings[4]
        // becomes the inherited image view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            );
        // The tags are cleared once each view is found, because mapBindings needed them only to
        // locate the views.
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting value of mDirtyFlags is
        // replaced by 0x4 before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 means a full rebind. It is neither variable's bit, yet it passes both tests
                // in executeBindings, since 0x4 & 0x7 and 0x4 & 0x4 are both nonzero.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one a setter set after the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 goes to the lifecycle owner setter and id 6 to the view model setter. Any other id
        // leaves all state unchanged and returns false. A value of the wrong type makes the cast
        // throw ClassCastException.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.game.selector.subviewmodels.GameSelectorGameItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            // Bit 0x1 marks the lifecycle owner as changed. Every binder call receives the owner,
            // so a new owner on its own makes the whole 0x7 block run again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // requestRebind only schedules a pass, so several setter calls before it runs merge into
        // one executeBindings through the OR'd bits.
        super.requestRebind();
    }
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.game.selector.subviewmodels.GameSelectorGameItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model as changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field ever causes a rebind here; only the setters and
        // invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the same lock the setters use. A setter called
            // during the pass then sets a fresh bit and gets its own later pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.game.selector.subviewmodels.GameSelectorGameItemViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelDescription = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelImage = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model the three locals stay null, and null is what each binder
                // receives.
                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                    // read viewModel.image
                    viewModelImage = viewModel.getImage();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }

        // Example: after setViewModel alone the flags are 0x2. 0x2 & 0x7 is nonzero, so the image
        // and both labels are rebound; 0x2 & 0x4 is zero, so the corner radius is skipped.
        if ((dirtyFlags & 0x7L) != 0) {

            ca.renbedor.app.binding.GolfImageViewModelBinder.bind(this.image, viewModelImage, lifecycleOwnerWrapper, null, null);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.mboundView2, viewModelTitle, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.mboundView3, viewModelDescription, lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // getDimension reads the button_radius resource in pixels. The radius goes on the
            // inner LinearLayout, not on the root.
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.mboundView1, this.mboundView1.getResources().getDimension(ca.renbedor.app.R.dimen.button_radius));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
