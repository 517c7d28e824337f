/*
 * Preview KioskInfoUseCase with the kiosk and competition ids fixed at 1 and an empty publisher
 * for the kiosk info, so no view data is ever supplied.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.usecase.kiosk.KioskInfoUseCase
import ca.renbedor.app.usecase.kiosk.KioskInfoViewData
import com.dralanor.trikot.streams.reactive.Publishers
import org.reactivestreams.Publisher

@Suppress("EmptyFunctionBlock")
class KioskInfoUseCasePreview : KioskInfoUseCase {
    override val kioskId: Int = 1

    override val competitionId: Int = 1

    override fun kioskInfo(): Publisher<KioskInfoViewData> = Publishers.empty()
}
