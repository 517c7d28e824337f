/*
 * Binds the manual score screen's title and close button to a CreateScoreViewModel through a
 * LifecycleOwnerWrapper. Setters set dirty bits and request a rebind. executeBindings takes the
 * bits under lock, reads the close button and title models and passes them to binder helpers. The
 * toolbar, separator and content container are only located by id and get no bindings.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.renbedor.app.R;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class ManualScoreFragmentBindingImpl extends ManualScoreFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Toolbar, header separator and content container have ids but no binding expressions, so
        // they fill slots 3, 4 and 5 of 6.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.header_separator, 4);
        sViewsWithIds.put(R.id.content_container, 5);
    }
    // views
    @NonNull
    private final ca.renbedor.app.common.view.Button mboundView2;
    // state
    private long mDirtyFlags = -1L;
    public ManualScoreFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A slot count of 6 covers indexes 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ManualScoreFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the layout root, becomes the ConstraintLayout field named root, and slot 1
        // becomes title.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            );
        this.mboundView2 = (ca.renbedor.app.common.view.Button) bindings[2];
        this.mboundView2.setTag(null);
        // this.root is the ConstraintLayout field; the plain root passed to setRootTag below is
        // the constructor parameter, which shadows that field.
        this.root.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Queues a full first pass so the title and close button are bound before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidation bit, which the 0x7 mask in executeBindings
                // matches.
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
        // Id 3 maps to the wrapper and id 6 to the view model; unknown ids return false, and a
        // value of the wrong type makes the cast throw.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.score.createscore.CreateScoreViewModel) variable);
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
            // The bit is set under the lock, then the change is announced with id 3 and a rebind
            // is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.score.createscore.CreateScoreViewModel ViewModel) {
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
        // Reads and clears the flags in one locked step, so bits from a setter that runs mid-pass
        // survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelCloseButton = null;
        ca.renbedor.app.viewmodels.score.createscore.CreateScoreViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null viewModel leaves both child models null, and the binders then receive
                // null.
                if (viewModel != null) {
                    // read viewModel.closeButton
                    viewModelCloseButton = viewModel.getCloseButton();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        // Any of the three bits reruns both binders; for example, a wrapper change alone (0x1)
        // rebinds the close button and the title.
        if ((dirtyFlags & 0x7L) != 0) {

            ca.renbedor.app.binding.ButtonBinding.bindButton(this.mboundView2, viewModelCloseButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, viewModelTitle, lifecycleOwnerWrapper);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed local fields exist, so false is returned for every call.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
