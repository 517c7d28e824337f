/*
 * Renders AchievementsView inside a fixed 320 by 300 dp box in a Robolectric activity and checks
 * its measured size through the semantics tree.
 */
package ca.renbedor.app.common.compose.components

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.assertWidthIsEqualTo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.unit.dp
import ca.renbedor.app.resource.GolfPilotImageResource
import ca.renbedor.app.viewmodels.achievement.AchievementContent
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The achievement banner of a feed post or round summary: as wide as its parent and 58dp high. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AchievementsViewTest {
    /**
     * An empty rule does not launch an activity; it finds the composition set by the activity
     * built below.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun keepsItsHeightInsideATallerParent() {
        // setup moves the activity through create, start and resume before setContent runs.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // The box is taller than the banner. A 58dp height shows the banner keeps its own
            // height, while a 320dp width shows it fills the parent's width.
            Box(Modifier.size(width = 320.dp, height = 300.dp)) {
                AchievementsView(
                    content = AchievementContent(
                        identifier = "achievement",
                        topBadgeImage = GolfPilotImageResource.ACHIEVEMENT_MILESTONES_ICON,
                        title = "First round",
                    ),
                    modifier = Modifier.testTag("achievement"),
                )
            }
        }

        // The banner is found through the test tag set on its modifier.
        compose.onNodeWithTag("achievement").assertWidthIsEqualTo(320.dp).assertHeightIsEqualTo(58.dp)
    }
}
