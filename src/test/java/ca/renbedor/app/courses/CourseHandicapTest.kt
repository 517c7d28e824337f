/*
 * Opens the course handicap screen for facility 50, course 501 as the seed member and checks the
 * numbers shown for each tee. Texts come in drawing order, so each tee's block is cut from the
 * list, from its rating up to its name. Within a block, a value is the entry just before its
 * title.
 */
package ca.renbedor.app.courses

import ca.renbedor.app.R
import ca.renbedor.app.viewmodels.facility.handicap.CourseHandicapNavigationData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** Course handicap: the member's handicap index and course handicap on each tee of the course. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = AppScreens.TALL_SCREEN)
class CourseHandicapTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppScreens.startServer()
    }

    @After
    fun endProcess() = AppScreens.endProcess()

    /**
     * The main looper is paused, so the screen advances only while AppScreens idles or waits.
     */
    @Test
    fun showsTheCourseHandicapOfEachTee() {
        val main = AppScreens.open(R.id.courseHandicapFragment, CourseHandicapNavigationData(facilityId = 50, courseId = 501).toJson())
        // Waiting for the member's name and the last tee makes sure the whole page has loaded
        // before the texts are read once.
        AppScreens.waitForText(main, "Alex Martin")
        AppScreens.waitForText(main, "White")
        val texts = AppScreens.texts(main)
        assertTrue(texts.toString(), texts.contains("Course handicap handicap label 6.7"))
        // index 6.7 on Blue (71.8, slope 131, par 72): 6.7 * 131 / 113 + 71.8 - 72 = 7.6, so 8 (target 80);
        // on White (70.1, 126): 6.7 * 126 / 113 + 70.1 - 72 = 5.6, so 6 (target 78)
        val blue = texts.subList(texts.indexOf("71.8"), texts.indexOf("Blue"))
        val white = texts.subList(texts.indexOf("70.1"), texts.indexOf("White"))
        // Each value sits just before its title, hence index minus one. The target score is par
        // plus the course handicap, 72 + 8 = 80 on Blue and 72 + 6 = 78 on White.
        assertEquals(listOf("8", "80"), listOf(blue[blue.indexOf("Course handicap handicap title") - 1], blue[blue.indexOf("Course handicap target score title") - 1]))
        assertEquals(listOf("6", "78"), listOf(white[white.indexOf("Course handicap handicap title") - 1], white[white.indexOf("Course handicap target score title") - 1]))
    }
}
