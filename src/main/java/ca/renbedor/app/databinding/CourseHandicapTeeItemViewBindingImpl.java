/*
 * Binds one tee row: a ConstraintLayout root with a name TextView and six included stat layouts,
 * three small (par, rating, slope) and three regular (course handicap, playing handicap, target
 * score). Setting the item view model or the lifecycle wrapper marks a dirty bit and schedules a
 * rebind. executeBindings then reads up to thirteen LabelViewModels from the item model, hands a
 * title and value pair to each nested binding and binds the tee name directly. It ends by running
 * the nested bindings' own passes, while invalidation, pending checks and lifecycle owners are
 * forwarded to all six children so the row and its includes stay in step.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.renbedor.app.R;

import com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class CourseHandicapTeeItemViewBindingImpl extends CourseHandicapTeeItemViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // IncludedLayouts(8) reserves 8 slots; setIncludes on the root, index 0, puts the three
        // small-stat includes at indices 2 to 4 and the three stat includes at 5 to 7, leaving
        // index 1 for the name view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"course_handicap_small_stat_view", "course_handicap_small_stat_view", "course_handicap_small_stat_view", "course_handicap_stat_view", "course_handicap_stat_view", "course_handicap_stat_view"},
            new int[] {2, 3, 4, 5, 6, 7},
            new int[] {R.layout.course_handicap_small_stat_view, R.layout.course_handicap_small_stat_view, R.layout.course_handicap_small_stat_view, R.layout.course_handicap_stat_view, R.layout.course_handicap_stat_view, R.layout.course_handicap_stat_view});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CourseHandicapTeeItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-entry array: 0 is the root, 1 is the name view, and 2 to 7 hold
        // the nested bindings created for the includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CourseHandicapTeeItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local field slots, matching the six children handled by cases 0 to 5 in
        // onFieldChange.
        super(bindingComponent, root, 6
            , (ca.renbedor.app.databinding.CourseHandicapStatViewBinding) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (ca.renbedor.app.databinding.CourseHandicapSmallStatViewBinding) bindings[4]
            , (ca.renbedor.app.databinding.CourseHandicapStatViewBinding) bindings[7]
            , (ca.renbedor.app.databinding.CourseHandicapSmallStatViewBinding) bindings[2]
            , (ca.renbedor.app.databinding.CourseHandicapSmallStatViewBinding) bindings[3]
            , (ca.renbedor.app.databinding.CourseHandicapStatViewBinding) bindings[6]
            );
        // setContainedBinding links each child to this binding, so a rebind requested by a child
        // is routed through the row.
        setContainedBinding(this.courseHandicap);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        setContainedBinding(this.par);
        setContainedBinding(this.playingHandicap);
        setContainedBinding(this.rating);
        setContainedBinding(this.slope);
        setContainedBinding(this.targetScore);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-invalidation bit; it enables every branch of executeBindings,
                // including the corner-radius step that no other bit reaches.
                mDirtyFlags = 0x100L;
        }
        // The children keep their own dirty flags, so each must be invalidated too or it would
        // skip rebinding.
        rating.invalidateAll();
        slope.invalidateAll();
        par.invalidateAll();
        courseHandicap.invalidateAll();
        targetScore.invalidateAll();
        playingHandicap.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row still has work pending if any child does, even when its own flags are clear.
        if (rating.hasPendingBindings()) {
            return true;
        }
        if (slope.hasPendingBindings()) {
            return true;
        }
        if (par.hasPendingBindings()) {
            return true;
        }
        if (courseHandicap.hasPendingBindings()) {
            return true;
        }
        if (targetScore.hasPendingBindings()) {
            return true;
        }
        if (playingHandicap.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 selects the wrapper and id 6 the item model; this layout has no title model, so id
        // 5 and any other id return false.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.facility.handicap.subviewmodels.CourseHandicapItemViewModel) variable);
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
            // 0x40 marks the wrapper; it leads executeBindings to pass the wrapper to all six
            // children again and to rebind the name.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.facility.handicap.subviewmodels.CourseHandicapItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 marks the item model; it leads executeBindings to re-read every label model
            // from it.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to each child so observation in the nested layouts uses the same owner as the
        // row.
        super.setLifecycleOwner(lifecycleOwner);
        rating.setLifecycleOwner(lifecycleOwner);
        slope.setLifecycleOwner(lifecycleOwner);
        par.setLifecycleOwner(lifecycleOwner);
        courseHandicap.setLifecycleOwner(lifecycleOwner);
        targetScore.setLifecycleOwner(lifecycleOwner);
        playingHandicap.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId tells which child reported a change, slots 0 to 5; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangePlayingHandicap((ca.renbedor.app.databinding.CourseHandicapStatViewBinding) object, fieldId);
            case 1 :
                return onChangeRating((ca.renbedor.app.databinding.CourseHandicapSmallStatViewBinding) object, fieldId);
            case 2 :
                return onChangePar((ca.renbedor.app.databinding.CourseHandicapSmallStatViewBinding) object, fieldId);
            case 3 :
                return onChangeCourseHandicap((ca.renbedor.app.databinding.CourseHandicapStatViewBinding) object, fieldId);
            case 4 :
                return onChangeTargetScore((ca.renbedor.app.databinding.CourseHandicapStatViewBinding) object, fieldId);
            case 5 :
                return onChangeSlope((ca.renbedor.app.databinding.CourseHandicapSmallStatViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayingHandicap(ca.renbedor.app.databinding.CourseHandicapStatViewBinding PlayingHandicap, int fieldId) {
        // Only a fieldId of 0 sets the playingHandicap bit 0x1 and returns true; the sibling
        // handlers below follow the same pattern with bits 0x2 to 0x20.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRating(ca.renbedor.app.databinding.CourseHandicapSmallStatViewBinding Rating, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePar(ca.renbedor.app.databinding.CourseHandicapSmallStatViewBinding Par, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCourseHandicap(ca.renbedor.app.databinding.CourseHandicapStatViewBinding CourseHandicap, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTargetScore(ca.renbedor.app.databinding.CourseHandicapStatViewBinding TargetScore, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSlope(ca.renbedor.app.databinding.CourseHandicapSmallStatViewBinding Slope, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter that runs during the pass leaves a
            // bit for the next rebind instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ca.renbedor.app.viewmodels.facility.handicap.subviewmodels.CourseHandicapItemViewModel viewModel = mViewModel;
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        // Every local starts null, so when viewModel is null the children receive null models and
        // the name gets a null label.
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelPlayingHandicap = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelRating = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelRatingTitle = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelPlayingHandicapTitle = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelSlope = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelSlopeTitle = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTargetScore = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTargetScoreTitle = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelPar = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelParTitle = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelCalculatedHandicap = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelCalculatedHandicapTitle = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTeeName = null;

        // 0x180 is 0x80|0x100, so the twelve stat labels are re-read only when the item model
        // changed or everything is invalid.
        if ((dirtyFlags & 0x180L) != 0) {
                if (viewModel != null) {
                    // read viewModel.playingHandicap
                    viewModelPlayingHandicap = viewModel.getPlayingHandicap();
                    // read viewModel.calculatedHandicapTitle
                    viewModelCalculatedHandicapTitle = viewModel.getCalculatedHandicapTitle();
                    // read viewModel.slope
                    viewModelSlope = viewModel.getSlope();
                    // read viewModel.rating
                    viewModelRating = viewModel.getRating();
                    // read viewModel.ratingTitle
                    viewModelRatingTitle = viewModel.getRatingTitle();
                    // read viewModel.playingHandicapTitle
                    viewModelPlayingHandicapTitle = viewModel.getPlayingHandicapTitle();
                    // read viewModel.slopeTitle
                    viewModelSlopeTitle = viewModel.getSlopeTitle();
                    // read viewModel.targetScore
                    viewModelTargetScore = viewModel.getTargetScore();
                    // read viewModel.targetScoreTitle
                    viewModelTargetScoreTitle = viewModel.getTargetScoreTitle();
                    // read viewModel.par
                    viewModelPar = viewModel.getPar();
                    // read viewModel.parTitle
                    viewModelParTitle = viewModel.getParTitle();
                    // read viewModel.calculatedHandicap
                    viewModelCalculatedHandicap = viewModel.getCalculatedHandicap();
                }
        }
        // 0x1c0 adds the wrapper bit 0x40, because the name is bound together with the wrapper;
        // after setLifecycleOwnerWrapper alone the flags are 0x40, so 0x40 & 0x180 is 0 and the
        // stat labels are skipped, but 0x40 & 0x1c0 is nonzero and the tee name is read and
        // rebound.
        if ((dirtyFlags & 0x1c0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.teeName
                    viewModelTeeName = viewModel.getTeeName();
                }
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Runs only on full invalidation: the three regular stat views get the button_radius
            // dimension, in pixels, as their corner radius, while the small stat views get none.
            BindingAdapterPropertyCustom.bindCornerRadius(this.courseHandicap.getRoot(), getRoot().getResources().getDimension(R.dimen.button_radius));
            BindingAdapterPropertyCustom.bindCornerRadius(this.playingHandicap.getRoot(), getRoot().getResources().getDimension(R.dimen.button_radius));
            BindingAdapterPropertyCustom.bindCornerRadius(this.targetScore.getRoot(), getRoot().getResources().getDimension(R.dimen.button_radius));
        }
        // 0x140 is 0x40|0x100; each child setter then marks its own wrapper bit and requests its
        // own rebind.
        if ((dirtyFlags & 0x140L) != 0) {
                this.courseHandicap.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                this.par.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                this.playingHandicap.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                this.rating.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                this.slope.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                this.targetScore.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        // Each child receives a title and value pair; the calculated handicap pair feeds the
        // courseHandicap child, and each setter marks that child's model bits.
        if ((dirtyFlags & 0x180L) != 0) {
                this.courseHandicap.setTitleViewModel(viewModelCalculatedHandicapTitle);
                this.courseHandicap.setViewModel(viewModelCalculatedHandicap);
                this.par.setTitleViewModel(viewModelParTitle);
                this.par.setViewModel(viewModelPar);
                this.playingHandicap.setTitleViewModel(viewModelPlayingHandicapTitle);
                this.playingHandicap.setViewModel(viewModelPlayingHandicap);
                this.rating.setTitleViewModel(viewModelRatingTitle);
                this.rating.setViewModel(viewModelRating);
                this.slope.setTitleViewModel(viewModelSlopeTitle);
                this.slope.setViewModel(viewModelSlope);
                this.targetScore.setTitleViewModel(viewModelTargetScoreTitle);
                this.targetScore.setViewModel(viewModelTargetScore);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
                com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.name, viewModelTeeName, lifecycleOwnerWrapper);
        }
        // Runs each child's pending bindings right after the new variables were pushed into them,
        // so the whole row shows consistent values in this one pass.
        executeBindingsOn(rating);
        executeBindingsOn(slope);
        executeBindingsOn(par);
        executeBindingsOn(courseHandicap);
        executeBindingsOn(targetScore);
        executeBindingsOn(playingHandicap);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playingHandicap
        flag 1 (0x2L): rating
        flag 2 (0x4L): par
        flag 3 (0x8L): courseHandicap
        flag 4 (0x10L): targetScore
        flag 5 (0x20L): slope
        flag 6 (0x40L): lifecycleOwnerWrapper
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
