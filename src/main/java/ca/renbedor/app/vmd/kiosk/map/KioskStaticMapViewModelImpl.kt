/*
 * Backs the static kiosk map screen. The image follows the kiosk info stream, turning each emitted
 * map URL into a remote image. The back-home button only invokes the injected navigation callback.
 * Both components are created with the screen's cancellable manager, so their subscriptions and
 * actions share its lifetime.
 */
package ca.renbedor.app.vmd.kiosk.map

import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.kiosk.KioskInfoUseCase
import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor

class KioskStaticMapViewModelImpl(
    kioskInfoUseCase: KioskInfoUseCase,
    navigateBackHome: () -> Unit,
    cancellableManager: CancellableManager,
) : VMDScreenViewModelImpl(cancellableManager), KioskStaticMapViewModel {

    /**
     * This matches the interactive kiosk map's screen name.
     */
    override val screenName = "kioskTournamentMap"

    override val backHomeButton: VMDButtonViewModelImpl<VMDImageContent> = VMDComponents.Button.withImage(
        VMDGolfImageResource.BACK_HOME_ICON,
        cancellableManager
    ) {
        setAction {
            navigateBackHome()
        }
    }
    /**
     * The image starts empty and is replaced on every kioskInfo emission, so a changed mapUrl
     * reloads the picture.
     */
    override val mapImage: VMDImageViewModelImpl = VMDComponents.Image.empty(cancellableManager) {
        bindImage(
            kioskInfoUseCase.kioskInfo().map { kioskInfo ->
                VMDImageDescriptor.Remote(kioskInfo.mapUrl)
            }
        )
    }
}
