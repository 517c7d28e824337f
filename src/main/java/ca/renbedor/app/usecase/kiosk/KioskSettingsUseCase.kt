/*
 * Contract for reading and writing the kiosk and competition ids, exposed as streams of optional
 * values.
 */
package ca.renbedor.app.usecase.kiosk

import ca.renbedor.app.stream.Optional
import org.reactivestreams.Publisher

interface KioskSettingsUseCase {
    fun setKioskId(value: Int)
    fun setCompetitionId(value: Int)
    val kioskId: Publisher<Optional<Int>>
    val competitionId: Publisher<Optional<Int>>
}
