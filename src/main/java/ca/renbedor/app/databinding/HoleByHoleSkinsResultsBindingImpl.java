/*
 * Binds the hole_by_hole_skins_results layout to a HoleByHoleSkinsResultViewModel and a
 * LifecycleOwnerWrapper. Each setter assigns its variable, sets bit 0x1 or 0x2 in mDirtyFlags and
 * requests a rebind. executeBindings takes and clears the bits and reads the title, the hole
 * value, its label and the no-winner button from the view model. It hands these to label and
 * button binders, and hands the whole view model to the root. The corner radii for the container
 * and the root depend on no variable and are set only on a full invalidation (bit 0x4).
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleSkinsResultViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class HoleByHoleSkinsResultsBindingImpl extends HoleByHoleSkinsResultsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These views are located by id, not by binding tag: they fill slots 6 to 9 of the
        // bindings array, matching the casts in the private constructor.
        sViewsWithIds.put(R.id.header_image, 6);
        sViewsWithIds.put(R.id.player_spacer, 7);
        sViewsWithIds.put(R.id.players, 8);
        sViewsWithIds.put(R.id.no_winner_separator, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final ca.renbedor.app.common.view.Button mboundView5;

    /**
     * Bits: 0x1 is the lifecycle owner, 0x2 the view model and 0x4 a full invalidation; the -1
     * start value is replaced with 0x4 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public HoleByHoleSkinsResultsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A 10-slot array covers slots 0 to 9; slot 9 (no_winner_separator) is the highest one
        // read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private HoleByHoleSkinsResultsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[9]
            , (android.widget.Space) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        // Clears the binding tags on the tagged views; the four views located by id are left as
        // they are.
        this.holeValueContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ca.renbedor.app.common.view.Button) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Schedules the first pass with 0x4, which satisfies every mask in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone already triggers every block, so earlier bits
                // need not be kept.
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
     * Id 3 goes to setLifecycleOwnerWrapper and id 6 to setViewModel, the same ids those setters
     * notify; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((HoleByHoleSkinsResultViewModel) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable HoleByHoleSkinsResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (local field count 0), so nothing can mark the binding
     * dirty from here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    @MainThread
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and reset under the lock, so a setter called during the pass sets
        // new bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelNoWinner = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelHoleValue = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelHoleValueLabel = null;
        // Both variables are copied to locals once, so every binder in this pass gets the same
        // pair even if a setter runs meanwhile.
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleSkinsResultViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model, all four parts stay null and are passed on as null.
                if (viewModel != null) {
                    // read viewModel.noWinner
                    viewModelNoWinner = viewModel.getNoWinner();
                    // read viewModel.holeValue
                    viewModelHoleValue = viewModel.getHoleValue();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.holeValueLabel
                    viewModelHoleValueLabel = viewModel.getHoleValueLabel();
                }
        }
        // Runs only when 0x4 is set: button_radius is read from resources and applied to both the
        // hole-value container and the root, so they share one corner radius.
        if ((dirtyFlags & 0x4L) != 0) {

            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.holeValueContainer, this.holeValueContainer.getResources().getDimension(R.dimen.button_radius));
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.mboundView0, this.mboundView0.getResources().getDimension(R.dimen.button_radius));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The root receives the whole view model and the child views receive its parts. Any of
            // bits 0x1, 0x2 or 0x4 triggers this; for example, a lone lifecycle-owner change (0x1)
            // rebinds all five views with the new owner.
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.mboundView2, viewModelHoleValueLabel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.mboundView3, viewModelHoleValue, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.mboundView4, viewModelTitle, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.ButtonBinding.bindButton(this.mboundView5, viewModelNoWinner, lifecycleOwnerWrapper);
        }
    }
}
