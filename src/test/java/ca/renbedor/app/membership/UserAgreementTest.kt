/*
 * Drives the user agreement screen as on a first run. AppScreens logs in, the activity is built
 * directly from its own intent, the agree button is tapped, and Done on the visibility page saves
 * a choice that the test then reads from the server's store. Every wait idles Compose and polls
 * its semantics tree inside the loop, because the paused looper runs nothing unless asked. The
 * member's visibility is put back to public after each test, since the server's store is shared.
 */
package ca.renbedor.app.membership

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import ca.renbedor.app.agreement.UserAgreementActivity
import ca.renbedor.app.courses.AppScreens
import ca.renbedor.server.LocalServer
import ca.renbedor.server.s
import ca.renbedor.server.with
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * User agreement: the member agrees to the terms, then picks a profile visibility, which
 * is saved to the member's profile on the server.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = AppScreens.TALL_SCREEN)
class UserAgreementTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppScreens.startServer()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun endProcess() {
        // Restored before the process ends, so the next test starts from a public profile whatever
        // this one changed.
        LocalServer.store.replaceMember(AppScreens.cardId) { it.with("profile_visibility" to "public") }
        AppScreens.endProcess()
    }

    @Test
    fun agreesAndSavesTheProfileVisibility() {
        AppScreens.logIn()
        // As the home tab opens it on a first run.
        val activity = Robolectric.buildActivity(UserAgreementActivity::class.java, UserAgreementActivity.intent(AppScreens.app)).setup().get()
        // fetchSemanticsNodes returns an empty list instead of throwing, which makes it usable as
        // a poll condition. waitForIdle inside the loop lets recomposition run between polls.
        AppScreens.waitUntil { compose.waitForIdle(); compose.onAllNodesWithText("User agreement accept agreement agree button").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("User agreement accept agreement agree button").performClick()
        AppScreens.waitUntil { compose.waitForIdle(); compose.onAllNodesWithText("Done").fetchSemanticsNodes().isNotEmpty() }
        // Friends only is picked before Done, so the saved value differs from the public value the
        // teardown sets.
        compose.onNodeWithText("Edit profile visibility friends only title").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Done").performClick()

        // The save is asynchronous, so the store is polled until the new value arrives.
        AppScreens.waitUntil { compose.waitForIdle(); AppScreens.member.s("profile_visibility") == "friends-only" }
        // The activity ends itself after the save.
        AppScreens.waitUntil { activity.isFinishing }
    }

    @Test
    fun theAgreeButtonLeavesOnceTheVisibilityPageShows() {
        AppScreens.logIn()
        Robolectric.buildActivity(UserAgreementActivity::class.java, UserAgreementActivity.intent(AppScreens.app)).setup()
        AppScreens.waitUntil { compose.waitForIdle(); compose.onAllNodesWithText("User agreement accept agreement agree button").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("User agreement accept agreement agree button").performClick()
        AppScreens.waitUntil { compose.waitForIdle(); compose.onAllNodesWithText("Done").fetchSemanticsNodes().isNotEmpty() }

        // Faded out, it no longer takes a tap meant for the visibility page.
        AppScreens.waitUntil { compose.waitForIdle(); compose.onAllNodesWithText("User agreement accept agreement agree button").fetchSemanticsNodes().isEmpty() }
    }
}
