/*
 * Exposes the kiosk and competition identifiers and a stream of kiosk display data.
 */
package ca.renbedor.app.usecase.kiosk

import org.reactivestreams.Publisher

interface KioskInfoUseCase {
    val kioskId: Int
    val competitionId: Int

    fun kioskInfo(): Publisher<KioskInfoViewData>
}
