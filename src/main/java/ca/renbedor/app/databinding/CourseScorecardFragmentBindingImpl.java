/*
 * Binds the course scorecard screen's views to a CourseScorecardViewModel and a
 * LifecycleOwnerWrapper. Each setter stores its value, sets a dirty bit and requests a rebind;
 * executeBindings later reads the view model's close button, title, table and tee selector and
 * passes each part, together with the wrapper, to a binder. The dirty state is one long guarded by
 * the instance lock: bit 0 is the wrapper, bit 1 the view model and bit 2 a full invalidation.
 * Every binder call sits under mask 0x7, so a change to either variable re-runs all of them. Table
 * rows are bound with the course_scorecard_item_view layout.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.renbedor.app.R;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

import org.reactivestreams.Publisher;

@SuppressWarnings("unchecked")
public class CourseScorecardFragmentBindingImpl extends CourseScorecardFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.line, 10);
        sViewsWithIds.put(R.id.tee_content, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView subTitleView;
    @NonNull
    private final android.widget.ImageView arrowIconView;

    public CourseScorecardFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills slots 0 to 11, so the count of 12 must cover the highest index used,
        // 11; a smaller count would leave those lookups outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CourseScorecardFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are tracked; the casts
        // fix the view type each slot must hold in the layout.
        super(bindingComponent, root, 0
            , (ca.renbedor.app.common.view.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag each mapped view carried for the lookup. Slots 10 and 11 were found by
        // id, so line and teeContent get no such reset.
        this.close.setTag(null);
        this.header.setTag(null);
        this.items.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.subTitleView = (android.widget.TextView) bindings[6];
        this.subTitleView.setTag(null);
        this.arrowIconView = (android.widget.ImageView) bindings[7];
        this.arrowIconView.setTag(null);
        this.teeIcon.setTag(null);
        this.teeSelection.setTag(null);
        this.teeTitle.setTag(null);
        // Stores this binding on the root view so the binding can be found again from that view.
        setRootTag(root);
        // Schedules the first full bind. invalidateAll replaces the all-ones default with bit 2,
        // so the first executeBindings runs every binder once, even while both variables are still
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only bit 2 set; because every binder is gated
                // by 0x7, this still forces all of them to run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter or from invalidateAll, means executeBindings
            // still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 6 select lifecycleOwnerWrapper and viewModel. Any other id returns false,
        // telling the caller this layout has no such variable. A value of the wrong type fails the
        // cast with ClassCastException.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.facility.scorecard.CourseScorecardViewModel) variable);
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
            // Bit 0 marks the wrapper as changed. The lock keeps this OR from racing with
            // executeBindings, which reads and clears the flags under the same lock.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property id 3 and then asks for a rebind. Repeated calls before the rebind runs
        // fold into one pass, because they all set the same bit.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.facility.scorecard.CourseScorecardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 marks the view model as changed; listeners are notified on property id 6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never dirties this binding;
        // rebinds come only from the setters and invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A setter called while the binders run
        // therefore sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.facility.scorecard.CourseScorecardViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ButtonViewModel closeButton = null;
        com.dralanor.trikot.viewmodels.ImageViewModel teeSelectorIcon = null;
        ca.renbedor.app.viewmodels.common.TableViewModel table = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;
        com.dralanor.trikot.viewmodels.ListViewModel tableItems = null;
        Publisher tableHeader = null;
        com.dralanor.trikot.viewmodels.ImageViewModel teeSelectorArrowIcon = null;
        com.dralanor.trikot.viewmodels.LabelViewModel teeSelectorTitle = null;
        ca.renbedor.app.viewmodels.facility.scorecard.subviewmodels.TeeSelectorViewModel teeSelector = null;
        com.dralanor.trikot.viewmodels.LabelViewModel teeSelectorSubTitle = null;

        // A null view model leaves every value below it null, and each binder then receives null.
        // In the same way, a null table or tee selector leaves its children null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.closeButton
                    closeButton = viewModel.getCloseButton();
                    // read viewModel.table
                    table = viewModel.getTable();
                    // read viewModel.teeSelector
                    teeSelector = viewModel.getTeeSelector();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }


                if (table != null) {
                    // read viewModel.table.items
                    tableItems = table.getItems();
                    // read viewModel.table.header
                    tableHeader = table.getHeader();
                }
                if (teeSelector != null) {
                    // read viewModel.teeSelector.arrowIcon
                    teeSelectorArrowIcon = teeSelector.getArrowIcon();
                    // read viewModel.teeSelector.title
                    teeSelectorTitle = teeSelector.getTitle();
                    // read viewModel.teeSelector.subTitle
                    teeSelectorSubTitle = teeSelector.getSubTitle();
                    // read viewModel.teeSelector.icon
                    teeSelectorIcon = teeSelector.getIcon();
                }
        }
        // Example: setViewModel alone leaves dirtyFlags at 0x2. Since 0x2 & 0x7 is nonzero, all
        // nine binders run, including the wrapper-only work for the unchanged wrapper.
        if ((dirtyFlags & 0x7L) != 0) {

            ca.renbedor.app.binding.ButtonBinding.bindButton(this.close, closeButton, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.CourseScorecardBinding.bindScorecardHeader(this.header, tableHeader, lifecycleOwnerWrapper);
            // Each row of the table list is inflated from course_scorecard_item_view, the layout
            // that CourseScorecardItemViewBinding binds.
            ca.renbedor.app.binding.CommonBinding.bindListViewModelWithLayout(this.items, tableItems, lifecycleOwnerWrapper, R.layout.course_scorecard_item_view);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.titleView, viewModelTitle, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.subTitleView, teeSelectorSubTitle, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.GolfImageViewModelBinder.bind(this.arrowIconView, teeSelectorArrowIcon, lifecycleOwnerWrapper, null, null);
            ca.renbedor.app.binding.GolfImageViewModelBinder.bind(this.teeIcon, teeSelectorIcon, lifecycleOwnerWrapper, null, null);
            // The tee selection container is bound to the whole tee selector view model, while its
            // icon, title, subtitle and arrow views each receive one of the selector's parts.
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.teeSelection, teeSelector, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.teeTitle, teeSelectorTitle, lifecycleOwnerWrapper);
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
