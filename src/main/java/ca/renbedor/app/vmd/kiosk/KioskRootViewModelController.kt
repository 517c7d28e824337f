/*
 * Owns the kiosk root view model, builds it from the injected factory and use cases with the
 * controller's cancellableManager, then binds it once at construction.
 */
package ca.renbedor.app.vmd.kiosk

import ca.renbedor.app.usecase.UseCaseFactory
import ca.renbedor.app.usecase.kiosk.KioskInactivityUseCase
import ca.renbedor.app.usecase.kiosk.KioskSettingsUseCase
import ca.renbedor.app.vmd.factory.VMDViewModelFactory
import com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelController

class KioskRootViewModelController(
    viewModelFactory: VMDViewModelFactory,
    kioskSettingsUseCase: KioskSettingsUseCase,
    kioskInactivityUseCase: KioskInactivityUseCase,
    useCaseFactory: UseCaseFactory
) : VMDViewModelController<KioskRootViewModel, KioskRootNavigationDelegate>() {

    override val viewModel = KioskRootViewModelImpl(
        viewModelFactory,
        kioskSettingsUseCase,
        kioskInactivityUseCase,
        useCaseFactory,
        cancellableManager
    )

    /**
     * Property initializers run before this init block, so viewModel is already built when bind is
     * called.
     */
    init {
        viewModel.bind()
    }
}
