/*
 * Test that the tee button of the round setup starts the tee-selection sheet, and that choosing a
 * tee there finishes the sheet with the chosen tee as its result. Robolectric only records the
 * sheet's intent, so the test builds the sheet from that intent itself and reads its result back
 * from the shadow.
 */
package ca.renbedor.app.score

import android.app.Activity
import ca.renbedor.app.R
import ca.renbedor.app.courses.round.TeeSelectionBottomSheetActivity
import ca.renbedor.app.viewmodels.score.startround.StartRoundNavigationData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The tee button of the round setup opens the tee selection with the course's tees from the server. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h2400dp")
class TeeSelectionTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = ScoreScreens.startServer()
    }

    @After
    fun endProcess() = ScoreScreens.endProcess()

    @Test
    fun chooseTheTees() {
        val main = ScoreScreens.open(R.id.startRoundFragment, StartRoundNavigationData().toJson())
        ScoreScreens.waitForText(main, "Blue")
        ScoreScreens.tap(main, "Blue")
        var intent: android.content.Intent? = null
        // nextStartedActivity takes the intent off the queue, so also keeps it in intent the
        // moment it is non-null; a later read would return null.
        ScoreScreens.waitUntil { shadowOf(main).nextStartedActivity?.also { intent = it } != null }
        // The sheet is created from the very intent the setup screen sent, so the extras it reads
        // are the ones that screen put there.
        val sheet = Robolectric.buildActivity(TeeSelectionBottomSheetActivity::class.java, intent).setup().get()
        ScoreScreens.waitForText(sheet, "White")
        assertTrue(ScoreScreens.texts(sheet).containsAll(listOf("Blue", "White")))
        ScoreScreens.tap(sheet, "White")
        ScoreScreens.waitUntil { sheet.isFinishing }
        // The sheet returns the chosen tee (the course's white tees) to the round setup.
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).resultCode)
        // The result is a JSON string under returnValue; comparing the whole string pins its key
        // and its formatting as well as the id.
        assertEquals("{\"selectedTeeId\":5012}", shadowOf(sheet).resultIntent.getStringExtra("returnValue"))
    }
}
