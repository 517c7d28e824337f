/*
 * Preview KioskSettingsSecretGestureUseCase whose gesture-completed stream is an empty publisher
 * and whose tap handler does nothing, so taps never lead to an emission.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.usecase.kiosk.KioskSettingsSecretGestureUseCase
import com.dralanor.trikot.streams.reactive.Publishers
import org.reactivestreams.Publisher

@Suppress("EmptyFunctionBlock")
class KioskSettingsSecretGestureUseCasePreview : KioskSettingsSecretGestureUseCase {
    override val secretSettingsGestureCompleted: Publisher<Unit> = Publishers.empty()

    override fun onSettingsSecretViewTap() {
    }
}
