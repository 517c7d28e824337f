/*
 * Preview KioskInactivityUseCase: the screen-saver delay stream is an empty publisher, and reports
 * of kiosk interaction are ignored.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.usecase.kiosk.KioskInactivityUseCase
import com.dralanor.trikot.streams.reactive.Publishers
import org.reactivestreams.Publisher

@Suppress("EmptyFunctionBlock")
class KioskInactivityUseCasePreview : KioskInactivityUseCase {
    override fun screenSaverDelayElapsed(): Publisher<Unit> = Publishers.empty()

    override fun userInteractedWithKiosk() {
    }
}
