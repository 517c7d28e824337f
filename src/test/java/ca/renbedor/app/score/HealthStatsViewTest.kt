/*
 * Checks that backing out of the time picker opened from a start-time tile still reports the
 * tile's stored time to the model's callback, as 24-hour hours and minutes.
 */
package ca.renbedor.app.score

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import ca.renbedor.app.vmd.common.GolfTimePickerViewModelImpl
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The health stats section's start and end time tiles, each opening a time picker dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HealthStatsViewTest {
    /**
     * The empty rule launches no activity; it finds Compose nodes in the content the Robolectric
     * activity below sets.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun dismissingThePickerOfAStoredTimeKeepsThatTime() {
        // Stays null unless the model's callback runs, so the assertion also fails if dismissing
        // reports nothing at all.
        var picked: Pair<Int, Int>? = null
        val startTime = GolfTimePickerViewModelImpl("Start", "Start time", just("2:45 pm"), CancellableManager()) { hours, minutes ->
            picked = hours to minutes
        }
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            Row { GolfTimePickerView(model = startTime) }
        }

        // Clicking the tile with the stored text opens the picker dialog, and waitForIdle lets the
        // dialog show before ShadowDialog reads it.
        compose.onNodeWithText("2:45 pm").performClick()
        compose.waitForIdle()
        ShadowDialog.getLatestDialog().onBackPressed()
        compose.waitForIdle()

        // 2:45 pm on the 24-hour clock is 12 + 2 = 14 hours and 45 minutes.
        assertEquals(14 to 45, picked)
    }
}
