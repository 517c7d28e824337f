/*
 * Runs the Search screen in a SearchActivity built by Robolectric: a query is typed and sent with
 * the keyboard's search action. The test then pumps the main looper until the results adapter has
 * titled rows, and tearDown clears the held component after each test.
 */
package com.garmelia.android.rulesofgolf.common.presentation.search

import android.app.Application
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.ComponentHolder
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.presentation.main.RogScreens
import com.garmelia.android.rulesofgolf.common.presentation.quiz.RogScreenHost
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import search.SearchResultsAdapter

/**
 * The Search tab: a query typed into the floating search field and sent from the
 * keyboard lists the server's matching rules (the licence check then refuses the shipped licence,
 * as on every SDK screen, but leaves the screen drawn).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchScreenTest {

    @After
    fun tearDown() {
        // Cleared so the component this test used is not left in ComponentHolder for the next
        // test.
        ComponentHolder.component = null
    }

    @Test
    fun aTypedQueryListsTheServersResults() {
        RogScreens.start()
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.resultsRecycler)

        val field = activity.findViewById<EditText>(R.id.editText)
        field.requestFocus()
        field.setText("ball")
        // Acts as the keyboard's search key, handing IME_ACTION_SEARCH to the field's editor
        // action listener.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        // The adapter type is checked too, since the list may hold another adapter before results
        // arrive.
        RogScreenHost.waitUntil { list.adapter is SearchResultsAdapter && titles(list).isNotEmpty() }
        assertTrue(titles(list).toString(), "1.1 - The Game of Golf" in titles(list))
    }

    /** The titles of the result rows on screen (the tag headers have none). */
    private fun titles(list: RecyclerView): List<String> =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.titleTextView)?.text?.toString() }
}
