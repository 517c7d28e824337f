/*
 * Exercises the scorecard screen in two ways. The first test runs the app against the local server
 * that ScoreScreens starts. It starts a round, follows the scorecard button's intent into
 * ScorecardActivity, and checks the course, player, tee and total texts. It then records the
 * fragments attached to that activity to see which one the share button opens. The second test
 * builds ScorecardViewModelImpl directly with a use case that always answers with an error and a
 * factory that builds no rows. It counts retry calls to show that the error's button, not binding,
 * asks again.
 */
package ca.renbedor.app.score

import android.view.View
import ca.renbedor.app.R
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ca.renbedor.app.scorecard.ScorecardActivity
import ca.renbedor.app.scorecard.SharingScorecardDialogFragment
import ca.renbedor.app.usecase.score.card.ScorecardPlayerViewData
import ca.renbedor.app.usecase.score.card.ScorecardUseCase
import ca.renbedor.app.usecase.score.card.ScorecardViewData
import ca.renbedor.app.vmd.scorecard.ScorecardContent
import ca.renbedor.app.vmd.scorecard.ScorecardNavigationData
import ca.renbedor.app.vmd.scorecard.ScorecardPlayerStatsRowContent
import ca.renbedor.app.vmd.scorecard.ScorecardViewModelImpl
import ca.renbedor.app.vmd.scorecard.factory.ScorecardFactory
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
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

/** The full scorecard of the round in progress, opened from the hole-by-hole page, and its share capture. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h2400dp")
class ScorecardTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = ScoreScreens.startServer()
    }

    @After
    fun endProcess() = ScoreScreens.endProcess()

    @Test
    fun fullScorecardOfTheRound() {
        val main = ScoreScreens.startRound()
        ScoreScreens.waitForText(main, "HOLE BY HOLE GREEN CENTER")
        main.findViewById<View>(R.id.scorecard_button).performClick()
        ScoreScreens.idle()
        // Robolectric records started activities instead of launching them, so the intent from the
        // click is built into the scorecard activity by hand.
        val intent = shadowOf(main).nextStartedActivity
        val scorecard = Robolectric.buildActivity(ScorecardActivity::class.java, intent).setup().get()
        ScoreScreens.waitForText(scorecard, "SCORECARD SHARE WITH FRIENDS")
        val texts = ScoreScreens.texts(scorecard)
        assertTrue(texts.toString(), texts.containsAll(listOf("Maple Ridge - Championship", "Alex Martin", "Blue (6795 Yards)", "72")))
        // The share opens the sharing capture of the scorecard over it.
        val opened = mutableListOf<Fragment>()
        // Registered before the tap and not recursive, so only fragments attached directly to the
        // activity's manager are recorded; single() fails if the share attaches none or more than
        // one.
        scorecard.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) { opened += f }
        }, false)
        ScoreScreens.tap(scorecard, "SCORECARD SHARE WITH FRIENDS")
        assertTrue(opened.single() is SharingScorecardDialogFragment)
    }

    /** A scorecard that fails to load is asked for again when its error's retry button is tapped, not before. */
    @Test
    fun aFailedScorecardIsFetchedAgainWhenRetryIsTapped() {
        var retries = 0
        val useCase = object : ScorecardUseCase {
            // Every request answers with an error, so once bound the view model's content is
            // expected to be ScorecardContent.Error, as the cast below requires.
            override fun scorecard(isEditing: Boolean, shortVersion: Boolean, isSocial: Boolean) =
                just<DataState<ScorecardViewData, Throwable>>(DataState.Error(Throwable()))

            override fun retry(isEditing: Boolean) {
                retries++
            }
        }
        val factory = object : ScorecardFactory {
            override fun buildStatsRows(playerViewData: ScorecardPlayerViewData, isFullVersion: Boolean, isForSharing: Boolean, split18HolesInHaft: Boolean) =
                emptyList<ScorecardPlayerStatsRowContent>()
        }
        val scorecard = ScorecardViewModelImpl(ScorecardNavigationData(isEditing = true, isFullVersion = false, displayHeader = true), DefaultI18N(), useCase, factory, CancellableManager())
        // Binding subscribes to the use case; retries still being 0 right after shows that the
        // error alone triggers no retry.
        scorecard.bind { null }
        assertEquals(0, retries)
        (scorecard.content as ScorecardContent.Error).error.button.actionBlock()
        assertEquals(1, retries)
    }
}
