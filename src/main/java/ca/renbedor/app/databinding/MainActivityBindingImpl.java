/*
 * Binds the main activity's bottom navigation, action button label and primary floating button to
 * a TabBarViewModel through a LifecycleOwnerWrapper. The setters set dirty bits and request a
 * rebind. executeBindings takes the bits under lock, reads the main action button model and its
 * text publisher, and passes them to binding helpers. The constructor clears the mapping tags on
 * the bound views and queues the first full pass with invalidateAll.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.tab.TabBarViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

import org.reactivestreams.Publisher;

public class MainActivityBindingImpl extends MainActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The background-shape ComposeView has an id but no binding expression, so it is found by
        // id and placed in slot 4 of 5.
        sViewsWithIds.put(R.id.bottom_navigation_background_shape, 4);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // state
    private long mDirtyFlags = -1L;
    public MainActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A slot count of 5 covers indexes 0 through 4; slot 0 is the coordinator root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 4, 1 and 3 fill bottomNavigation, bottomNavigationBackgroundShape,
        // mainActionButtonLabel and primaryButton; the background shape has no tag to clear below
        // because it was found by id.
        super(bindingComponent, root, 0
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            );
        this.bottomNavigation.setTag(null);
        this.mainActionButtonLabel.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.primaryButton.setTag(null);
        setRootTag(root);
        // Bit 0x4 makes the first executeBindings pass bind all three views before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every pending bit with the full-invalidation bit, which the 0x7 mask
                // later matches just as it would the others.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction, because the flags start at -1 and then hold 0x4, until
            // a binding pass clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 maps to the wrapper and id 6 to the view model; any other id returns false, and a
        // value of the wrong type makes the cast throw.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.tab.TabBarViewModel) variable);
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
            // Only the bit is set under the lock; notifyPropertyChanged(3) and the rebind request
            // follow outside it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.tab.TabBarViewModel ViewModel) {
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
        // Reading and clearing happen together under the lock, so bits set by a concurrent setter
        // are kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        TabBarViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelMainActionButton = null;
        Publisher<String> viewModelMainActionButtonText = null;

        // The text publisher is read only when the button model exists; a null viewModel leaves
        // both the button model and its text null for the helpers.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.mainActionButton
                    viewModelMainActionButton = viewModel.getMainActionButton();
                }


                if (viewModelMainActionButton != null) {
                    // read viewModel.mainActionButton.text
                    viewModelMainActionButtonText = viewModelMainActionButton.getText();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The bottom navigation receives the whole view model rather than a child of it.
            ca.renbedor.app.binding.BottomNavigationViewBinding.bindBottomNavigationView(this.bottomNavigation, viewModel, lifecycleOwnerWrapper);
            // The label shows the text publisher of the same button model that the floating button
            // receives on the next line.
            ca.renbedor.app.binding.CommonBinding.bindText(this.mainActionButtonLabel, viewModelMainActionButtonText, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.CommonBinding.bindPrimaryButton(this.primaryButton, viewModelMainActionButton, lifecycleOwnerWrapper);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed local fields, there is never a field change to handle.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
