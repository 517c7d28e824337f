/*
 * Binds a small yardage label layout, a LinearLayout with two TextViews, of which only yardageUnit
 * is filled from data. The setters store a lifecycle owner wrapper or a page view model, raise a
 * bit in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under
 * the object lock, then hands the view model's yardage unit label and the wrapper to
 * LabelViewModelBinder.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

public class HoleByHoleGpsLineYardageLabelBindingImpl extends HoleByHoleGpsLineYardageLabelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only yardage_value is found by id, in slot 2; mapBindings fills the root and yardageUnit
        // slots, 0 and 1, from the layout's binding tags.
        sViewsWithIds.put(R.id.yardage_value, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public HoleByHoleGpsLineYardageLabelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HoleByHoleGpsLineYardageLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which is why
        // onFieldChange just returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.yardageUnit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing discards earlier bits, and 0x4 alone is enough
                // because executeBindings tests the 0x7 mask.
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
        // Any variable id other than 3 or 6 is refused with false, and both fields stay unchanged.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleGPSPageViewModel) variable);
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
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleGPSPageViewModel ViewModel) {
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
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a setter that runs during
            // this pass sets fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleGPSPageViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel yardageUnitViewModel = null;

        // Example: after setViewModel alone the flags are 0x2, and 0x2 & 0x7 is nonzero, so the
        // unit label is read. A null view model yields a null label view model, which is passed on
        // as is.
        if ((dirtyFlags & 0x7L) != 0) {



                // read viewModel.yardageUnit
                yardageUnitViewModel = ((viewModel != null) ? viewModel.getYardageUnit() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.yardageUnit, yardageUnitViewModel, lifecycleOwnerWrapper);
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
