/*
 * Binds the courses screen layout to a CoursesViewModel. The constructor maps the inflated view
 * tree into a slot array, passes the slots to the base-class fields, then schedules a first pass.
 * Setters and change callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the object lock, reads the view model's sub-models and
 * pushes them into static binder helpers. The included hall-of-fame binding shares this cycle:
 * invalidation, pending checks, the lifecycle owner and its own execution are all forwarded to it.
 */
package ca.renbedor.app.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import ca.renbedor.app.R;

@SuppressLint({ "RestrictedApi", "UnsafeOptInUsageError" })
public class CoursesFragmentBindingImpl extends CoursesFragmentBinding  {

    // Records which parent slot hosts which included layout, and which slot holds that layout's
    // own binding.
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 13 is the total slot count, matching the size passed to mapBindings in the public
        // constructor.
        sIncludes = new IncludedLayouts(13);
    // The view in slot 1 (container) includes the hall-of-fame section layout, whose binding
    // object is stored in slot 11 rather than a plain view.
    sIncludes.setIncludes(1,
    new String[] {"course_hall_of_fame_section_view"},
    new int[] {11},
    new int[] {R.layout.course_hall_of_fame_section_view});
        // Holds views that carry an id but no binding expression; scroll_view lands in slot 12 so
        // it can still be exposed as a field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 12);
        }
// Bit set: 0x1 hall-of-fame binding changed, 0x2 lifecycle wrapper, 0x4 view model, 0x8 full
// invalidation. It starts with every bit set and is read and written under synchronized(this).
private long mDirtyFlags = -1L;
public CoursesFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
private CoursesFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        // A local field count of 1 reserves observer slot 0 for the included hall-of-fame binding,
        // which onFieldChange handles.
        super(bindingComponent, root, 1
            , (ca.renbedor.app.ads.GolfAdView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (ca.renbedor.app.courses.CourseSectionView) bindings[8]
            , (ca.renbedor.app.databinding.CourseHallOfFameSectionViewBinding) bindings[11]
            , (ca.renbedor.app.common.view.CenteredDrawableLeftButton) bindings[7]
            , (ca.renbedor.app.courses.CourseSectionView) bindings[10]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (ca.renbedor.app.courses.LockableScrollView) bindings[12]
            , (ca.renbedor.app.common.view.DrawableLeftButton) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the marker tags the layout placed on each bound view once it has been mapped into
        // its slot.
        this.adView.setTag(null);
        this.container.setTag(null);
        this.favoritesSection.setTag(null);
        // Registers the included binding as a child so that it is tied to this binding rather than
        // bound on its own.
        setContainedBinding(this.hallOfFameSection);
        this.mapFieldContainer.setTag(null);
        this.nearestSection.setTag(null);
        this.root.setTag(null);
        this.searchFieldContainer.setTag(null);
        this.sponsorLabel.setTag(null);
        this.sponsorLogo.setTag(null);
        this.title1Label.setTag(null);
        this.title2Label.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // Forces a first full pass, since no variable has been set yet.
        invalidateAll();
    }

    // Replaces rather than ORs the flags with 0x8. Every mask in executeBindings includes 0x8, so
    // the next pass rebinds everything, including the constant corner radii.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8L;
        }
        // The included binding is invalidated too; otherwise its views would keep stale values
        // after a full refresh.
        hallOfFameSection.invalidateAll();
        requestRebind();
    }

    // Reports true while either this binding or the included one still has work queued.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (hallOfFameSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Routes a variable id to its typed setter. The cast throws ClassCastException on an object of
    // the wrong type, and an unknown id returns false so the caller can tell it was not handled.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.tab.courses.CoursesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // Only marks the wrapper dirty; the views themselves are updated later in executeBindings.
    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    // Sets bit 0x4, which falls within masks 0xe and 0xc but not 0xa, so a view model change alone
    // does not reassign the included binding's wrapper.
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.tab.courses.CoursesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    // Passes the owner down so the included binding observes with the same lifecycle as this one.
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.hallOfFameSection.setLifecycleOwner(lifecycleOwner);
    }

    // Only local field 0, the included binding, is observed; any other id reports no change.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHallOfFameSection((ca.renbedor.app.databinding.CourseHallOfFameSectionViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHallOfFameSection(ca.renbedor.app.databinding.CourseHallOfFameSectionViewBinding HallOfFameSection, int fieldId) {
        // Only field id 0 marks this binding dirty with 0x1; other field ids from the included
        // binding are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // Example: after only setViewModel, the flags are 0x4. 0x4&0xe and 0x4&0xc are non-zero, so
    // all views and the hall-of-fame model rebind. 0x4&0xa and 0x4&0x8 are zero, so the wrapper
    // hand-off and the corner radii are skipped.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a setter running during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.tab.courses.CoursesViewModel viewModel = mViewModel;
        ca.renbedor.app.viewmodels.tab.courses.subviewmodel.CourseSectionViewModel viewModelFavorites = null;
        org.reactivestreams.Publisher<ca.renbedor.app.viewmodels.ads.AdViewModel> viewModelAdView = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelSponsorLogo = null;
        ca.renbedor.app.viewmodels.tab.courses.subviewmodel.CourseSectionViewModel viewModelNearest = null;
        ca.renbedor.app.viewmodels.tab.courses.subviewmodel.CourseHallOfFameSectionViewModel viewModelHallOfFame = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelMapButton = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelSearchButton = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelSponsorLabel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitleLine1 = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitleLine2 = null;

        // Mask 0xe covers the wrapper, the view model and full invalidation, since any of them
        // changes what the binders below receive.
        if ((dirtyFlags & 0xeL) != 0) {



                // With a null view model, every sub-model stays null and the binders below are
                // still called with null values.
                if (viewModel != null) {
                    // read viewModel.favoritesSection
                    viewModelFavorites = viewModel.getFavoritesSection();
                    // read viewModel.sponsorLogo
                    viewModelSponsorLogo = viewModel.getSponsorLogo();
                    // read viewModel.mapButton
                    viewModelMapButton = viewModel.getMapButton();
                    // read viewModel.searchButton
                    viewModelSearchButton = viewModel.getSearchButton();
                    // read viewModel.sponsorLabel
                    viewModelSponsorLabel = viewModel.getSponsorLabel();
                    // read viewModel.nearestSection
                    viewModelNearest = viewModel.getNearestSection();
                    // read viewModel.titleLine1
                    viewModelTitleLine1 = viewModel.getTitleLine1();
                    // read viewModel.titleLine2
                    viewModelTitleLine2 = viewModel.getTitleLine2();
                    // read viewModel.adView
                    viewModelAdView = viewModel.getAdView();
                }
        }
        // The hall-of-fame model depends only on the view model and full invalidation (0xc), not
        // on the wrapper.
        if ((dirtyFlags & 0xcL) != 0) {



                if (viewModel != null) {
                    // read viewModel.hallOfFame
                    viewModelHallOfFame = viewModel.getHallOfFame();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            ca.renbedor.app.ads.GolfAdView.AdBinding.bindAdViewModel(this.adView, viewModelAdView, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.CourseSectionViewBinding.bindCourseSectionView(this.favoritesSection, viewModelFavorites, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.ButtonBinding.bindButton(this.mapFieldContainer, viewModelMapButton, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.CourseSectionViewBinding.bindCourseSectionView(this.nearestSection, viewModelNearest, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.ButtonBinding.bindButton(this.searchFieldContainer, viewModelSearchButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.sponsorLabel, viewModelSponsorLabel, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.GolfImageViewModelBinder.bind(this.sponsorLogo, viewModelSponsorLogo, lifecycleOwnerWrapper, null, null);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title1Label, viewModelTitleLine1, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title2Label, viewModelTitleLine2, lifecycleOwnerWrapper);
        }
        // Mask 0xa hands the wrapper to the included binding only when the wrapper changed or on
        // full invalidation.
        if ((dirtyFlags & 0xaL) != 0) {

            this.hallOfFameSection.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.hallOfFameSection.setViewModel(viewModelHallOfFame);
        }
        // The corner radii come from a fixed dimension resource, so they are applied only on full
        // invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.mapFieldContainer, this.mapFieldContainer.getResources().getDimension(R.dimen.button_radius));
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.searchFieldContainer, this.searchFieldContainer.getResources().getDimension(R.dimen.button_radius));
        }
        // Runs the included binding last, after its wrapper and view model have been assigned
        // above, so it binds with the fresh values.
        executeBindingsOn(hallOfFameSection);
    }
}
