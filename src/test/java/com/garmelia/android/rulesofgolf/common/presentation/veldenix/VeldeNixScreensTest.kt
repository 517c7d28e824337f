/*
 * Walks the rules finder from the home screen to a situation's page. The test runs the data-sync
 * worker itself and requires success, then builds HomeActivity with three tabs. It waits for the
 * Rules tab's finder card, clicks it and takes the finder's intent from those the home screen
 * started. It then builds VeldeNixActivity from that intent and checks the area buttons, one
 * area's list and the detail page, waiting each time with its own waitUntil. tearDown clears the
 * held component.
 */
package com.garmelia.android.rulesofgolf.common.presentation.veldenix

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.di.ComponentHolder
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.presentation.browse.BrowseFragment
import com.garmelia.android.rulesofgolf.common.presentation.main.HomeActivity
import com.garmelia.android.rulesofgolf.common.presentation.main.IntentUtils
import com.garmelia.android.rulesofgolf.common.presentation.main.RogScreens
import com.garmelia.android.rulesofgolf.common.presentation.model.BottomMenuItem
import com.garmelia.android.rulesofgolf.common.presentation.work.UpdateLocalDataWork
import java.time.Duration
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import veldenix.VeldeNixFragment as VeldeNixDetailFragment

/**
 * The visual rules finder: after the SDK's data sync has brought the finder from the
 * server replacement, the Rules tab's finder card opens it; it shows the areas on its buttons,
 * picking one lists its situations, and picking a situation opens its page with the related rule.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VeldeNixScreensTest {

    @After
    fun tearDown() {
        ComponentHolder.component = null
    }

    @Test
    fun pickedSituationShowsItsPageAndRelatedRule() {
        RogScreens.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The sync RogSdk().init queued waits for a network WorkManager never sees here: it runs as
        // WorkManager builds it (context and parameters; repositories from the component).
        assertEquals(ListenableWorker.Result.success(), sync(context))

        val home = Robolectric.buildActivity(
            HomeActivity::class.java,
            IntentUtils().getHomeActivityIntent(context, listOf(BottomMenuItem.Rules, BottomMenuItem.Search, BottomMenuItem.Learn))
        ).setup().get()
        // The cast fails unless the container's navigation host has BrowseFragment as its current
        // destination.
        val browse = home.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
            .childFragmentManager.primaryNavigationFragment as BrowseFragment
        val finderCard = browse.binding.rulesFinderItemCard.root
        waitUntil { finderCard.visibility == View.VISIBLE }
        finderCard.performClick()
        // The licence check's screen was started first; the card's intent comes after it.
        val finderIntent = generateSequence { shadowOf(home).nextStartedActivity }
            .first { it.component?.className == VeldeNixActivity::class.java.name }

        // generateSequence above stops at the first null, so if the finder's intent was never
        // started, first throws NoSuchElementException. Robolectric only records started
        // activities, so the finder is built here from the captured intent.
        val activity = Robolectric.buildActivity(VeldeNixActivity::class.java, finderIntent).setup().get()
        val ball = activity.findViewById<TextView>(R.id.theBallBtn)
        // One label is awaited; all six are then read at once.
        waitUntil { ball.text.isNotEmpty() }
        assertEquals("Rules finder", activity.findViewById<Toolbar>(R.id.toolbar).title.toString())
        assertEquals(
            listOf("General area", "Teeing area", "Penalty area", "Putting green", "Bunker", "The ball"),
            listOf(R.id.generalAreaBtn, R.id.teeingAreaBtn, R.id.penaltyAreaBtn, R.id.puttingGreenBtn, R.id.bunkerBtn, R.id.theBallBtn)
                .map { activity.findViewById<TextView>(it).text.toString() }
        )

        ball.performClick()
        // findViewById can give null before the list exists, hence the safe call and the fallback
        // of 0.
        waitUntil { (activity.findViewById<RecyclerView>(R.id.veldeNixRv)?.childCount ?: 0) > 0 }
        val situations = activity.findViewById<RecyclerView>(R.id.veldeNixRv)
        assertEquals("The ball", activity.findViewById<Toolbar>(R.id.toolbar).title.toString())
        // Only rows on screen are read; this area is expected to list one situation.
        assertEquals(
            listOf("The ball"),
            (0 until situations.childCount).map { situations.getChildAt(it).findViewById<TextView>(R.id.titleTv).text.toString() }
        )

        situations.getChildAt(0).performClick()
        // Waits for the detail fragment in navigationHost and for at least one row in its content
        // list.
        waitUntil {
            ((activity.supportFragmentManager.findFragmentById(R.id.navigationHost) as? VeldeNixDetailFragment)
                ?.view?.findViewById<RecyclerView>(R.id.contentRv)?.childCount ?: 0) > 0
        }
        val page = activity.supportFragmentManager.findFragmentById(R.id.navigationHost) as VeldeNixDetailFragment
        assertEquals("My ball is out of bounds", page.binding.titleTv.text.toString())
        assertEquals(
            "A ball is out of bounds only when all of it lies outside the boundary edge of the course.",
            (page.binding.contentRv.getChildAt(0) as TextView).text.toString().trim()
        )
        assertEquals("Rule 2.1 Course Boundaries and Out of Bounds", page.binding.relatedRuleTv.text.toString())
    }

    /** UpdateLocalDataWork as WorkManager builds it, run on a background thread. */
    private fun sync(context: Context): ListenableWorker.Result {
        val executor = Executors.newSingleThreadExecutor()
        // Built as WorkManager would build it: a random id, empty input, no tags, run attempt and
        // generation 0, one executor for background and task work, and the configured worker
        // factory. The progress and foreground updaters throw, so a worker calling either fails
        // the test.
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, Dispatchers.IO, WorkManagerTaskExecutor(executor), WorkManager.getInstance(context).configuration.workerFactory,
            { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") }
        )
        // runBlocking runs doWork on Dispatchers.IO and blocks the test thread until it returns.
        return runBlocking(Dispatchers.IO) { UpdateLocalDataWork(context, parameters).doWork() }
    }

    /** Runs the main looper until [done] holds (the use cases answer on a background thread). */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Unlike RogScreenHost.waitUntil, this advances the main looper's clock 100 ms each
            // round, so delayed posts also come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }
}
