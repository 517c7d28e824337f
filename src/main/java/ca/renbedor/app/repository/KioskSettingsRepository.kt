/*
 * Holds two optional Int settings, competition id and kiosk id, each observed as a Publisher of
 * Optional and written by its own setter.
 */
package ca.renbedor.app.repository

import ca.renbedor.app.stream.Optional
import org.reactivestreams.Publisher

interface KioskSettingsRepository {
    val competitionId: Publisher<Optional<Int>>
    fun setCompetitionId(value: Int)

    val kioskId: Publisher<Optional<Int>>
    fun setKioskId(value: Int)
}
