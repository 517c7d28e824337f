/*
 * Binds one facility item in the search-map results to its views. The constructor collects the
 * item's six views into an array, gives the typed views to the base binding and marks everything
 * dirty. The two setters store a value, set a dirty bit, notify listeners and request a rebind.
 * Later, executeBindings takes the bits under the lock and acts on them. The bits are 0x1 for the
 * lifecycle owner wrapper, 0x2 for the view model and 0x4 for a full invalidate.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.renbedor.app.R;

public class SearchMapFacilityItemBindingImpl extends SearchMapFacilityItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id go to array slots 2 to 5. Slots 0 and 1 are the root and the promotion
        // banner, which mapBindings fills from their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.warning_affiliated, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.subTitle, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SearchMapFacilityItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 6 covers indices 0 to 5: the root plus five child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SearchMapFacilityItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding observes no fields, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The binding tags have done their job once mapBindings has run, so they are cleared on
        // the two tagged views.
        this.mboundView0.setTag(null);
        this.promotionBanner.setTag(null);
        setRootTag(root);
        // Sets only the 0x4 bit, so the first executeBindings pass applies both the one-time
        // styling and the view-model binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so earlier 0x1 and 0x2 bits are dropped.
                // Nothing is lost, because the 0x7 mask in executeBindings also covers 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the binding's own flags count here, because it contains no child bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 3 (wrapper) and 6 (view model) are the same ids the fragment binding uses.
        // Any other id returns false so the caller can tell the value was not taken.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.searchmap.SearchMapResultViewModel) variable);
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
        // Listeners on the bindable property are notified first, then a rebind is scheduled, so
        // the views catch up on a later executeBindings pass.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.searchmap.SearchMapResultViewModel ViewModel) {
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
        // The flags are copied and cleared under the lock. A setter called during this pass then
        // sets fresh bits for the next pass instead of having them wiped here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.searchmap.SearchMapResultViewModel viewModel = mViewModel;
        // Only invalidateAll sets 0x4. So the corner radius and the white ripple background on the
        // root and the banner are applied at construction or after invalidateAll, not on every
        // view-model change.
        if ((dirtyFlags & 0x4L) != 0) {
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.mboundView0, this.mboundView0.getResources().getDimension(R.dimen.button_radius));
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindBackgroundWithRipple(this.mboundView0, getColorFromResource(this.mboundView0, R.color.white), getColorFromResource(this.mboundView0, R.color.lilyGrey));
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.promotionBanner, this.promotionBanner.getResources().getDimension(R.dimen.button_radius));
        }
        // The 0x7 mask matches any bit. For example, setViewModel sets 0x2, and 0x2 & 0x7 is
        // nonzero, so the root is rebound with the current view model and wrapper, even if either
        // is null.
        if ((dirtyFlags & 0x7L) != 0) {
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
