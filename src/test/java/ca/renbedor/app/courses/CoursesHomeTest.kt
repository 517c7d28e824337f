/*
 * Drives the courses tab under Robolectric with a paused main looper; the server starts once per
 * class and the process ends after each test, and the test waits for the farthest facility's text
 * before reading the screen's texts.
 */
package ca.renbedor.app.courses

import ca.renbedor.app.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/**
 * Courses home: the courses tab lists the facilities nearest to the device, closest first,
 * with the distance and the facility's promotion banner from the server.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CoursesHomeTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppScreens.startServer()
    }

    @After
    fun endProcess() = AppScreens.endProcess()

    @Test
    fun listsTheNearestFacilitiesClosestFirst() {
        AppScreens.placeDeviceAt(45.35, -75.76) // at Maple Ridge, Ottawa
        val main = AppScreens.open(R.id.coursesFragment)

        AppScreens.waitForText(main, "Club de golf du Lac")
        val texts = AppScreens.texts(main)
        val near = texts.indexOf("Maple Ridge Golf Club")
        val far = texts.indexOf("Club de golf du Lac")
        // indexOf gives -1 for a missing name, so this range check fails both when the near
        // facility is absent and when it is listed after the far one.
        assertTrue(texts.toString(), near in 0 until far)
        assertTrue(texts.toString(), texts.containsAll(listOf("0 km", "170 km", "Twilight rates")))
    }
}
