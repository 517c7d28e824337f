/*
 * Declares a tap handler and a stream that signals the secret settings gesture is complete.
 */
package ca.renbedor.app.usecase.kiosk

import org.reactivestreams.Publisher

interface KioskSettingsSecretGestureUseCase {
    val secretSettingsGestureCompleted: Publisher<Unit>

    fun onSettingsSecretViewTap()
}
