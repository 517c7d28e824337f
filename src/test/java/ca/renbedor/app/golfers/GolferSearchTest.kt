/*
 * Types a name into the golfer search's only text field, waits for the matching result, taps
 * follow and then waits until the server's store holds the pair as either a follow or a friend
 * request. After each test both possible pairs are removed before the process ends.
 */
package ca.renbedor.app.golfers

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import ca.renbedor.app.R
import ca.renbedor.app.courses.AppScreens
import ca.renbedor.server.LocalServer
import ca.renbedor.server.s
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * Search golfers: a name typed in the golfer search finds the member on the server, and
 * follow makes the logged-in member follow them there.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = AppScreens.TALL_SCREEN)
class GolferSearchTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppScreens.startServer()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Read from the store on every access; the !! fails the test if the seed lacks the member.
     */
    private val sam get() = LocalServer.store.members.first { it.s("username") == "sam" }.s("member_card_id")!!

    @After
    fun endProcess() {
        // Both removals run, since only one of them will have a match.
        LocalServer.store.follows.remove(AppScreens.cardId to sam)
        LocalServer.store.friendRequests.remove(AppScreens.cardId to sam)
        AppScreens.endProcess()
    }

    @Test
    fun findsAndFollowsAGolfer() {
        AppScreens.open(R.id.golferSearchFragment)
        compose.onNode(hasSetTextAction()).performTextInput("Sam")
        AppScreens.waitUntil { compose.waitForIdle(); compose.onAllNodesWithText("Sam Chen").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("FOLLOW BUTTON FOLLOW").performClick()
        // Either pair counts as success, so the test holds whether the server follows at once or
        // records a pending request.
        AppScreens.waitUntil { (AppScreens.cardId to sam).let { it in LocalServer.store.follows || it in LocalServer.store.friendRequests } }
    }
}
