/*
 * Two Robolectric tests drive the SDK's browse screens. Each replays the intent that the rules
 * card starts, to build FragmentContainerActivity with its rules list. The first opens Rule 1 and
 * checks its RuleInfoFragment; the second gives the list's adapter a two-item list and checks that
 * the RecyclerView shrinks to match. The helpers share one main-looper pump, frames(). rowTexts
 * and row scroll each position into view before reading it, because a RecyclerView binds only rows
 * that are laid out. waitUntil repeats frames() until its condition holds or a wall-clock timeout
 * passes.
 */
package com.garmelia.android.rulesofgolf.common.presentation.browse

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di.ComponentHolder
import app.rules.ui.RuleInfoFragment
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.presentation.common.FragmentContainerActivity
import com.garmelia.android.rulesofgolf.common.presentation.main.HomeActivity
import com.garmelia.android.rulesofgolf.common.presentation.main.IntentUtils
import com.garmelia.android.rulesofgolf.common.presentation.main.RogScreens
import com.garmelia.android.rulesofgolf.common.presentation.model.BottomMenuItem
import com.garmelia.android.rulesofgolf.common.presentation.quiz.RogScreenHost
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rules.adapter.RuleListAdapter

/**
 * Browse rules: the Rules tab's Rules of Golf card opens the rules list of the shipped
 * database in FragmentContainerActivity; tapping Rule 1 opens its rule screen with the rule, its
 * sub-rules and the way on to Rule 2.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowseRulesTest {

    @After
    fun tearDown() {
        // Clearing the component stops the next test from reusing this test's component and its
        // state.
        ComponentHolder.component = null
    }

    @Test
    fun rulesCardOpensTheListAndARuleWithItsSubRules() {
        RogScreens.start()
        val home = Robolectric.buildActivity(
            HomeActivity::class.java,
            IntentUtils().getHomeActivityIntent(
                ApplicationProvider.getApplicationContext(),
                listOf(BottomMenuItem.Rules, BottomMenuItem.Search, BottomMenuItem.Learn)
            )
        ).setup().get()
        // HomeActivity's fragmentContainer holds a navigation host, and the Rules tab is its
        // primary navigation fragment; the cast fails if a different tab opens first.
        val browse = home.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
            .childFragmentManager.primaryNavigationFragment as BrowseFragment
        browse.binding.rulesItemCard.root.performClick()

        // The licence check's screen was started first; the card's intent comes after it.
        val listIntent = generateSequence { shadowOf(home).nextStartedActivity }
            .first { it.component?.className == FragmentContainerActivity::class.java.name }
        // The replayed intent carries the card's extras into FragmentContainerActivity.
        val host = Robolectric.buildActivity(FragmentContainerActivity::class.java, listIntent).setup().get()
        val rulesList = host.findViewById<RecyclerView>(R.id.recyclerView)
        // Each poll re-reads every row through rowTexts, so the wait ends as soon as "The Course"
        // has been bound anywhere in the list.
        waitUntil { rowTexts(rulesList, R.id.itemTitleTextView).contains("The Course") }
        assertTrue(rowTexts(rulesList, R.id.itemTitleTextView).contains("The Game, Player Conduct and the Rules"))

        // firstNotNullOf throws NoSuchElementException if no row's title matches, which fails the
        // test at this line.
        row(rulesList, R.id.itemTitleTextView, "The Game, Player Conduct and the Rules").performClick()
        // The click's fragment transaction runs on the main looper, so the test waits until the
        // fragment also has a view.
        waitUntil { host.supportFragmentManager.fragments.any { it is RuleInfoFragment && it.view != null } }
        // last picks the most recently added RuleInfoFragment if more than one is present.
        val ruleInfo = host.supportFragmentManager.fragments.last { it is RuleInfoFragment } as RuleInfoFragment
        val ruleRows = ruleInfo.binding.recyclerView
        // The test waits for an adapter and at least one laid-out row, so the rowTexts calls below
        // read bound rows.
        waitUntil { ruleRows.adapter != null && ruleRows.childCount > 0 }

        assertEquals("The Game, Player Conduct and the Rules", ruleInfo.binding.titleTextView.text.toString())
        assertEquals("1", ruleInfo.binding.ruleNumberTextView.text.toString())
        // rowTexts skips rows whose titleTextView is missing or not visible, so only the rule and
        // its two sub-rules count here.
        assertEquals(
            listOf("The Game, Player Conduct and the Rules", "The Game of Golf", "Standards of Player Conduct"),
            rowTexts(ruleRows, R.id.titleTextView)
        )
        // Only one row shows a visible next-rule button, and it names the following rule.
        assertEquals(listOf("Rule 2"), rowTexts(ruleRows, R.id.nextRuleButton))
    }

    /** A later, shorter result given to the rules list leaves only its rows on screen. */
    @Test
    fun shorterResultLeavesOnlyItsRows() {
        RogScreens.start()
        val browse = RogScreenHost.show(BrowseFragment())
        browse.findViewById<View>(R.id.rulesItemCard).performClick()
        val listIntent = generateSequence { shadowOf(browse).nextStartedActivity }
            .first { it.component?.className == FragmentContainerActivity::class.java.name }
        val rulesList = Robolectric.buildActivity(FragmentContainerActivity::class.java, listIntent).setup().get()
            .findViewById<RecyclerView>(R.id.recyclerView)
        // More than two rows must be on screen first, so that a shrink to two can be seen.
        waitUntil { rulesList.childCount > 2 }
        val adapter = rulesList.adapter as RuleListAdapter
        adapter.setItems(adapter.items.take(2))
        // frames() lets the adapter's change be laid out before the rows are counted; rows left
        // over from the longer list would make the count larger than 2.
        frames()
        assertEquals(2, rulesList.childCount)
    }

    /** The texts of the views [id] in the list's rows, each row scrolled into view in turn. */
    private fun rowTexts(list: RecyclerView, id: Int): List<String> =
        (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { position ->
            list.scrollToPosition(position)
            // The scroll is laid out only after the looper runs. Until then
            // findViewHolderForAdapterPosition returns null, and mapNotNull drops that position;
            // for example, 3 items with one hidden view give 2 texts.
            frames()
            list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(id)
                ?.takeIf { it.visibility == View.VISIBLE }?.text?.toString()
        }

    /**
     * Scrolls to each position in turn and returns the first row whose view [id] shows exactly
     * [text].
     */
    private fun row(list: RecyclerView, id: Int, text: String): View =
        (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            list.scrollToPosition(position)
            frames()
            list.findViewHolderForAdapterPosition(position)?.itemView
                ?.takeIf { it.findViewById<TextView>(id)?.text?.toString() == text }
        }

    /**
     * Advances the paused main looper by 100 ms of scheduler time, running every task due within
     * it.
     */
    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Runs the main looper until [condition] holds (the rules load on the IO dispatcher). */
    private fun waitUntil(timeoutMs: Long = 30_000, condition: () -> Boolean) {
        // The deadline is wall-clock time, because the awaited work runs on other threads and not
        // on the looper's clock.
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            // check throws IllegalStateException("timed out") once 30,000 ms have passed by
            // default.
            check(System.currentTimeMillis() < end) { "timed out" }
            frames()
            // The sleep gives other threads time to post results between pumps.
            Thread.sleep(20)
        }
    }
}
