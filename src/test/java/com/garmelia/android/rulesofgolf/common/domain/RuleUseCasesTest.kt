/*
 * Tests the rules, search and news use cases without any screen. A lazy component starts the
 * server replacement and runs RogSdk().init. Each test hands that component's repository
 * providers, cast to the DAO interfaces the factories expect, plus an IO dispatcher provider, to a
 * generated factory. The result extension collects a use case's flow until it emits Success or
 * Error and unwraps Success, so tests read plain data. One test calls the search repository
 * directly instead of through a use case.
 */
package com.garmelia.android.rulesofgolf.common.domain

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.di.AppComponent
import app.di.ComponentHolder
import app.model.Edition
import app.model.FilterNewsResults
import app.model.NewsFilter
import app.model.NewsResults
import app.model.Result2
import app.model.SearchFilter
import app.model.SearchResult.RecordType
import app.repository.ItemDao
import app.repository.LookupDao
import app.repository.QueryDao
import app.repository.SearchDao
import app.repository.StatusDao
import app.usecase.FlowUseCase2
import app.usecase.GatewayRepositoryFactory
import app.usecase.GatewaySessionFactory
import app.usecase.ListFlowUseCase
import app.usecase.RuleSearchUseCase
import app.usecase.LoadLanguagesUseCase
import app.usecase.RulesSearchUseCase
import app.usecase.TripleDispatcherFactoryA
import app.usecase.TripleDispatcherFactoryB
import ca.renbedor.server.LocalServer
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.core.language.SdkLanguage
import java.net.URI
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The use cases and the search repository the rules, search and news screens rest on, built by
 * their factories over the component's repositories, the shipped database and the server
 * replacement.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RuleUseCasesTest {

    /**
     * On first access in a test this starts the server. It reuses the port of any URL an earlier
     * class published, so that URL keeps working.
     */
    private val component: AppComponent by lazy {
        val port = System.getProperty("golf.server.url")?.let { URI(it).port } ?: 0
        System.setProperty("golf.server.url", LocalServer.start(port))
        val context = ApplicationProvider.getApplicationContext<Context>()
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        // The holder is cleared first so init builds a component here instead of returning one
        // another class left behind.
        ComponentHolder.component = null
        RogSdk().init(context, R.raw.randa_rog, SdkLanguage.ENGLISH)
        ComponentHolder.component as AppComponent
    }
    /**
     * Every factory gets the same IO dispatcher provider.
     */
    private val io = Provider<CoroutineDispatcher> { Dispatchers.IO }

    /**
     * Emissions other than Success or Error are skipped. An Error fails the cast with a
     * ClassCastException, and a flow that ends without either makes first throw
     * NoSuchElementException, so a failing use case ends the test.
     */
    private fun <P, T> FlowUseCase2<P, T>.result(params: P): T = runBlocking {
        (execute(params).first { it is Result2.Success || it is Result2.Error } as Result2.Success<T>).data
    }

    /**
     * A keyword search groups its matches by section, rules in their book order, and
     * searches only the selected sections once any is selected.
     */
    @Test
    fun searchGroupsMatchesBySectionAndKeepsToTheSelectedOnes() {
        val search = GatewayRepositoryFactory(
            component.rulesRepositoryProvider as Provider<QueryDao>,
            component.definitionsRepositoryProvider as Provider<SearchDao>,
            component.languageRepositoryProvider as Provider<StatusDao>,
            component.veldeNixRepositoryProvider as Provider<LookupDao>,
            io
        ).get()
        // Builds one filter per record type, selected only for the types passed. With none passed,
        // nothing is selected and every section is searched.
        fun filters(vararg selected: RecordType) = RecordType.values().map { SearchFilter(it in selected, 0, it, null) }

        val all = search.result(RulesSearchUseCase.Parameters("course", filters()))
        assertEquals(listOf("rule_2", "rule_2_1"), all.rulesOfGolf.map { it.codeName })
        assertTrue(all.definitions.any { it.codeName == "abnormal_course_condition" })
        // The total count must equal the rules plus the definitions found.
        assertEquals(all.rulesOfGolf.size + all.definitions.size, all.numberOfResults)

        // Selecting only RULES_OF_GOLF empties the definitions, so the count falls to the two
        // rules.
        val rulesOnly = search.result(RulesSearchUseCase.Parameters("course", filters(RecordType.RULES_OF_GOLF)))
        assertEquals(listOf("rule_2", "rule_2_1"), rulesOnly.rulesOfGolf.map { it.codeName })
        assertTrue(rulesOnly.definitions.isEmpty())
        assertEquals(2, rulesOnly.numberOfResults)
    }

    /**
     * A rule looked up by its code comes with its sub rules, the rule before it and none
     * after the last one.
     */
    @Test
    fun ruleByCodeComesWithItsSubRulesAndNeighbours() {
        val rules = GatewaySessionFactory(
            component.rulesRepositoryProvider as Provider<QueryDao>,
            component.languageRepositoryProvider as Provider<StatusDao>,
            io
        ).get()

        val content = rules.result(RuleSearchUseCase.InputParameters(Edition.FULL_RULES_OF_GOLF, "rule_2", false, false, false))
        assertEquals(listOf("rule_2", "rule_2_1"), content.rules.map { it.codeName })
        // rule_2 has rule_1 before it and no rule after it in the shipped data, so nextRule is
        // null.
        assertEquals("rule_1", content.previousRule?.codeName)
        assertEquals(null, content.nextRule)
    }

    /**
     * A search on the server keeps the results of the types the SDK knows and counts each
     * filter from the response's facets.
     */
    @Test
    fun serverSearchCountsEachFilterFromTheFacets() {
        val filters = RecordType.values().map { SearchFilter(false, 0, it, null) }

        // Every filter is unselected. The repository is called directly, outside a use case, so
        // the suspend call needs its own runBlocking.
        val data = runBlocking { component.searchRepositoryProvider.get().saveConfig("ball", "en", 0, filters, "1.0", "test.bundle") }

        assertEquals(listOf("rule_1_1" to RecordType.RULES_OF_GOLF, "ball_in_play" to RecordType.DEFINITIONS), data.results.map { it.codeName to it.recordType })
        // Each type's count comes from the response's facets: one rule and one definition.
        assertEquals(1, data.filters?.single { it.type == RecordType.RULES_OF_GOLF }?.count)
        assertEquals(1, data.filters?.single { it.type == RecordType.DEFINITIONS }?.count)
    }

    /**
     * The news tab's lists from the server: clarifications apart from the rules news,
     * featured news also kept in the rules list, each newest first.
     */
    @Test
    fun newsSplitsClarificationsAndFeaturedNewestFirst() {
        // The factory's product is cast to LoadLanguagesUseCase so result takes Unit and returns
        // NewsResults.
        val news = TripleDispatcherFactoryB(
            component.newsRepositoryProvider as Provider<ItemDao>,
            component.languageRepositoryProvider as Provider<StatusDao>,
            io
        ).get() as LoadLanguagesUseCase

        val results: NewsResults = news.result(Unit)
        // news_local_rule_model appears both here and in featuredNews, while the clarification
        // stays only in clarificationNews.
        assertEquals(listOf("news_local_rule_model", "news_pace_of_play"), results.filteredNews.map { it.codename })
        assertEquals(listOf("news_local_rule_model"), results.featuredNews.map { it.codename })
        assertEquals(listOf("news_clarification_rule_9"), results.clarificationNews.map { it.codename })
    }

    /**
     * The news filtered by both the videos and the articles filter keeps the news of
     * either kind.
     */
    @Test
    fun newsFilteredByVideosAndArticlesKeepsBothKinds() {
        val news = TripleDispatcherFactoryA(
            component.newsRepositoryProvider as Provider<ItemDao>,
            component.languageRepositoryProvider as Provider<StatusDao>,
            io
        ).get() as ListFlowUseCase
        // Both filters are selected with count 0. Keeping news of either kind gives the same list
        // as the unfiltered rules news above.
        val filters = listOf(NewsFilter.NewsFilterType.VIDEOS, NewsFilter.NewsFilterType.ARTICLES).map { NewsFilter(true, 0, it) }

        val results: FilterNewsResults = news.result(filters)
        assertEquals(listOf("news_local_rule_model", "news_pace_of_play"), results.newsResults.filteredNews.map { it.codename })
    }
}
