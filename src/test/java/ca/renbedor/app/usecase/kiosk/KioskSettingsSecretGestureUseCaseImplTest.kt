/*
 * Counts the gesture stream's emissions through a subscription made as each test instance is
 * built. Taps are synchronous, so no time passes between them. Tap totals come from the class's
 * own TAP_COUNT_NEEDED.
 */
package ca.renbedor.app.usecase.kiosk

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe
import org.junit.Assert.assertEquals
import org.junit.Test

/** The kiosk settings open after seven quick taps on the hidden view, and only then. */
class KioskSettingsSecretGestureUseCaseImplTest {
    private val useCase = KioskSettingsSecretGestureUseCaseImpl()
    private var completed = 0

    init {
        useCase.secretSettingsGestureCompleted.subscribe(CancellableManager()) { completed++ }
    }

    private fun tap(times: Int) = repeat(times) { useCase.onSettingsSecretViewTap() }

    @Test
    fun sevenQuickTapsCompleteTheGestureOnce() {
        tap(KioskSettingsSecretGestureUseCaseImpl.TAP_COUNT_NEEDED - 1)
        assertEquals(0, completed)

        tap(1)
        assertEquals(1, completed)
    }

    @Test
    fun afterTheGestureTheCountStartsAgain() {
        tap(KioskSettingsSecretGestureUseCaseImpl.TAP_COUNT_NEEDED)
        // After a finished gesture, one tap short of the count emits nothing again, so the count
        // was reset and not left at its total.
        tap(KioskSettingsSecretGestureUseCaseImpl.TAP_COUNT_NEEDED - 1)
        assertEquals(1, completed)

        tap(1)
        assertEquals(2, completed)
    }
}
