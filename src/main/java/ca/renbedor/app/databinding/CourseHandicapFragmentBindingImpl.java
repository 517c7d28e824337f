/*
 * Links the course handicap screen's views to a CourseHandicapViewModel and a lifecycle owner
 * wrapper, using a bit mask to track what has to be redrawn. Each setter stores its value, sets
 * one bit under the instance lock, notifies property listeners and asks for a rebind.
 * executeBindings then takes and clears the mask in one locked step. It walks the view model down
 * to its header, tees and search-button parts, tolerating null at every level, and hands each
 * piece with the lifecycle wrapper to a binder. Styling that never changes is applied only on a
 * full invalidation.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.renbedor.app.R;

public class CourseHandicapFragmentBindingImpl extends CourseHandicapFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that carry only an id, with no binding expression, so that mapBindings can still
     * place them in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The header has nothing bound to it, so its id is registered here and it is stored in
        // slot 12.
        sViewsWithIds.put(R.id.header, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The implementation binds this button to the header's close button model; the base class
     * exposes no field for it.
     */
    @NonNull
    private final ca.renbedor.app.common.view.Button mboundView2;

    /**
     * The 13 slots cover indexes 0 to 12, one per tagged or id-registered view.
     */
    public CourseHandicapFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CourseHandicapFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes follow the layout's binding tags, for example slot 10 is the handicap
        // button and slot 1 the title; the zero means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (ca.renbedor.app.common.view.Button) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags mapBindings used to find each view, so those views no longer carry
        // binding tags.
        this.handicapButton.setTag(null);
        this.list.setTag(null);
        this.listTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ca.renbedor.app.common.view.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.memberSearch.setTag(null);
        this.memberSearchIcon.setTag(null);
        this.memberSearchImageText.setTag(null);
        this.memberSearchTitle.setTag(null);
        this.playerHandicap.setTag(null);
        this.playerName.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit, so the first pass also applies the fixed styling.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than OR-ing into it; 0x4 alone is enough because both
                // blocks in executeBindings test bits that include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from the initial all-ones mask, means a rebind is still
            // due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 goes to the lifecycle wrapper and id 6 to the view model; any other id is refused
        // and the method returns false.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.facility.handicap.CourseHandicapViewModel) variable);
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
            // Bit 0x1 records a lifecycle wrapper change; the lock keeps this OR from racing with
            // the read-and-clear in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners about id 3, the id setVariable uses for this slot.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.facility.handicap.CourseHandicapViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 records a view model change; as with 0x1, it rebinds every view but leaves
            // the fixed styling alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false: the constructor registers zero observable fields, so no field change can
        // trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the mask and clears it in the same locked step, so a setter that runs during this
        // pass sets a fresh bit and schedules another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.facility.handicap.CourseHandicapViewModel viewModel = mViewModel;
        // These start as null so that a missing view model or header yields null models, and each
        // binder is called with null rather than skipped.
        ca.renbedor.app.viewmodels.facility.handicap.subviewmodels.CourseHandicapHeaderViewModel viewModelHeader = null;
        com.dralanor.trikot.viewmodels.ListViewModel viewModelTees = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelHeaderPlayerName = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelHeaderHandicapPercentageButton = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelHeaderTitle = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelHeaderSearchMemberButton = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelHeaderHandicapPercentageTitle = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelHeaderCloseButton = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelHeaderPlayerHandicap = null;
        org.reactivestreams.Publisher<com.dralanor.trikot.viewmodels.properties.StateSelector<com.dralanor.trikot.viewmodels.resource.TrikotImageResource>> viewModelHeaderSearchMemberButtonImageResource = null;
        org.reactivestreams.Publisher<java.lang.String> viewModelHeaderSearchMemberButtonText = null;
        int layoutCourseHandicapTeeItemView = 0;

        // Mask 0x7 covers all three bits, so any setter call or a full invalidation reads the
        // model graph again.
        if ((dirtyFlags & 0x7L) != 0) {

                // read @layout/course_handicap_tee_item_view
                layoutCourseHandicapTeeItemView = R.layout.course_handicap_tee_item_view;

                // With a null view model, header and tees stay null, and every later null check
                // fails in turn.
                if (viewModel != null) {
                    // read viewModel.header
                    viewModelHeader = viewModel.getHeader();
                    // read viewModel.tees
                    viewModelTees = viewModel.getTees();
                }


                if (viewModelHeader != null) {
                    // read viewModel.header.playerName
                    viewModelHeaderPlayerName = viewModelHeader.getPlayerName();
                    // read viewModel.header.handicapPercentageButton
                    viewModelHeaderHandicapPercentageButton = viewModelHeader.getHandicapPercentageButton();
                    // read viewModel.header.title
                    viewModelHeaderTitle = viewModelHeader.getTitle();
                    // read viewModel.header.searchMemberButton
                    viewModelHeaderSearchMemberButton = viewModelHeader.getSearchMemberButton();
                    // read viewModel.header.handicapPercentageTitle
                    viewModelHeaderHandicapPercentageTitle = viewModelHeader.getHandicapPercentageTitle();
                    // read viewModel.header.closeButton
                    viewModelHeaderCloseButton = viewModelHeader.getCloseButton();
                    // read viewModel.header.playerHandicap
                    viewModelHeaderPlayerHandicap = viewModelHeader.getPlayerHandicap();
                }


                // Reads the search button's image and text streams separately because they go to
                // two child views instead of the button's own binder.
                if (viewModelHeaderSearchMemberButton != null) {
                    // read viewModel.header.searchMemberButton.imageResource
                    viewModelHeaderSearchMemberButtonImageResource = viewModelHeaderSearchMemberButton.getImageResource();
                    // read viewModel.header.searchMemberButton.text
                    viewModelHeaderSearchMemberButtonText = viewModelHeaderSearchMemberButton.getText();
                }
        }
        // Runs only when bit 0x4 is set. For example, after setViewModel the mask is 0x2: 0x2 &
        // 0x7 is nonzero, so all views are rebound, but 0x2 & 0x4 is zero, so the corner radius
        // and ripple are not applied again.
        if ((dirtyFlags & 0x4L) != 0) {

                // read @dimen/button_radius
                com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.handicapButton, this.handicapButton.getResources().getDimension(R.dimen.button_radius));
                // read @color/white and @color/lilyGrey
                com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindBackgroundWithRipple(this.memberSearch, getColorFromResource(this.memberSearch, R.color.white), getColorFromResource(this.memberSearch, R.color.lilyGrey));
                // A fixed 8 dp radius, unlike the handicap button, whose radius comes from the
                // button_radius dimension.
                com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadiusDp(this.memberSearchImageText, 8f);
        }

        if ((dirtyFlags & 0x7L) != 0) {

                ca.renbedor.app.binding.ButtonBinding.bindButton(this.handicapButton, viewModelHeaderHandicapPercentageButton, lifecycleOwnerWrapper);

                // Hands the tees list and the row layout id to the list binder; the id is read in
                // the first block and stays 0 only when this block is skipped, which is the same
                // condition.
                ca.renbedor.app.binding.CommonBinding.bindListViewModelWithLayout(this.list, viewModelTees, lifecycleOwnerWrapper, layoutCourseHandicapTeeItemView);

                com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.listTitle, viewModelHeaderHandicapPercentageTitle, lifecycleOwnerWrapper);

                ca.renbedor.app.binding.ButtonBinding.bindButton(this.mboundView2, viewModelHeaderCloseButton, lifecycleOwnerWrapper);

                // Binds the whole search row as a button, while its icon and title are bound
                // separately just below.
                com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.memberSearch, viewModelHeaderSearchMemberButton, lifecycleOwnerWrapper);

                ca.renbedor.app.binding.CommonBinding.bindImage(this.memberSearchIcon, viewModelHeaderSearchMemberButtonImageResource, lifecycleOwnerWrapper);

                ca.renbedor.app.binding.CommonBinding.bindText(this.memberSearchTitle, viewModelHeaderSearchMemberButtonText, lifecycleOwnerWrapper);

                com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.playerHandicap, viewModelHeaderPlayerHandicap, lifecycleOwnerWrapper);

                com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.playerName, viewModelHeaderPlayerName, lifecycleOwnerWrapper);

                com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, viewModelHeaderTitle, lifecycleOwnerWrapper);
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
