/*
 * Preview KioskSettingsUseCase that emits a kiosk id and a competition id of 1. Both setters
 * discard their value, so every subscriber still receives 1 after any call to them.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.kiosk.KioskSettingsUseCase
import com.dralanor.trikot.streams.reactive.just
import org.reactivestreams.Publisher

@Suppress("EmptyFunctionBlock")
class KioskSettingsUseCasePreview : KioskSettingsUseCase {
    override val kioskId: Publisher<Optional<Int>> = just(Optional(1))

    override val competitionId: Publisher<Optional<Int>> = just(Optional(1))

    override fun setKioskId(value: Int) {
    }

    override fun setCompetitionId(value: Int) {
    }
}
