/*
 * Logs in, taps the tab bar's centre button, and checks that the quick-start dialog becomes the
 * current destination showing its three choices. It then taps the dialog's start button and waits
 * for the start-round screen.
 */
package ca.renbedor.app.score

import ca.renbedor.app.R
import ca.renbedor.app.round.StartRoundDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** The tab bar's centre button opens the quick-start menu, whose first choice sets up a new round. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class QuickStartMenuTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = ScoreScreens.startServer()
    }

    @After
    fun endProcess() = ScoreScreens.endProcess()

    @Test
    fun startNewRoundOpensTheRoundSetup() {
        val main = ScoreScreens.startMain()
        main.findViewById<android.view.View>(R.id.primary_button).performClick()
        ScoreScreens.idle()
        assertEquals(R.id.startRoundDialog, ScoreScreens.destination(main))
        assertTrue(ScoreScreens.texts(main).containsAll(listOf("Start new round title", "Post score title", "Post status title")))
        // The dialog is among the nav host's child fragments. single() fails the test if none is
        // open, or if more than one is.
        val dialog = ScoreScreens.navHost(main).childFragmentManager.fragments.filterIsInstance<StartRoundDialog>().single()
        dialog.requireDialog().findViewById<android.view.View>(R.id.start_new_round_button).performClick()
        // This is polled rather than asserted at once, because the navigation from the dialog can
        // land only after more looper work.
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.startRoundFragment }
    }
}
