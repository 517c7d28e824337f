/*
 * Checks the facility page, opened straight at its destination with serialized navigation data for
 * facility 50, against the local server started once per class. Each test waits for the facility's
 * name before acting because the page loads asynchronously, and the process ends after each test.
 */
package ca.renbedor.app.courses

import ca.renbedor.app.R
import ca.renbedor.app.viewmodels.facility.FacilityDetailsNavigationData
import ca.renbedor.server.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * Facility details: the facility's page shows its name, par and yardage from the server;
 * the star adds its course to the member's favourites on the server and shows it selected.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = AppScreens.TALL_SCREEN)
class FacilityDetailsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppScreens.startServer()
    }

    @After
    fun endProcess() = AppScreens.endProcess()

    @Test
    fun starAddsTheCourseToTheFavourites() {
        val main = AppScreens.open(R.id.courseFragment, FacilityDetailsNavigationData(facilityId = 50).toJson())
        AppScreens.waitForText(main, "Maple Ridge Golf Club")
        assertTrue(AppScreens.texts(main).containsAll(listOf("72", "6795")))

        val star = main.findViewById<android.view.View>(R.id.favorite_button)
        assertFalse(star.isSelected)
        star.performClick()
        // The server records the favourite as the pair of the member's card id and course 501,
        // which is not the facility id 50; the star's selected state is checked only once the
        // server holds that pair.
        AppScreens.waitUntil { LocalServer.store.favourites.contains(AppScreens.cardId to 501) }
        AppScreens.waitUntil { star.isSelected }
    }

    /** The tee time button opens the facility's tee time booking page. */
    @Test
    fun teeTimeButtonOpensTheBookingPage() {
        val main = AppScreens.open(R.id.courseFragment, FacilityDetailsNavigationData(facilityId = 50).toJson())
        AppScreens.waitForText(main, "Maple Ridge Golf Club")
        AppScreens.tapText(main, "Course details tee time button label")
        // waitForOpenedPage returns the address the page asked to open, which must be the
        // facility's booking link.
        assertEquals("https://maple-ridge.golf.local/tee-times", AppScreens.waitForOpenedPage(main))
    }
}
