/*
 * Thin pass-through to KioskSettingsRepository: the setters write to it, and both id streams are
 * its own publishers.
 */
package ca.renbedor.app.usecase.kiosk

import ca.renbedor.app.repository.KioskSettingsRepository
import ca.renbedor.app.stream.Optional
import org.reactivestreams.Publisher

class KioskSettingsUseCaseImpl(
    private val kioskSettingsRepository: KioskSettingsRepository
) : KioskSettingsUseCase {
    /**
     * Read once at construction, so subscribers observe the repository's publisher directly.
     */
    override val kioskId: Publisher<Optional<Int>> = kioskSettingsRepository.kioskId
    override val competitionId: Publisher<Optional<Int>> = kioskSettingsRepository.competitionId

    override fun setKioskId(value: Int) {
        kioskSettingsRepository.setKioskId(value)
    }

    override fun setCompetitionId(value: Int) {
        kioskSettingsRepository.setCompetitionId(value)
    }
}
