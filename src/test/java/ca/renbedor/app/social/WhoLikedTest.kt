/*
 * Test of the like list: a like from julie on score 2001 is put straight into the server store,
 * the like list for that score is opened, and the test waits for julie's full name among the rows.
 * The After step removes every like on 2001, so the store is back to its seed for other tests.
 */
package ca.renbedor.app.social

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import ca.renbedor.app.R
import ca.renbedor.app.courses.AppScreens
import ca.renbedor.app.repository.SocialBasicInfo
import ca.renbedor.app.vmd.likelist.LikeListNavigationData
import ca.renbedor.server.LocalServer
import ca.renbedor.server.obj
import ca.renbedor.server.s
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** Who liked: the golfers who liked a score, as the server keeps its likes. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = AppScreens.TALL_SCREEN)
class WhoLikedTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppScreens.startServer()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun endProcess() {
        LocalServer.store.likes.removeIf { it.s("item_id") == "2001" }
        AppScreens.endProcess()
    }

    @Test
    fun listsTheGolfersWhoLikedAScore() {
        // Julie liked Alex's score 2001.
        val julie = LocalServer.store.members.first { it.s("username") == "julie" }.s("member_card_id")
        // Stored before the screen opens, so the list's first load already includes it; newId
        // gives it an id that no other like holds.
        LocalServer.store.likes += obj("kind" to "score", "item_id" to "2001", "member_feed_like_id" to LocalServer.store.newId(), "member_card_id" to julie)

        // likesCount of 1 matches the single like just stored.
        val main = AppScreens.open(
            R.id.likeListFragment,
            LikeListNavigationData(SocialBasicInfo.ScoreInfo(scoreId = "2001", memberId = AppScreens.cardId), likesCount = 1).toJson()
        )
        // The screen draws each liker's row: Julie's name under the title.
        AppScreens.waitUntil { compose.waitForIdle(); AppScreens.texts(main).contains("Julie Tremblay") }
        // Checked only once julie's row is shown, by which time the title is drawn too.
        assertTrue(AppScreens.texts(main).contains("Like list title"))
    }
}
