/*
 * Stores the kiosk id and competition id as integers in the key-value settings and mirrors each in
 * a behavior subject seeded from the stored value at construction. Subscribers get the current id
 * wrapped in Optional, which is empty when nothing was stored. Each setter writes to storage first
 * and then pushes the new value to subscribers.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.repository.KioskSettingsRepository
import ca.renbedor.app.stream.Optional

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.russhwolf.settings.Settings

class KioskSettingsRepositoryImpl(private val settings: Settings) : KioskSettingsRepository {

    companion object {
        const val KEY_KIOSK_ID = "KioskSettingsRepository.kioskId"
        const val KEY_KIOSK_COMPETITION_ID = "KioskSettingsRepository.competitionId"
    }

    /**
     * Each subject is seeded once here, so writes to these keys made outside the two setters do
     * not reach subscribers.
     */
    private val internalCompetitionIdPublisher = Publishers.behaviorSubject(Optional(settings.getIntOrNull(KEY_KIOSK_COMPETITION_ID)))

    private val internalKioskIdPublisher = Publishers.behaviorSubject(Optional(settings.getIntOrNull(KEY_KIOSK_ID)))

    override val kioskId: BehaviorSubject<Optional<Int>> =
        internalKioskIdPublisher

    override val competitionId: BehaviorSubject<Optional<Int>> =
        internalCompetitionIdPublisher

    override fun setKioskId(value: Int) {
        settings.putInt(KEY_KIOSK_ID, value)
        internalKioskIdPublisher.value = Optional(value)
    }

    override fun setCompetitionId(value: Int) {
        settings.putInt(KEY_KIOSK_COMPETITION_ID, value)
        internalCompetitionIdPublisher.value = Optional(value)
    }
}
