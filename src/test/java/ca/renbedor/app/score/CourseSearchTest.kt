/*
 * Drives the round setup to the course search and back. Tapping the default course name opens the
 * search, typing a keyword makes the server list matches, and tapping one returns to the setup.
 * The final check is that the picked course replaced the default one rather than being listed
 * beside it.
 */
package ca.renbedor.app.score

import android.widget.EditText
import ca.renbedor.app.R
import ca.renbedor.app.viewmodels.score.startround.StartRoundNavigationData
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** Choosing the course of a round: a keyword search the server answers, its result returned to the round setup. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h2400dp")
class CourseSearchTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = ScoreScreens.startServer()
    }

    @After
    fun endProcess() = ScoreScreens.endProcess()

    @Test
    fun chooseACourseBySearch() {
        val main = ScoreScreens.open(R.id.startRoundFragment, StartRoundNavigationData().toJson())
        ScoreScreens.waitForText(main, "Maple Ridge - Championship")
        ScoreScreens.tap(main, "Maple Ridge - Championship")
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.startRoundCourseSearchFragment }
        // Runs pending layout so the search field exists before its text is set.
        ScoreScreens.idle()
        // Setting the text directly starts the search as typing would; the result is then awaited,
        // not assumed.
        main.findViewById<EditText>(R.id.search_field_edit_text).setText("Lac")
        ScoreScreens.waitUntil { ScoreScreens.texts(main).contains("Club du Lac - Les Pins") }
        ScoreScreens.tap(main, "Club du Lac - Les Pins")
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.startRoundFragment }
        ScoreScreens.waitForText(main, "Club du Lac - Les Pins")
        assertFalse(ScoreScreens.texts(main).contains("Maple Ridge - Championship"))
    }
}
