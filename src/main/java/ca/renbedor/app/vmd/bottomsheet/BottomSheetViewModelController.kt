/*
 * Creates the bottom sheet view model from navigation data and passes it the controller's
 * cancellableManager, which the implementation also hands to its list view model.
 */
package ca.renbedor.app.vmd.bottomsheet

import ca.renbedor.app.vmd.common.VMDBaseViewModelController

class BottomSheetViewModelController(
    navigationData: BottomSheetNavigationData
) : VMDBaseViewModelController<BottomSheetViewModel, BottomSheetNavigationDelegate>() {

    override val viewModel: BottomSheetViewModelImpl =
        BottomSheetViewModelImpl(
            navigationData = navigationData,
            cancellableManager = cancellableManager
        )
}
