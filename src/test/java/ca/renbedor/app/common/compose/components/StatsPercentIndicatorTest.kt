/*
 * Draws StatsPercentIndicator in a plain Robolectric ComponentActivity and finds it through the
 * Compose test rule by its progress semantics. A progress of 0.25 must surface unchanged as a
 * ProgressBarRangeInfo of 0.25 within 0 to 1. No other property of the ring is checked.
 */
package ca.renbedor.app.common.compose.components

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.unit.dp
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The statistics ring of the player details shows its share as a progress of 0 to 1. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StatsPercentIndicatorTest {
    /**
     * This is an empty rule, so it only finds whatever the activity below sets as its content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun showsItsProgressInAnActivity() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            StatsPercentIndicator(size = 40.dp, progress = 0.25f, color = Color.Red)
        }

        // Matches only when the current value is exactly 0.25 and the range exactly 0..1. Size and
        // color play no part in the match.
        compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo(0.25f, 0f..1f))).assertExists()
    }
}
