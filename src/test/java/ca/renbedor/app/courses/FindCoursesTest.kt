/*
 * Exercises the search map reached from the courses tab by clicking the map field and waiting on
 * the nav controller's destination. Cards are read as screen texts, and pins are read from the
 * GoogleMap that the SupportMapFragment child hands over asynchronously; the pin count must equal
 * the ViewPager2 adapter's card count. The paused looper is advanced by hand for the debounced
 * bounds read. The filters screen is then opened and closed to check that the map keeps its pins
 * when its view is made again.
 */
package ca.renbedor.app.courses

import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import ca.renbedor.app.R
import ca.renbedor.app.map.SearchMapFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * Find courses on a map: the search map opened from the courses tab shows a card for each
 * facility near the device, closest first, with its town, distance and promotion, and a pin for each
 * on its map; its filters button opens the search filters.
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

        // The farther facility's line is awaited, so both cards are drawn when the texts are read.
        AppScreens.waitForText(main, "Montréal, QC • 170 km")
        val texts = AppScreens.texts(main)
        assertTrue(texts.toString(), texts.indexOf("Maple Ridge Golf Club") in 0 until texts.indexOf("Club de golf du Lac"))
        assertTrue(texts.toString(), texts.containsAll(listOf("Ottawa, ON • 0 km", "Montréal, QC • 170 km", "TWILIGHT RATES")))

        // The map fragment hands the screen its map, which gets a pin for each facility card.
        val mapFragment = AppScreens.current(main).childFragmentManager.findFragmentByTag(SearchMapFragment.MAP_FRAGMENT_TAG_NAME) as SupportMapFragment
        var map: GoogleMap? = null
        // getMapAsync answers through a callback, so map stays null until that callback has run;
        // the wait below covers it.
        mapFragment.getMapAsync { map = it }
        val cards = main.findViewById<ViewPager2>(R.id.view_pager).adapter!!.itemCount
        AppScreens.waitUntil { map != null && map!!.markers.size == cards }
        // Once the map has zoomed in (its bounds are read after a short debounce), the outside-Canada
        // warning stays hidden in Canada, its title with it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(AppScreens.texts(main).toString(), "Search map outside canada warning title" in AppScreens.texts(main))

        // The filters button follows the back button and the search field's text in the map's header.
        (main.findViewById<android.view.View>(R.id.back_button).parent as android.view.ViewGroup).getChildAt(3).performClick()
        AppScreens.waitUntil { AppScreens.navController(main).currentDestination?.id == R.id.searchFiltersFragment }

        // Back on the map, its view made again, the map keeps its pins.
        main.onBackPressedDispatcher.onBackPressed()
        AppScreens.waitUntil { AppScreens.navController(main).currentDestination?.id == R.id.searchMapFragment }
        // The same fragment object is asked again, so the pins counted are those kept across the
        // view's recreation.
        var mapAgain: GoogleMap? = null
        mapFragment.getMapAsync { mapAgain = it }
        AppScreens.waitUntil { mapAgain != null }
        // Equal to the card count taken before leaving, so no pin was lost or added by the return.
        assertEquals(cards, mapAgain!!.markers.size)
    }
}
