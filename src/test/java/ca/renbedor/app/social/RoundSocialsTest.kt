package ca.renbedor.app.social

import android.app.Activity
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import ca.renbedor.app.R
import ca.renbedor.app.analytics.RoundSocialsSource
import ca.renbedor.app.courses.AppScreens
import ca.renbedor.app.repository.SocialBasicInfo
import ca.renbedor.app.vmd.roundSocials.RoundSocialsNavigationData
import ca.renbedor.server.LocalServer
import ca.renbedor.server.s
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * Job 35, round socials: a score opened from the profile shows its course, total and holes from
 * the server; another member's comment sent is stored with the score there under that member and
 * shown under it.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = AppScreens.TALL_SCREEN)
class RoundSocialsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppScreens.startServer()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun endProcess() {
        LocalServer.store.comments.removeIf { it.s("item_id") == "2001" }
        AppScreens.endProcess()
    }

    @Test
    fun showsTheScoreAndTakesAComment() {
        val main = AppScreens.open(
            R.id.roundSocialsFragment,
            RoundSocialsNavigationData(SocialBasicInfo.ScoreInfo(scoreId = "2001", memberId = AppScreens.cardId), null, null, RoundSocialsSource.PROFILE).toJson(),
            username = "julie", password = "julie-password"
        )
        waitForText(main, "Maple Ridge - Championship")
        waitForText(main, "COMPETITION STATS TOTAL SHORT") // the holes
        val texts = AppScreens.texts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("86", "41", "45")))

        compose.onNode(hasSetTextAction()).performTextInput("Nice round!")
        compose.waitForIdle()
        compose.onNode(hasSetTextAction()).onParent().onChildren().filter(hasClickAction() and !hasSetTextAction()).onFirst().performClick()
        AppScreens.waitUntil { compose.waitForIdle(); LocalServer.store.comments.any { it.s("item_id") == "2001" } }
        val julie = LocalServer.store.members.first { it.s("username") == "julie" }.s("member_card_id")
        assertEquals(listOf("Nice round!" to julie), LocalServer.store.comments.filter { it.s("item_id") == "2001" }.map { it.s("message") to it.s("member_card_id") })
        AppScreens.waitUntil { compose.waitForIdle(); compose.onAllNodesWithText("Nice round!", substring = true).fetchSemanticsNodes().size > 0 }
        waitForText(main, "Round socials comment: 1")
    }

    /** Waits for [text] on the screen; the test rule's clock, which draws the Compose frames, runs meanwhile. */
    private fun waitForText(activity: Activity, text: String) =
        AppScreens.waitUntil { compose.waitForIdle(); AppScreens.texts(activity).any { text in it } }
}
