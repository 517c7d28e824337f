/*
 * Tests the Compose followings and followers lists against server state in LocalServer.store. Each
 * Compose check calls waitForIdle inside waitUntil, so recomposition settles before nodes are
 * fetched. After every test the follow that the unfollow test removes is added back before the
 * process ends, so the store stays as the next test expects.
 */
package ca.renbedor.app.golfers

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import ca.renbedor.app.R
import ca.renbedor.app.courses.AppScreens
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import ca.renbedor.app.vmd.golferlist.followings.GolferListFollowingsNavigationData
import ca.renbedor.server.LocalServer
import ca.renbedor.server.s
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** Followings: the golfers the member follows, from the server; unfollowing one removes the follow there. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = AppScreens.TALL_SCREEN)
class FollowingsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppScreens.startServer()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Looked up from the store's members on every read, giving the member card id used in follow
     * pairs; the !! fails the test if the seed lacks that member.
     */
    private val julie get() = LocalServer.store.members.first { it.s("username") == "julie" }.s("member_card_id")!!

    @After
    fun endProcess() {
        // Restores the follow pair (follower card, followed card) that listsAndUnfollowsAGolfer
        // removes; this runs after every test, including those that never removed it.
        LocalServer.store.follows += AppScreens.cardId to julie
        AppScreens.endProcess()
    }

    @Test
    fun listsAndUnfollowsAGolfer() {
        AppScreens.open(
            R.id.followingsFragment,
            GolferListFollowingsNavigationData(GolferListFollowingsNavigationData.Tab.FOLLOWINGS, UserType.Current).toJson()
        )
        AppScreens.waitUntil { compose.waitForIdle(); compose.onAllNodesWithText("Julie Tremblay", substring = true).fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("FOLLOW BUTTON FOLLOWING").performClick()
        AppScreens.waitUntil { compose.waitForIdle(); (AppScreens.cardId to julie) !in LocalServer.store.follows }
    }

    /** The gc://following link, handled by the home tab, opens the same list. */
    @Test
    fun deepLinkOpensTheFollowings() {
        AppScreens.logIn()
        val main = AppScreens.startMain("gc://following")
        AppScreens.waitUntil { AppScreens.navController(main).currentDestination?.id == R.id.followingsFragment }
        AppScreens.waitUntil { compose.waitForIdle(); compose.onAllNodesWithText("Julie Tremblay", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    /** A follow request in the followers list: Reject removes it on the server and makes no follow. */
    @Test
    fun rejectsAFollowRequest() {
        val sam = LocalServer.store.members.first { it.s("username") == "sam" }.s("member_card_id")!!
        // The request pair is (requester, recipient), so this makes the test's member the one
        // being asked.
        LocalServer.store.friendRequests += sam to AppScreens.cardId
        AppScreens.open(
            R.id.followingsFragment,
            GolferListFollowingsNavigationData(GolferListFollowingsNavigationData.Tab.FOLLOWERS, UserType.Current).toJson()
        )
        AppScreens.waitUntil { compose.waitForIdle(); compose.onAllNodesWithText("Sam Chen", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // The request's icons: Accept, then Reject.
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Sam Chen")), useUnmergedTree = true)[1].performClick()
        AppScreens.waitUntil { compose.waitForIdle(); (sam to AppScreens.cardId) !in LocalServer.store.friendRequests }
        // A rejection must only drop the request, so no follow from requester to member may
        // appear.
        assertFalse((sam to AppScreens.cardId) in LocalServer.store.follows)
    }
}
