/*
 * Connects one team row (an icon, a players list, and "up" and "all square" label containers) to a
 * team view model and a lifecycle owner wrapper. Dirty bits work as in the results binding: 0x1
 * marks a wrapper change, 0x2 a view model change, and 0x4 a full invalidate. executeBindings
 * clears the bits under the lock, reads the view model's four values once, and pushes them to the
 * views. Each label container and its text view share one label view model. The corner radius is
 * only applied on a full invalidate.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

public class HoleByHoleMatchPlayTeamItemBindingImpl extends HoleByHoleMatchPlayTeamItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final ca.renbedor.app.common.view.UntouchableRecyclerView playersList;
    @NonNull
    private final android.widget.FrameLayout upScoreContainer;
    @NonNull
    private final android.widget.TextView upScoreText;
    @NonNull
    private final android.widget.FrameLayout allSquareContainer;
    @NonNull
    private final android.widget.TextView allSquareText;

    public HoleByHoleMatchPlayTeamItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 root, 1 icon, 2 players list, 3 and 4 the up-score container and text, 5
        // and 6 the all-square container and text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HoleByHoleMatchPlayTeamItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The icon goes to the base constructor because the base type exposes it. The other views
        // stay private here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        // Its tag is cleared after super has stored the icon, because the field is set in the base
        // constructor.
        this.icon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playersList = (ca.renbedor.app.common.view.UntouchableRecyclerView) bindings[2];
        this.playersList.setTag(null);
        this.upScoreContainer = (android.widget.FrameLayout) bindings[3];
        this.upScoreContainer.setTag(null);
        this.upScoreText = (android.widget.TextView) bindings[4];
        this.upScoreText.setTag(null);
        this.allSquareContainer = (android.widget.FrameLayout) bindings[5];
        this.allSquareContainer.setTag(null);
        this.allSquareText = (android.widget.TextView) bindings[6];
        this.allSquareText.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the first pass binds all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both masks used in executeBindings (0x7 and 0x4), so everything is
                // rebound.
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

    // variable ids: 3 = lifecycleOwnerWrapper, 6 = viewModel
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false and leave the state unchanged.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleMatchPlayTeamViewModel) variable);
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
            // Set under the lock so the read-and-clear in executeBindings cannot lose this bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleMatchPlayTeamViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no fields are tracked. Only the setters and invalidateAll request
        // rebinds.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock keeps any bit that a setter adds during this pass for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleMatchPlayTeamViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelUpScore = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelSelectedImage = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelAllSquare = null;
        java.util.List viewModelPlayers = null;
        int playerItemLayout = 0;

        // Any of the three bits recomputes all values. A change to the wrapper alone still needs
        // them, since every binder takes the wrapper.
        if ((dirtyFlags & 0x7L) != 0) {



            playerItemLayout = R.layout.hole_by_hole_match_play_player_item;
                // A null view model leaves all four values null, and the binders below receive
                // null.
                if (viewModel != null) {
                    // read viewModel.upScore
                    viewModelUpScore = viewModel.getUpScore();
                    // read viewModel.allSquare
                    viewModelAllSquare = viewModel.getAllSquare();
                    // read viewModel.selectedImage
                    viewModelSelectedImage = viewModel.getSelectedImage();
                    // read viewModel.players
                    viewModelPlayers = viewModel.getPlayers();
                }
        }
        // Uses the same 0x7 mask as the read above, so views are only updated with freshly read
        // values and never with the initial nulls by mistake.
        if ((dirtyFlags & 0x7L) != 0) {

            // The image binder gets two trailing nulls alongside the selected image and wrapper.
            ca.renbedor.app.binding.GolfImageViewModelBinder.bind(this.icon, viewModelSelectedImage, lifecycleOwnerWrapper, null, null);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.rootLayout, viewModel, lifecycleOwnerWrapper);
            // Unlike the results list binder, this helper takes the row layout before the wrapper.
            // Each player is shown with the player item layout.
            ca.renbedor.app.binding.CommonBinding.bindItemsWithLayout(this.playersList, viewModelPlayers, playerItemLayout, lifecycleOwnerWrapper);
            // The container is bound to the whole label view model and its text view to the same
            // object, so both follow one state.
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.upScoreContainer, viewModelUpScore, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.upScoreText, viewModelUpScore, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.allSquareContainer, viewModelAllSquare, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.allSquareText, viewModelAllSquare, lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The radius is a constant resource, so it is set only when the invalidate-all bit 0x4
            // is present.
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.rootLayout, rootLayout.getResources().getDimension(R.dimen.button_radius));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
