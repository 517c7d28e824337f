/*
 * Counts taps on a hidden kiosk view and emits on secretSettingsGestureCompleted once
 * TAP_COUNT_NEEDED taps land within MAX_DELAY of the first tap in the window. The state lives in
 * tapCount and firstTapTime, which only onSettingsSecretViewTap changes.
 */
package ca.renbedor.app.usecase.kiosk

import com.dralanor.trikot.foundation.date.Date
import com.dralanor.trikot.streams.reactive.PublishSubject
import com.dralanor.trikot.streams.reactive.Publishers
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime
import org.reactivestreams.Publisher

@OptIn(ExperimentalTime::class)
class KioskSettingsSecretGestureUseCaseImpl :
    KioskSettingsSecretGestureUseCase {

    private var tapCount = 0
    private var firstTapTime = Date.now.epoch

    private val internalSecretSettingsGestureCompleted: PublishSubject<Unit> = Publishers.publishSubject()
    override val secretSettingsGestureCompleted: Publisher<Unit> = internalSecretSettingsGestureCompleted

    override fun onSettingsSecretViewTap() {
        val currentTime = Date.now.epoch
        // This is measured from the window start before any reset. For example, a seventh tap at
        // 12,000 ms gives 12,000 > MAX_DELAY, so the window restarts and the count becomes 1.
        val timePassed = currentTime - firstTapTime

        if (tapCount == 0 || timePassed > MAX_DELAY) {
            tapCount = 0
            firstTapTime = Date.now.epoch
        }

        tapCount++

        // Is the secret tap completed?
        if (tapCount >= TAP_COUNT_NEEDED) {
            // Is it done fast enough?
            if (timePassed < MAX_DELAY) {
                internalSecretSettingsGestureCompleted.value = Unit
                tapCount = 0
            }
        }
    }

    companion object {
        const val TAP_COUNT_NEEDED = 7
        private val MAX_DELAY = 10.seconds.inWholeMilliseconds
    }
}
