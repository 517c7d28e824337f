/*
 * Connects a match-play results layout (a title label, a team list, a no-winner button and a
 * separator) to a results view model and a lifecycle owner wrapper. Each setter stores its value,
 * sets one dirty bit (0x1 for the wrapper, 0x2 for the view model) and asks for a rebind.
 * invalidateAll sets 0x4, which counts as "everything". executeBindings takes and clears the bits
 * under the object's lock, reads the view model's values once, and pushes them to the views. The
 * bits decide which steps run, so the root's bottom padding and corner radius are only touched
 * when their inputs may have changed.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

public class HoleByHoleMatchPlayResultsBindingImpl extends HoleByHoleMatchPlayResultsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null includes and null id-only views tell mapBindings that this layout has no included
        // layouts and no extra views to collect by id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final ca.renbedor.app.common.view.Button noWinnerButton;

    public HoleByHoleMatchPlayResultsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 5 slots. Slot 0 is the root layout, 1 the title, 2 the team list, 3 the
        // separator and 4 the no-winner button, as the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HoleByHoleMatchPlayResultsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each located view's tag is cleared once mapBindings has used it, so the view no longer
        // carries the layout's binding marker.
        this.rootLayout.setTag(null);
        this.noWinnerButton = (ca.renbedor.app.common.view.Button) bindings[4];
        this.noWinnerButton.setTag(null);
        this.noWinnerSeparator.setTag(null);
        this.teams.setTag(null);
        this.title.setTag(null);
        // Linking the root view to this binding lets later bind calls on the same view find this
        // instance.
        setRootTag(root);
        // Called last so the first executeBindings applies every binding, including the constant
        // corner radius, to fully built fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing 0x4 alone is enough to rebind everything: 0x4 passes the 0x7, 0x6 and
                // 0x4 masks used in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending. This layout has no child bindings to
            // ask.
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
        // Unknown ids return false so the caller can tell that the variable does not belong to
        // this layout.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleMatchPlayResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // The field is assigned before the bit is set, so a rebind that sees bit 0x1 also sees the
        // new wrapper.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered for variable id 3 are told that the wrapper changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleMatchPlayResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No tracked fields exist, so only the setters and invalidateAll ever schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags together under the lock means a setter running during
            // this pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleMatchPlayResultViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelNoWinner = null;
        float viewModelHasNoWinnerPadding = 0;
        boolean viewModelHasNoWinner = false;
        com.dralanor.trikot.viewmodels.ListViewModel viewModelTeams = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;
        // Stays 0 unless the block below runs. Every later use sits behind the same 0x7 mask, so 0
        // never reaches a binder.
        int teamItemLayout = 0;

        if ((dirtyFlags & 0x7L) != 0) {



            teamItemLayout = R.layout.hole_by_hole_match_play_team_item;
                // With a null view model the button, list and title values stay null and are
                // passed to their binders as null.
                if (viewModel != null) {
                    // read viewModel.noWinner
                    viewModelNoWinner = viewModel.getNoWinner();
                    // read viewModel.teams
                    viewModelTeams = viewModel.getTeams();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }


                // Only a view model change or invalidateAll recomputes padding. Example: after
                // only setLifecycleOwnerWrapper the flags are 0x1, 0x1 & 0x6 is 0, and the padding
                // keeps its last value.
                if ((dirtyFlags & 0x6L) != 0) {
                        // read viewModel.hasNoWinner
                        viewModelHasNoWinner = viewModel != null ? viewModel.getHasNoWinner() : false;
                    if((dirtyFlags & 0x6L) != 0) {
                        if(viewModelHasNoWinner) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }


                        // read viewModel.hasNoWinner ? @dimen/match_play_results_with_no_winner_padding : @dimen/match_play_results_without_no_winner_padding
                        viewModelHasNoWinnerPadding = viewModelHasNoWinner ? rootLayout.getResources().getDimension(R.dimen.match_play_results_with_no_winner_padding) : rootLayout.getResources().getDimension(R.dimen.match_play_results_without_no_winner_padding);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // getDimension returns pixels, so the chosen dimension resource is applied as a bottom
            // padding in pixels. A null view model selects the "without no winner" value.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.rootLayout, viewModelHasNoWinnerPadding);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The radius comes from a fixed resource, so it is only applied on the invalidate-all
            // bit 0x4.
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.rootLayout, rootLayout.getResources().getDimension(R.dimen.button_radius));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The separator is bound to the same button view model as the button itself. The team
            // list gets the team item layout resolved above, and every binder also receives the
            // wrapper.
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.rootLayout, viewModel, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.ButtonBinding.bindButton(this.noWinnerButton, viewModelNoWinner, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.noWinnerSeparator, viewModelNoWinner, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.CommonBinding.bindListViewModelWithLayout(this.teams, viewModelTeams, lifecycleOwnerWrapper, teamItemLayout);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, viewModelTitle, lifecycleOwnerWrapper);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
