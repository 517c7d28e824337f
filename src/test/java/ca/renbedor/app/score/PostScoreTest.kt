package ca.renbedor.app.score

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import ca.renbedor.app.R
import ca.renbedor.app.common.extension.bundle
import ca.renbedor.app.main.MainActivity
import ca.renbedor.app.profile.ProfileFragment
import ca.renbedor.app.round.StartRoundDialog
import ca.renbedor.app.viewmodels.score.createscore.CreateScoreNavigationData
import ca.renbedor.app.viewmodels.score.createscore.DateComponents
import ca.renbedor.app.vmd.profile.ProfileTabContent
import ca.renbedor.server.LocalServer
import ca.renbedor.server.i
import ca.renbedor.server.s
import java.io.File
import java.time.LocalDate
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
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
import org.robolectric.shadows.ShadowActivity

/**
 * A total score posted from the quick-start menu for the member's default course and tee reaches the server;
 * the profile then opens its summary, which shares its card and opens its edit screen with the score
 * and date. A member without a default course gets the screen with no course chosen, whose button opens the course search;
 * a screen opened while the member's profile is still loading takes the default course once it comes.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h2400dp")
class PostScoreTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = ScoreScreens.startServer()
    }

    @After
    fun endProcess() = ScoreScreens.endProcess()

    /** The create-score screen, opened from the quick-start menu of [username]'s tab host. */
    private fun openCreateScore(username: String = ScoreScreens.USERNAME): MainActivity {
        val main = ScoreScreens.startMain(username)
        main.findViewById<android.view.View>(R.id.primary_button).performClick()
        ScoreScreens.idle()
        val dialog = ScoreScreens.navHost(main).childFragmentManager.fragments.filterIsInstance<StartRoundDialog>().single()
        dialog.requireDialog().findViewById<android.view.View>(R.id.post_score_button).performClick()
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.createScoreFragment }
        return main
    }

    private fun shows(main: MainActivity, text: String) = ScoreScreens.waitUntil { ScoreScreens.texts(main).contains(text) }

    @Test
    fun postATotalScore() {
        val main = openCreateScore()
        ScoreScreens.waitForText(main, "Create score post total title")
        ScoreScreens.tap(main, "Create score post total title")
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.createScoreInputTotalFragment }
        ScoreScreens.waitForText(main, "DONE")
        val input = ScoreScreens.navHost(main).childFragmentManager.primaryNavigationFragment as CreateScoreInputTotalFragment
        input.viewModelController.viewModel.scoreInput.onValueChange("87")
        ScoreScreens.frames()
        ScoreScreens.tap(main, "DONE")
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.createScoreFragment }
        shows(main, "87") // the score's button
        val played = LocalDate.now().minusDays(3)
        val create = ScoreScreens.navHost(main).childFragmentManager.primaryNavigationFragment as CreateScoreFragment
        create.viewModelController.viewModel.updateSelectedDate(DateComponents(played.year, played.monthValue, played.dayOfMonth))
        val before = LocalServer.store.scores.size
        ScoreScreens.waitForText(main, "Create score create score button title")
        ScoreScreens.tap(main, "Create score create score button title")
        ScoreScreens.waitUntil { LocalServer.store.scores.size > before }
        val posted = LocalServer.store.scores.last()
        assertEquals(87, posted.i("grossScore"))
        assertEquals(501, posted.i("courseCode"))
        assertEquals(ScoreScreens.member.s("member_card_id"), posted.s("golfNetId"))

        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.profileFragment }
        val profile = (ScoreScreens.navHost(main).childFragmentManager.primaryNavigationFragment as ProfileFragment).viewModelController.viewModel
        var row: ProfileTabContent.ScoreCell? = null
        ScoreScreens.waitUntil { profile.tabContent.elements.filterIsInstance<ProfileTabContent.ScoreCell>().firstOrNull { it.identifier == "${posted.i("id")}scoreId" }.also { row = it } != null }
        assertEquals("87", row!!.scoreValue)
        row!!.tapAction!!()
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.scoreSummaryFragment }
        ScoreScreens.waitForText(main, "Score summary score details gross score title")
        shows(main, "87")
        // The summary's share button shares the score's card.
        val summary = ScoreScreens.navHost(main).childFragmentManager.primaryNavigationFragment as AbstractScoreSummaryFragment
        ((summary.requireView() as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(2).performClick()
        ScoreScreens.waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).nextStartedActivity.action)
        ScoreScreens.tap(main, "SCORE SUMMARY EDIT SCORE BUTTON TITLE")
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.editScoreFragment }
        shows(main, "87")
        shows(main, "%02d/%02d/%d".format(played.dayOfMonth, played.monthValue, played.year))
    }

    /** A hole-by-hole score adjusted on some holes only: the score's button sums the others' gross scores too. */
    @Test
    fun aPartlyAdjustedHoleByHoleScoreCountsEveryHole() {
        val main = openCreateScore()
        ScoreScreens.waitForText(main, "Create score hole by hole title")
        ScoreScreens.tap(main, "Create score hole by hole title")
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.createScoreInputHoleByHoleFragment }
        val input = ScoreScreens.navHost(main).childFragmentManager.primaryNavigationFragment as CreateScoreInputHoleByHoleFragment
        input.viewModelController.updateHoleScore(1, 9, 7)
        input.viewModelController.updateHoleScore(2, 8, null)
        ScoreScreens.waitForText(main, "DONE")
        ScoreScreens.tap(main, "DONE")
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.createScoreFragment }
        shows(main, "15")
    }

    /** The screen's add-media tile opens the gallery; the picked photo's tile draws its delete button, which asks before deleting. */
    @Test
    fun addAPhoto() {
        val main = openCreateScore()
        ScoreScreens.waitForText(main, "Round summary media add media button")
        shadowOf(ScoreScreens.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        ScoreScreens.tap(main, "Round summary media add media button")
        ScoreScreens.waitForText(main, "Add media from gallery")
        ScoreScreens.tap(main, "Add media from gallery")
        var gallery: ShadowActivity.IntentForResult? = null
        ScoreScreens.waitUntil { shadowOf(main).nextStartedActivityForResult?.also { gallery = it } != null }
        val photo = File(main.cacheDir, "green.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(main).receiveResult(gallery!!.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The photo's tile: its delete button, the clickable inside the tile, is drawn (it has a size) and asks before deleting.
        fun SemanticsNode.clickable() = config.contains(SemanticsActions.OnClick)
        var delete: SemanticsNode? = null
        ScoreScreens.waitUntil { ScoreScreens.nodes(main).firstOrNull { it.clickable() && generateSequence(it.parent) { p -> p.parent }.any { p -> p.clickable() } }.also { delete = it } != null }
        assertTrue(delete!!.size.width > 0)
        delete!!.config[SemanticsActions.OnClick].action!!.invoke()
        ScoreScreens.waitForText(main, "Delete media title")
    }

    /** A picked video whose file path cannot be found is not added: the screen says so instead of closing. */
    @Test
    fun aPickedVideoWithoutAFileShowsTheAddMediaError() {
        val main = openCreateScore()
        ScoreScreens.waitForText(main, "Round summary media add media button")
        shadowOf(ScoreScreens.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        ScoreScreens.tap(main, "Round summary media add media button")
        ScoreScreens.waitForText(main, "Add media from gallery")
        ScoreScreens.tap(main, "Add media from gallery")
        var gallery: ShadowActivity.IntentForResult? = null
        ScoreScreens.waitUntil { shadowOf(main).nextStartedActivityForResult?.also { gallery = it } != null }
        shadowOf(main).receiveResult(gallery!!.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/video/media/7")))
        ScoreScreens.waitForText(main, "Round summary media add media error")
    }

    /** Opened while the member's profile is still on its way, the screen takes the member's default course once it comes. */
    @Test
    fun theDefaultCourseComesWithAProfileThatLoadsAfterTheScreenOpens() {
        // The server holds every request from the moment it has answered the login until the screen is open.
        val store = LocalServer.store
        val sessions = synchronized(store) { store.accessTokens.size }
        val screenOpen = CountDownLatch(1)
        val hold = thread {
            while (true) {
                synchronized(store) { if (store.accessTokens.size > sessions) { screenOpen.await(); return@thread } }
                Thread.sleep(1)
            }
        }
        val main = try {
            ScoreScreens.logIn()
            Robolectric.buildActivity(MainActivity::class.java, MainActivity.intent(ScoreScreens.app)).setup().get().also {
                ScoreScreens.navController(it).navigate(R.id.createScoreFragment, CreateScoreNavigationData().toJson().bundle)
                ScoreScreens.idle()
            }
        } finally {
            screenOpen.countDown()
            hold.join()
        }
        ScoreScreens.waitForText(main, "Maple Ridge - Championship")
    }

    @Test
    fun postAScoreWithoutADefaultCourse() {
        val main = openCreateScore("julie")
        ScoreScreens.waitForText(main, "Create score select course button empty title")
        ScoreScreens.tap(main, "Create score select course button empty title")
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.startRoundCourseSearchFragment }
    }
}
