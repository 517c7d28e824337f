package ca.renbedor.app.courses

import ca.renbedor.app.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * Job 25, find courses on a map: the search map opened from the courses tab shows a card for each
 * facility near the device, closest first, with its town, distance and promotion; its filters button
 * opens the search filters.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = AppScreens.TALL_SCREEN)
class FindCoursesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppScreens.startServer()
    }

    @After
    fun endProcess() = AppScreens.endProcess()

    @Test
    fun mapShowsTheFacilitiesAroundTheDevice() {
        AppScreens.placeDeviceAt(45.35, -75.76)
        val main = AppScreens.open(R.id.coursesFragment)
        main.findViewById<android.view.View>(R.id.map_field_container).performClick()
        AppScreens.waitUntil { AppScreens.navController(main).currentDestination?.id == R.id.searchMapFragment }

        AppScreens.waitForText(main, "Montréal, QC • 170 km")
        val texts = AppScreens.texts(main)
        assertTrue(texts.toString(), texts.indexOf("Maple Ridge Golf Club") in 0 until texts.indexOf("Club de golf du Lac"))
        assertTrue(texts.toString(), texts.containsAll(listOf("Ottawa, ON • 0 km", "Montréal, QC • 170 km", "TWILIGHT RATES")))

        // The filters button follows the back button and the search field's text in the map's header.
        (main.findViewById<android.view.View>(R.id.back_button).parent as android.view.ViewGroup).getChildAt(3).performClick()
        AppScreens.waitUntil { AppScreens.navController(main).currentDestination?.id == R.id.searchFiltersFragment }
    }
}
