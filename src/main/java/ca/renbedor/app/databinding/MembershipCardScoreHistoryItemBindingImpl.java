/*
 * Binds one score history row: the root TextView in slot 0 shows the row view model's score label.
 * Setting the wrapper or the view model sets a dirty bit and requests a rebind. executeBindings
 * takes and clears the bits, and if any of the three is set it passes the score label and the
 * wrapper to LabelViewModelBinder. Both variables feed that one label binding, so a change to
 * either rebinds it.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MembershipCardScoreHistoryItemBindingImpl extends MembershipCardScoreHistoryItemBinding  {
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
    private final android.widget.TextView scoreView;

    public MembershipCardScoreHistoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps one slot. There are no includes and no id-only views, so slot 0 is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private MembershipCardScoreHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed fields, so onFieldChange below has nothing to handle and returns
        // false.
        super(bindingComponent, root, 0
            );
        this.scoreView = (android.widget.TextView) bindings[0];
        this.scoreView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. It lies within the 0x7 mask, so the next pass
                // rebinds the score.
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

    /**
     * Id 3 is the wrapper and id 6 is the view model, the same ids the setters notify. Other ids
     * return false and leave the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.profile.membershipcard.MembershipCardScoreHistoryItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1. The view updates in the pass that requestRebind schedules, not here.
     */
    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2. A null view model later leaves the score label null.
     */
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.profile.membershipcard.MembershipCardScoreHistoryItemViewModel ViewModel) {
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
        // The flags are copied and cleared under the lock, so a setter running during this pass
        // marks the next pass instead.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelScore = null;
        ca.renbedor.app.viewmodels.profile.membershipcard.MembershipCardScoreHistoryItemViewModel viewModel = mViewModel;

        // 0x7 means any of the wrapper (0x1), the view model (0x2) or invalidate-all (0x4). For
        // example, setViewModel(null) leaves dirtyFlags at 0x2. Since 0x2 & 0x7 is nonzero, this
        // block is entered but the getter is skipped, and the binder receives a null label with
        // the current wrapper.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.score
                    viewModelScore = viewModel.getScore();
                }
        }
        // Uses the same mask as the read above, so the binder runs whenever the label was reread.
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.scoreView, viewModelScore, lifecycleOwnerWrapper);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
