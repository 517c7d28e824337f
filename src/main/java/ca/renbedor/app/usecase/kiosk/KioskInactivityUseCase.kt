/*
 * Declares an inactivity-elapsed stream and a call that reports user interaction with the kiosk.
 */
package ca.renbedor.app.usecase.kiosk

import org.reactivestreams.Publisher

interface KioskInactivityUseCase {
    fun screenSaverDelayElapsed(): Publisher<Unit>

    fun userInteractedWithKiosk()
}
