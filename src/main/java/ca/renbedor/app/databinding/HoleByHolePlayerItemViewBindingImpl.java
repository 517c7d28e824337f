/*
 * Binds one player row of the hole-by-hole score screen to a HoleByHolePlayerViewModel and a
 * LifecycleOwnerWrapper. Each setter stores its variable, sets its bit in mDirtyFlags and requests
 * a rebind. executeBindings later takes and clears those bits under the object lock and uses them
 * to pick which groups of views to refresh. Labels, the button, the image, the sponsor and the
 * stroke selector are rebound when any bit is set. The stats list is rebound only when the view
 * model changed or everything was invalidated, and the fixed corner radii only on a full
 * invalidation. All view lookups happen once, in the constructor, through mapBindings.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.renbedor.app.R;
import ca.renbedor.app.binding.CommonBinding;
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHolePlayerViewModel;

import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

/**
 * Each view is reached through a slot of the bindings array that mapBindings fills; views with a
 * public field live in HoleByHolePlayerItemViewBinding, and the four without one are kept in the
 * mboundView fields below.
 */
public class HoleByHolePlayerItemViewBindingImpl extends HoleByHolePlayerItemViewBinding {

    /**
     * There are no included layouts, so mapBindings has nothing extra to resolve for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by id rather than by binding tag: separator lands in slot 17 and
        // barrier in slot 18 of the bindings array, matching the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.separator, 17);
        sViewsWithIds.put(R.id.barrier, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView8;

    /**
     * Bit 0x1 marks a new lifecycle owner, 0x2 a new view model and 0x4 a full invalidation. The
     * initial -1 is overwritten with 0x4 by invalidateAll in the constructor, so the first pass
     * runs every block.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root once and returns a 19-slot array, slots 0 to 18; a smaller count
     * would put bindings[18] (barrier) out of range.
     */
    public HoleByHolePlayerItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private HoleByHolePlayerItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are tracked, which is why
        // onFieldChange can return false; the casts must follow the parameter order of the base
        // constructor.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[18]
            , (android.view.View) bindings[15]
            , (ca.renbedor.app.common.view.CenteredDrawableLeftButton) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[17]
            , (ca.renbedor.app.common.view.SponsorView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (ca.renbedor.app.common.view.StrokeSelectorView) bindings[12]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag that marked each bound view for mapBindings; separator and barrier are
        // skipped because they were located by id.
        this.bottomSeparator.setTag(null);
        this.customizeStatsButton.setTag(null);
        this.image.setTag(null);
        this.location.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.name.setTag(null);
        this.netScoreLabel.setTag(null);
        this.scoreType.setTag(null);
        this.sponsor.setTag(null);
        this.stats.setTag(null);
        this.strokeLabel.setTag(null);
        this.strokeReceivedLabel.setTag(null);
        this.strokeSelector.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass with flag 0x4, so every block in executeBindings runs
        // once.
        invalidateAll();
    }

    /**
     * Assigns 0x4 instead of OR-ing, which discards any pending bits. That is enough because 0x4
     * falls inside every mask tested in executeBindings (0x7, 0x6 and 0x4 itself), so the next
     * pass refreshes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is still set, that is, between a setter or invalidateAll and the
     * next executeBindings, which clears the flags.
     */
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
     * Routes variable id 3 to setLifecycleOwnerWrapper and id 6 to setViewModel; any other id
     * changes nothing and returns false. For a known id, a value of the wrong type makes the cast
     * throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((HoleByHolePlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the owner before setting bit 0x1, so a pass that sees the bit also sees the new
     * value; it notifies id 3, the same id setVariable routes here. Null is accepted and handed
     * unchanged to every binder call.
     */
    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Follows the same pattern with bit 0x2 and id 6; a null view model leaves every value read in
     * executeBindings null.
     */
    @Override
    public void setViewModel(@Nullable HoleByHolePlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Always false: with zero local fields there is no observed property whose change could mark
     * this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    @MainThread
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a setter that runs during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LabelViewModel viewModelInitials = null;
        LabelViewModel viewModelTotalStrokes = null;
        LabelViewModel viewModelStrokeReceived = null;
        LabelViewModel viewModelScoreType = null;
        java.util.List viewModelStats = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelImage = null;
        org.reactivestreams.Publisher<java.lang.Boolean> viewModelCustomizeStatsButtonGetHidden = null;
        LabelViewModel viewModelScoreToPar = null;
        LabelViewModel viewModelName = null;
        LabelViewModel viewModelNetScore = null;
        LabelViewModel viewModelTitle = null;
        ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.StrokeSelectorViewModel viewModelStrokeSelector = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelCustomizeStatsButton = null;
        ca.renbedor.app.viewmodels.common.SponsorViewModel viewModelSponsor = null;
        LabelViewModel viewModelTeeInfo = null;
        // Reads mViewModel once, so every getter in this pass uses the same instance even if
        // setViewModel runs meanwhile.
        ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHolePlayerViewModel viewModelCapture = mViewModel;

        // Runs when bit 0x1, 0x2 or 0x4 is set and re-reads all view-model parts. A lone
        // lifecycle-owner change (0x1) still re-reads them because each binder below takes a part
        // together with the owner.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelCapture != null) {
                    // read viewModel.netScore
                    viewModelNetScore = viewModelCapture.getNetScore();
                    // read viewModel.scoreToPar
                    viewModelScoreToPar = viewModelCapture.getScoreToPar();
                    // read viewModel.totalStrokes
                    viewModelTotalStrokes = viewModelCapture.getTotalStrokes();
                    // read viewModel.title
                    viewModelTitle = viewModelCapture.getTitle();
                    // read viewModel.initials
                    viewModelInitials = viewModelCapture.getInitials();
                    // read viewModel.strokeSelector
                    viewModelStrokeSelector = viewModelCapture.getStrokeSelector();
                    // read viewModel.image
                    viewModelImage = viewModelCapture.getImage();
                    // read viewModel.sponsor
                    viewModelSponsor = viewModelCapture.getSponsor();
                    // read viewModel.strokeReceived
                    viewModelStrokeReceived = viewModelCapture.getStrokeReceived();
                    // read viewModel.customizeStatsButton
                    viewModelCustomizeStatsButton = viewModelCapture.getCustomizeStatsButton();
                    // read viewModel.name
                    viewModelName = viewModelCapture.getName();
                    // read viewModel.teeInfo
                    viewModelTeeInfo = viewModelCapture.getTeeInfo();
                    // read viewModel.scoreType
                    viewModelScoreType = viewModelCapture.getScoreType();
                }


                // The hidden publisher comes from the customize-stats button rather than straight
                // from the view model; with no button it stays null.
                if (viewModelCustomizeStatsButton != null) {
                    // read viewModel.customizeStatsButton.hidden
                    viewModelCustomizeStatsButtonGetHidden = viewModelCustomizeStatsButton.getHidden();
                }
            // Example: flags 0x1 after only setLifecycleOwnerWrapper give 0x1 & 0x6 = 0, so stats
            // is neither read nor rebound; 0x2 or 0x4 give a non-zero result and the list is
            // re-read.
            if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelCapture != null) {
                        // read viewModel.stats
                        viewModelStats = viewModelCapture.getStats();
                    }
            }
        }
        // Uses the same mask as the read block above, so each binder gets values read in this same
        // pass; mLifecycleOwnerWrapper is read from the field on every call rather than from a
        // local copy.
        if ((dirtyFlags & 0x7L) != 0) {

            // bottomSeparator visibility is driven by the hidden publisher that belongs to the
            // customize-stats button.
            CommonBinding.bindGoneIfHidden(this.bottomSeparator, viewModelCustomizeStatsButtonGetHidden, mLifecycleOwnerWrapper);
            ca.renbedor.app.binding.ButtonBinding.bindButton(this.customizeStatsButton, viewModelCustomizeStatsButton, mLifecycleOwnerWrapper);
            ca.renbedor.app.binding.GolfImageViewModelBinder.bind(this.image, viewModelImage, mLifecycleOwnerWrapper, null, null);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.location, viewModelTeeInfo, mLifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.mboundView4, viewModelInitials, mLifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.mboundView8, viewModelScoreToPar, mLifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.name, viewModelName, mLifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.netScoreLabel, viewModelNetScore, mLifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.scoreType, viewModelScoreType, mLifecycleOwnerWrapper);
            ca.renbedor.app.binding.SponsorViewDataBinding.bindSponsor(this.sponsor, viewModelSponsor, mLifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.strokeLabel, viewModelTotalStrokes, mLifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.strokeReceivedLabel, viewModelStrokeReceived, mLifecycleOwnerWrapper);
            ca.renbedor.app.common.view.Binding.bindStrokeSelector(this.strokeSelector, viewModelStrokeSelector, mLifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, viewModelTitle, mLifecycleOwnerWrapper);
        }
        // The corner radii depend on no variable, so they are set only on a full invalidation
        // (0x4), which happens in the constructor and whenever invalidateAll is called.
        if ((dirtyFlags & 0x4L) != 0) {

            // The avatar image and the initials label (mboundView4) read the same
            // hole_by_hole_avatar_radius dimension, so their corners match; mboundView3 and
            // scoreType use fixed 10 and 5 dp values instead.
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.image, this.image.getResources().getDimension(R.dimen.hole_by_hole_avatar_radius));
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadiusDp(this.mboundView3, 10f);
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.mboundView4, this.mboundView4.getResources().getDimension(R.dimen.hole_by_hole_avatar_radius));
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadiusDp(this.scoreType, 5f);
        }
        // The stats list is refreshed only under 0x6, as in the read block above; when the view
        // model is null, a null viewModelStats is passed through.
        if ((dirtyFlags & 0x6L) != 0) {

            ca.renbedor.app.binding.CommonBinding.bindItems(this.stats, viewModelStats);
        }
    }
}
