/*
 * Binds the activity layout, whose only binding work is tinting the progress bar's indeterminate
 * drawable with a color resource on the first pass. The view model and lifecycle wrapper setters
 * store their values without raising dirty bits or requesting a rebind, so after construction
 * executeBindings finds no flags to act on. The toolbar and progress container are looked up by
 * id, while the layout root and progress bar come from binding tags.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

public class TicketmasterActivityBindingImpl extends TicketmasterActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Toolbar and progress container ids map to slots 2 and 3 because they are found by id,
        // not by tag, which is why their tags are not cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_toolbar, 2);
        sViewsWithIds.put(R.id.progress_container, 3);
    }
    @NonNull
    private final android.widget.LinearLayout contentLayout;

    public TicketmasterActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 4 slots: two by tag and two through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TicketmasterActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the toolbar, slot 3 the progress container and slot 1 the progress bar; slot 0
        // is the content layout.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            );
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.progressLoading.setTag(null);
        setRootTag(root);
        // Sets only the invalidate-all bit, which is the one bit executeBindings acts on.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 6 route to the two setters, which only store the value; any other id returns
        // false.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.ticketmaster.TicketmasterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // No dirty bit, notifyPropertyChanged or requestRebind follows, so this change causes no
        // pass.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    }
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.ticketmaster.TicketmasterViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the invalidate-all bit is tested, since the setters here never raise 0x1 or 0x2.
        if ((dirtyFlags & 0x4L) != 0) {

                // setIndeterminateTintList exists only from API 21, so older SDKs keep the default
                // tint.
                if (getBuildSdkInt() >= 21) {

                    // The color resource is converted to a ColorStateList, which is the type the
                    // tint setter takes.
                    this.progressLoading.setIndeterminateTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(getColorFromResource(progressLoading, R.color.primaryRed)));
                }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
