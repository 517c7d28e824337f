/*
 * Runs a restartable one-shot timer that pushes Unit into a shared subject once five minutes pass
 * without interaction. Construction starts the first timer, and each interaction cancels the
 * pending timer and schedules a new one.
 */
package ca.renbedor.app.usecase.kiosk

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.streams.reactive.PublishSubject
import com.dralanor.trikot.streams.reactive.Publishers

import kotlin.time.DurationUnit
import kotlin.time.toDuration

class KioskInactivityUseCaseImpl : KioskInactivityUseCase {
    companion object {
        private val SCREEN_SAVER_DELAY = 5.toDuration(DurationUnit.MINUTES)
    }
    private var delayTimer: Timer? = null

    private val internalDelayElapsedPublisher: PublishSubject<Unit> = Publishers.publishSubject()

    init {
        scheduleTimer()
    }

    override fun userInteractedWithKiosk() {
        // Cancelling before rescheduling keeps only one timer pending; otherwise the old timer
        // would still fire after its five minutes.
        delayTimer?.cancel()
        scheduleTimer()
    }

    override fun screenSaverDelayElapsed(): PublishSubject<Unit> {
        return internalDelayElapsedPublisher
    }

    private fun scheduleTimer() {
        delayTimer = FoundationConfiguration.timerFactory.single(SCREEN_SAVER_DELAY) {
            internalDelayElapsedPublisher.value = Unit
        }
    }
}
