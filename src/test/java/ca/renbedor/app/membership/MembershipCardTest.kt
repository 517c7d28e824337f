/*
 * Opens the More tab, taps the Compose membership card button and reads every text the card screen
 * shows. Those texts are checked against the seed member's club, card id, handicap and expiry.
 * Waiting for the member's name signals that the card's data has come from the server, so texts is
 * read only once. The looper is paused and the screen qualifiers come from AppScreens.TALL_SCREEN,
 * as in the other membership tests.
 */
package ca.renbedor.app.membership

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import ca.renbedor.app.R
import ca.renbedor.app.courses.AppScreens
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** Membership card (opened from the More tab): the member's name, club, card number, expiry and handicaps from the server. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = AppScreens.TALL_SCREEN)
class MembershipCardTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppScreens.startServer()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun endProcess() = AppScreens.endProcess()

    @Test
    fun showsTheMembersCard() {
        val main = AppScreens.open(R.id.moreFragment)
        AppScreens.waitForText(main, "Profile page membership card button")
        compose.onNodeWithText("Profile page membership card button").performScrollTo().performClick()
        AppScreens.waitForText(main, "Alex Martin")
        val texts = AppScreens.texts(main)
        // containsAll needs each value to be a whole text entry. The full list is the failure
        // message.
        assertTrue(texts.toString(), texts.containsAll(listOf("Maple Ridge Golf Club", AppScreens.cardId, "11.8")))
        // endsWith allows a label before the date, so any prefix followed by 31 Dec 2030 passes.
        assertTrue(texts.toString(), texts.any { it.endsWith("31 Dec 2030") })
    }
}
