/*
 * Tests the search view model on its own: the server starts once for the class and the SDK before
 * each test, and the view model comes from the component's factory. Each step is awaited by
 * pumping the main looper until state holds the expected SearchState subtype. The steps are the
 * suggestions shown before a query, the results of one submitted query, and the query's return
 * after loadCommonSituations.
 */
package com.garmelia.android.rulesofgolf.common.presentation.search

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di.AppComponent
import app.di.ComponentHolder
import app.search.SearchViewModel2
import app.search.suggest.ResultItem
import app.search.suggest.SearchState
import app.search.suggest.SuggestionItem
import com.garmelia.android.rulesofgolf.common.presentation.quiz.RogScreenHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchViewModelTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = RogScreenHost.startServer()
    }

    @Before
    fun startSdk() = RogScreenHost.startSdk()

    /**
     * The Search tab's state (SearchFragment itself waits on the rule screens it opens):
     * before a query the view model suggests the server's common situations; a query submitted
     * online lists the server's matching rule and definition, each under its header; the query
     * then shows among the recent searches.
     */
    @Test
    fun suggestsSituationsSearchesOnlineAndKeepsTheRecentQuery() {
        val component = ComponentHolder.component as AppComponent
        val viewModel = ViewModelProvider(ViewModelStore(), component.mapProvider.get())[SearchViewModel2::class.java]
        // The first suggestions arrive asynchronously, so the state is awaited before it is cast.
        RogScreenHost.waitUntil { viewModel.state.value is SearchState.CommonSituationsAndRecentSearches }
        val suggestions = (viewModel.state.value as SearchState.CommonSituationsAndRecentSearches).items
        assertTrue(suggestions.contains(SuggestionItem.CommonSituationItem("My ball is out of bounds", "rule_2_1")))

        // As the search field's submit does (track source 4), on the first page.
        viewModel.search("ball", 4, page = 1)
        RogScreenHost.waitUntil { viewModel.state.value is SearchState.SearchResults }
        val results = viewModel.state.value as SearchState.SearchResults
        assertEquals(2, results.numberOfResults)
        assertEquals(2, results.items.count { it is ResultItem.TagHeaderItem })
        // A list is compared, so the rule must come before the definition in the results.
        assertEquals(listOf("rule_1_1", "ball_in_play"), results.items.filterIsInstance<ResultItem.SearchResultItem>().map { it.codeName })

        viewModel.loadCommonSituations()
        // Waits on the recent item itself, not just the state type, since the suggestions state
        // may show before the query has been stored.
        RogScreenHost.waitUntil {
            (viewModel.state.value as? SearchState.CommonSituationsAndRecentSearches)?.items?.contains(SuggestionItem.RecentSearchItem("ball")) == true
        }
    }
}
