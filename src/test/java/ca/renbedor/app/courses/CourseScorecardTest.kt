/*
 * Opens the course scorecard screen for facility 50, course 501 and checks the tee header and the
 * hole rows against the seed. It waits for both the tee line and the out total, which load from
 * the server, before reading the texts once. All checks are made on that list in drawing order.
 */
package ca.renbedor.app.courses

import ca.renbedor.app.R
import ca.renbedor.app.viewmodels.facility.scorecard.CourseScorecardNavigationData
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** Course scorecard: the tee with its yardage, rating and slope, and the holes' par and yardage. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = AppScreens.TALL_SCREEN)
class CourseScorecardTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppScreens.startServer()
    }

    @After
    fun endProcess() = AppScreens.endProcess()

    @Test
    fun showsTheTeeAndItsHoles() {
        val main = AppScreens.open(R.id.courseScorecardFragment, CourseScorecardNavigationData(facilityId = 50, courseId = 501).toJson())
        AppScreens.waitForText(main, "Blue 6795 Yards")
        AppScreens.waitForText(main, "3400") // yards out
        val texts = AppScreens.texts(main)
        // Rating and slope are drawn together in one text, so a substring match is used.
        assertTrue(texts.toString(), texts.any { it.contains("71.8, 131") })
        // hole 1: 385 yards, par 4, stroke index 7; hole 4: 540 yards, par 5, index 1
        assertTrue(texts.toString(), texts.windowed(4).containsAll(listOf(listOf("1", "385", "4", "7"), listOf("4", "540", "5", "1"))))
    }
}
