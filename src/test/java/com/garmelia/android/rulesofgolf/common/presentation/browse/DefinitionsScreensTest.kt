/*
 * Checks the definitions and clarifications lists reached from the browse screen. Each test starts
 * the SDK and cancels the queued unique sync so the shipped database stays the data shown. It then
 * shows BrowseFragment through RogScreenHost, taps a card, and builds FragmentContainerActivity
 * from the recorded intent. Lists are read only after RogScreenHost.waitUntil sees laid-out
 * children. rows reads only the children currently laid out, so the expected lists cover only rows
 * that fit on the screen.
 */
package com.garmelia.android.rulesofgolf.common.presentation.browse

import android.app.Application
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.di.ComponentHolder
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.presentation.common.FragmentContainerActivity
import com.garmelia.android.rulesofgolf.common.presentation.main.RogScreens
import com.garmelia.android.rulesofgolf.common.presentation.quiz.RogScreenHost
import definitioninfo.DefinitionInfoFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Rules tab's definitions and clarifications cards open their lists in
 * FragmentContainerActivity, over the shipped database (src/main/sql/RulesOfGolf2022Db.sql).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefinitionsScreensTest {

    @Before
    fun startSdk() {
        // Starting the SDK queues the sync that is cancelled next, and result.get() blocks until
        // that cancel has been applied.
        RogScreens.start()
        // The shipped database is what the screens show: the queued sync is held.
        WorkManager.getInstance(ApplicationProvider.getApplicationContext<Context>())
            .cancelUniqueWork("UpdateLocalDataWork").result.get()
    }

    @After
    fun tearDown() {
        // Cleared so the next test's start builds a fresh component.
        ComponentHolder.component = null
    }

    /** Taps the browse screen's card [cardId] and opens the screen it starts. */
    private fun openFromBrowse(cardId: Int): FragmentContainerActivity {
        val browse = RogScreenHost.show(BrowseFragment())
        browse.findViewById<View>(cardId).performClick()
        // The card's intent is only recorded; the assertion fails the test if the card aimed at
        // another screen.
        val intent = shadowOf(browse).nextStartedActivity
        assertEquals(FragmentContainerActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()
    }

    /** The rows of [list] that show a title, as (number, title). */
    private fun rows(list: RecyclerView): List<Pair<String, String>> =
        (0 until list.childCount).map { list.getChildAt(it) }
            .filter { it.findViewById<TextView>(R.id.itemTitleTextView) != null }
            .map {
                // Rows without a title view are already filtered out, but a titled row lacking
                // itemNumberTextView would throw on text here.
                it.findViewById<TextView>(R.id.itemNumberTextView).text.toString() to
                    it.findViewById<TextView>(R.id.itemTitleTextView).text.toString()
            }

    /**
     * The definitions list shows the database's terms A to Z under their letters; tapping
     * one opens its definition with the term and its text.
     */
    @Test
    fun definitionsListOpensADefinition() {
        val activity = openFromBrowse(R.id.definitionsItemCard)
        RogScreenHost.waitUntil { (activity.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0) > 0 }
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals("Definitions", activity.findViewById<Toolbar>(R.id.toolbar).title.toString())
        // A letter heads only the first term starting with it, so Bunker, after Ball in Play,
        // shows an empty number.
        assertEquals(
            listOf("A" to "Abnormal Course Condition", "B" to "Ball in Play", "" to "Bunker"),
            rows(list)
        )

        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.itemTitleTextView)?.text.toString() == "Bunker" }
            .performClick()
        // The definition replaces the list in fragmentContainer, and the wait holds until its text
        // rows are laid out, so an empty view is never read.
        RogScreenHost.waitUntil {
            val info = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
            info is DefinitionInfoFragment &&
                (info.view?.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0) > 0
        }
        val info = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.requireView()
        assertEquals("Bunker", info.findViewById<TextView>(R.id.titleTextView).text.toString())
        // The first row holds the description; trim drops whitespace around its text.
        assertEquals(
            "A specially prepared area of sand, often a hollow.",
            info.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0)
                .findViewById<TextView>(R.id.descriptionTextView).text.toString().trim()
        )
    }

    /**
     * The clarifications list; the shipped rules carry no clarifications, so it holds the
     * definitions' clarifications entry ("D") alone.
     */
    @Test
    fun clarificationsListShowsTheDefinitionsEntry() {
        // The expected title is read through the component's text provider rather than written
        // here.
        val texts = (ComponentHolder.component as app.di.AppComponent).textProviderProvider.get()
        val activity = openFromBrowse(R.id.clarificationsItemCard)
        // This screen's list is fastScrollRecyclerView, not recyclerView.
        RogScreenHost.waitUntil { (activity.findViewById<RecyclerView>(R.id.fastScrollRecyclerView)?.childCount ?: 0) > 0 }
        assertEquals("Clarifications", activity.findViewById<Toolbar>(R.id.toolbar).title.toString())
        assertEquals(
            listOf("D" to texts.getText("definitions_clarifications_title")),
            rows(activity.findViewById(R.id.fastScrollRecyclerView))
        )
    }
}
