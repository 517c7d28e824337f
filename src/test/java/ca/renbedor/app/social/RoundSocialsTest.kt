/*
 * Tests of the round socials screen for score 2001 of the test member, seen while logged in as
 * another member, julie. One test sends a comment and checks it both in the server store, under
 * julie's card, and on screen with the comment count; the other uploads an MP4 over HTTP as the
 * score's owner, taps its tile and plays it in the full-screen player. Both tests add to the
 * shared store, so the After step removes the comments and media keyed to score 2001 before ending
 * the process.
 */
package ca.renbedor.app.social

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import ca.renbedor.app.R
import ca.renbedor.app.analytics.RoundSocialsSource
import ca.renbedor.app.courses.AppScreens
import ca.renbedor.app.repository.SocialBasicInfo
import ca.renbedor.app.roundsocials.FullscreenVideoActivity
import ca.renbedor.app.score.ScoreScreens
import ca.renbedor.app.vmd.roundSocials.RoundSocialsNavigationData
import ca.renbedor.server.LocalServer
import ca.renbedor.server.s
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * Round socials: a score opened from the profile shows its course, total and holes from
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
        // Matched on the score id as a string, as the store keeps it; removing these keeps the
        // single-comment and single-media checks true on the next run.
        LocalServer.store.comments.removeIf { it.s("item_id") == "2001" }
        LocalServer.store.media.removeIf { it.s("score_id") == "2001" }
        AppScreens.endProcess()
    }

    @Test
    fun showsTheScoreAndTakesAComment() {
        // The score belongs to AppScreens.cardId while the session is julie's, so the comment is
        // written by another member.
        val main = AppScreens.open(
            R.id.roundSocialsFragment,
            RoundSocialsNavigationData(SocialBasicInfo.ScoreInfo(scoreId = "2001", memberId = AppScreens.cardId), null, null, RoundSocialsSource.PROFILE).toJson(),
            username = "julie", password = "julie-password"
        )
        waitForText(main, "Maple Ridge - Championship")
        // A label of the hole table; waiting for it means the totals checked next have been drawn.
        waitForText(main, "COMPETITION STATS TOTAL SHORT") // the holes
        val texts = AppScreens.texts(main)
        // The texts list is the failure message, so a failing run shows what the screen actually
        // held.
        assertTrue(texts.toString(), texts.containsAll(listOf("86", "41", "45")))

        compose.onNode(hasSetTextAction()).performTextInput("Nice round!")
        compose.waitForIdle()
        // The send button is found as the first clickable sibling of the text field that is not
        // the field itself.
        compose.onNode(hasSetTextAction()).onParent().onChildren().filter(hasClickAction() and !hasSetTextAction()).onFirst().performClick()
        AppScreens.waitUntil { compose.waitForIdle(); LocalServer.store.comments.any { it.s("item_id") == "2001" } }
        val julie = LocalServer.store.members.first { it.s("username") == "julie" }.s("member_card_id")
        // A list of one pair fails on a missing comment, a duplicate, a changed message or the
        // wrong author.
        assertEquals(listOf("Nice round!" to julie), LocalServer.store.comments.filter { it.s("item_id") == "2001" }.map { it.s("message") to it.s("member_card_id") })
        // substring = true lets the comment match inside a longer text node.
        AppScreens.waitUntil { compose.waitForIdle(); compose.onAllNodesWithText("Nice round!", substring = true).fetchSemanticsNodes().size > 0 }
        waitForText(main, "Round socials comment: 1")
    }

    /**
     * An MP4 that alex's phone posted to his score shows its tile on the score's socials page; a tap
     * opens the full-screen player on it, which gets ready with no error, and its close button
     * finishes it.
     */
    @Test
    fun aRoundVideoPlaysFullScreen() {
        // The clip is read from the test resources; !! fails at once if it is not on the
        // classpath.
        val mp4 = javaClass.getResource("/round-video.mp4")!!.readBytes()
        val upload = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("score_id", "2001")
            .addFormDataPart("file", "round-video.mp4", mp4.toRequestBody("video/mp4".toMediaType())).build()
        // The upload carries the owner's API token, so the server files the video under his card,
        // as his phone would.
        val token = LocalServer.store.apiToken(AppScreens.member).s("api_token")
        OkHttpClient().newCall(Request.Builder().url("${LocalServer.url}/renbedor-api/members/${AppScreens.cardId}/media")
            .header("Authorization", "Bearer $token").post(upload).build()).execute().use { assertTrue(it.isSuccessful) }
        val main = AppScreens.open(
            R.id.roundSocialsFragment,
            RoundSocialsNavigationData(SocialBasicInfo.ScoreInfo(scoreId = "2001", memberId = AppScreens.cardId), null, null, RoundSocialsSource.PROFILE).toJson(),
            username = "julie", password = "julie-password"
        )
        // The video's tile: the clickable with its more button inside.
        val tile = hasClickAction() and hasAnyChild(hasClickAction())
        AppScreens.waitUntil { compose.waitForIdle(); compose.onAllNodes(tile).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(tile).performClick()
        // The tap only records the start; the intent is checked for the full-screen activity and
        // for the URL the store holds for the media.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(FullscreenVideoActivity::class.java.name, intent.component?.className)
        assertEquals(LocalServer.store.media.single { it.s("score_id") == "2001" }.s("url"), intent.getStringExtra(FullscreenVideoActivity.EXTRA_VIDEO_URL))

        val screen = Robolectric.buildActivity(FullscreenVideoActivity::class.java, intent).setup()
        val video = screen.get()
        // Depth-first search of the view tree: returns the first PlayerView found, or null when
        // there is none under the decor view.
        fun playerView(view: View): PlayerView? = view as? PlayerView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { playerView(group.getChildAt(it)) } }
        val player = playerView(video.window.decorView)!!.player!!
        // The player prepares asynchronously; either state ends the wait, so an error shows up in
        // the assertion below rather than as a timeout.
        AppScreens.waitUntil { player.playbackState == Player.STATE_READY || player.playerError != null }
        assertNull(player.playerError)
        assertEquals(Player.STATE_READY, player.playbackState)
        assertEquals(15_000L, player.duration) // the posted clip's length
        // The screen's only clickable Compose node is its close button; its click action is
        // invoked directly instead of a touch.
        ScoreScreens.nodes(video).single { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(video.isFinishing)
        screen.destroy() // as the system does once it has finished: the player is released
    }

    /** Waits for [text] on the screen; the test rule's clock, which draws the Compose frames, runs meanwhile. */
    private fun waitForText(activity: Activity, text: String) =
        AppScreens.waitUntil { compose.waitForIdle(); AppScreens.texts(activity).any { text in it } }
}
