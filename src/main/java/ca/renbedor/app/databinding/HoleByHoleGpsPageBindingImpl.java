/*
 * Implements the GPS page binding. It maps the inflated layout into an array of 22 views, wires
 * nested bindings for the included green info panel and two yardage labels, and pushes view model
 * data into buttons and labels. The setters, nested binding changes and invalidateAll raise bits
 * in mDirtyFlags, and executeBindings takes and clears them, using bit masks to pick which blocks
 * run. Those blocks bind buttons and labels from getters on the page view model, forward the
 * wrapper and view models to the nested bindings, and finally run the children's pending bindings.
 * Lifecycle owners and invalidation are also passed down to all three children.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

public class HoleByHoleGpsPageBindingImpl extends HoleByHoleGpsPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 22 is the size of the bindings array: slots 0 to 9 hold tagged views, 10 to 13 and 17 to
        // 21 hold views found by id, and 14 to 16 hold included bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // The root view in slot 0 includes the green info panel layout, and its binding lands in
        // slot 16.
        sIncludes.setIncludes(0, 
            new String[] {"hole_by_hole_gps_page_green_info_panel"},
            new int[] {16},
            new int[] {R.layout.hole_by_hole_gps_page_green_info_panel});
        // googleMapContainer in slot 1 includes the same yardage label layout twice, in slots 14
        // and 15, giving the page two independent label bindings.
        sIncludes.setIncludes(1, 
            new String[] {"hole_by_hole_gps_line_yardage_label","hole_by_hole_gps_line_yardage_label"},
            new int[] {14,15},
            new int[] {R.layout.hole_by_hole_gps_line_yardage_label,
                R.layout.hole_by_hole_gps_line_yardage_label});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hazard_label_1, 10);
        sViewsWithIds.put(R.id.hazard_label_2, 11);
        sViewsWithIds.put(R.id.hazard_label_3, 12);
        sViewsWithIds.put(R.id.hazard_label_4, 13);
        sViewsWithIds.put(R.id.course_viewer, 17);
        sViewsWithIds.put(R.id.google_map, 18);
        sViewsWithIds.put(R.id.placeholder_view, 19);
        sViewsWithIds.put(R.id.yardage_section, 20);
        sViewsWithIds.put(R.id.target_overlay, 21);
    }
    // views
    @NonNull
    private final ca.renbedor.app.common.view.Button mboundView2;

    public HoleByHoleGpsPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private HoleByHoleGpsPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 gives ids 0, 1 and 2 to the green info panel and the two line
        // labels, matching onFieldChange. Array indexes follow the constructor's parameter order,
        // not slot order; for example, yardageUnit comes from slot 6 and yardageValue from slot 5.
        super(bindingComponent, root, 3
            , (com.elritor.viewer.Course3DViewer) bindings[17]
            , (com.google.android.gms.maps.MapView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (ca.renbedor.app.common.view.Button) bindings[7]
            , (ca.renbedor.app.databinding.HoleByHoleGpsPageGreenInfoPanelBinding) bindings[16]
            , (ca.renbedor.app.common.view.Button) bindings[8]
            , (View) bindings[10]
            , (View) bindings[11]
            , (View) bindings[12]
            , (View) bindings[13]
            , (ca.renbedor.app.databinding.HoleByHoleGpsLineYardageLabelBinding) bindings[14]
            , (ca.renbedor.app.databinding.HoleByHoleGpsLineYardageLabelBinding) bindings[15]
            , (View) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (ca.renbedor.app.common.view.Button) bindings[9]
            , (View) bindings[21]
            , (ca.renbedor.app.common.view.Button) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        this.googleMapContainer.setTag(null);
        this.greenButton.setTag(null);
        // Registering each nested binding lets its changes reach onFieldChange under its local
        // field id.
        setContainedBinding(this.greenInfoPanel);
        this.hazardButton.setTag(null);
        setContainedBinding(this.line1Yardage);
        setContainedBinding(this.line2Yardage);
        this.mboundView2 = (ca.renbedor.app.common.view.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.root.setTag(null);
        this.scorecardButton.setTag(null);
        this.toggleMapTypeButton.setTag(null);
        this.yardageTitle.setTag(null);
        this.yardageUnit.setTag(null);
        this.yardageValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate-all bit. It is part of all three masks tested in
                // executeBindings, so every block runs on the next pass.
                mDirtyFlags = 0x20L;
        }
        // The children keep flags of their own, which the page's bits do not reach, so each child
        // is invalidated directly.
        line1Yardage.invalidateAll();
        line2Yardage.invalidateAll();
        greenInfoPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as pending here, since executeBindings flushes the
        // children at its end.
        if (line1Yardage.hasPendingBindings()) {
            return true;
        }
        if (line2Yardage.hasPendingBindings()) {
            return true;
        }
        if (greenInfoPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The same variable ids as the label binding are used: 3 for the wrapper and 6 for the
        // view model. Any other id returns false.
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
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleGPSPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child receives the same lifecycle owner as the page, so all four bindings observe
        // with one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.line1Yardage.setLifecycleOwner(lifecycleOwner);
        this.line2Yardage.setLifecycleOwner(lifecycleOwner);
        this.greenInfoPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 2 are the local fields for the panel and the two labels; any other id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeGreenInfoPanel((ca.renbedor.app.databinding.HoleByHoleGpsPageGreenInfoPanelBinding) object, fieldId);
            case 1 :
                return onChangeLine1Yardage((ca.renbedor.app.databinding.HoleByHoleGpsLineYardageLabelBinding) object, fieldId);
            case 2 :
                return onChangeLine2Yardage((ca.renbedor.app.databinding.HoleByHoleGpsLineYardageLabelBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGreenInfoPanel(ca.renbedor.app.databinding.HoleByHoleGpsPageGreenInfoPanelBinding GreenInfoPanel, int fieldId) {
        // Only field id 0 counts as a change. It sets bit 0x1, which none of the masks in
        // executeBindings test, so the resulting pass only flushes the nested bindings at its end.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLine1Yardage(ca.renbedor.app.databinding.HoleByHoleGpsLineYardageLabelBinding Line1Yardage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLine2Yardage(ca.renbedor.app.databinding.HoleByHoleGpsLineYardageLabelBinding Line2Yardage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter running during this
            // pass adds new bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleGreenInfoPanelViewModel greenInfoPanelViewModel = null;
        ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleGPSPageViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel yardageValueViewModel = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel scoreCardButtonViewModel = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel toggleMapTypeButtonViewModel = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel hazardButtonViewModel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel yardageTitleViewModel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel yardageUnitViewModel = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel greenButtonViewModel = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel gpsDisabledButtonViewModel = null;

        // 0x38 covers the wrapper, view model and invalidate-all bits; any one of them makes the
        // page re-read every button and label view model.
        if ((dirtyFlags & 0x38L) != 0) {



                // With a null view model every local stays null, and null is then passed to each
                // binder and child below.
                if (viewModel != null) {
                    // read viewModel.yardageValue
                    yardageValueViewModel = viewModel.getYardageValue();
                    // read viewModel.scoreCardButton
                    scoreCardButtonViewModel = viewModel.getScoreCardButton();
                    // read viewModel.toggleMapTypeButton
                    toggleMapTypeButtonViewModel = viewModel.getToggleMapTypeButton();
                    // read viewModel.hazardButton
                    hazardButtonViewModel = viewModel.getHazardButton();
                    // read viewModel.yardageTitle
                    yardageTitleViewModel = viewModel.getYardageTitle();
                    // read viewModel.yardageUnit
                    yardageUnitViewModel = viewModel.getYardageUnit();
                    // read viewModel.greenButton
                    greenButtonViewModel = viewModel.getGreenButton();
                    // read viewModel.gpsDisabledButton
                    gpsDisabledButtonViewModel = viewModel.getGpsDisabledButton();
                }


                // The panel view model is read only under the view model or invalidate-all bit,
                // because only the 0x30 block below uses it.
                if ((dirtyFlags & 0x30L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.greenInfoPanel
                        greenInfoPanelViewModel = viewModel.getGreenInfoPanel();
                    }
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Example: after setLifecycleOwnerWrapper alone the flags are 0x8. 0x8 & 0x38 is
            // nonzero, so these binders rerun and 0x8 & 0x28 passes the wrapper to the children.
            // 0x8 & 0x30 is zero, so the children's view models are left as they were.
            ca.renbedor.app.binding.ButtonBinding.bindButton(this.greenButton, greenButtonViewModel, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.ButtonBinding.bindButton(this.hazardButton, hazardButtonViewModel, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.ButtonBinding.bindButton(this.mboundView2, gpsDisabledButtonViewModel, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.ButtonBinding.bindButton(this.scorecardButton, scoreCardButtonViewModel, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.ButtonBinding.bindButton(this.toggleMapTypeButton, toggleMapTypeButtonViewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.yardageTitle, yardageTitleViewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.yardageUnit, yardageUnitViewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.yardageValue, yardageValueViewModel, lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x28L) != 0) {

                // Each child setter raises its own dirty bit, so the wrapper is applied when
                // executeBindingsOn runs below.
                this.greenInfoPanel.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                this.line1Yardage.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                this.line2Yardage.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.greenInfoPanel.setViewModel(greenInfoPanelViewModel);
            // Both line labels receive the whole page view model and each reads getYardageUnit
            // from it, so they show the same unit label.
            this.line1Yardage.setViewModel(viewModel);
            this.line2Yardage.setViewModel(viewModel);
        }
        // This runs after the child variables are set above, so the children bind their new values
        // in this same pass.
        executeBindingsOn(line1Yardage);
        executeBindingsOn(line2Yardage);
        executeBindingsOn(greenInfoPanel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): greenInfoPanel
        flag 1 (0x2L): line1Yardage
        flag 2 (0x4L): line2Yardage
        flag 3 (0x8L): lifecycleOwnerWrapper
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
