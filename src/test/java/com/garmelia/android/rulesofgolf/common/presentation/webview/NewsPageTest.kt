package com.garmelia.android.rulesofgolf.common.presentation.webview

import android.app.Application
import android.content.Intent
import android.view.View
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.di.ComponentHolder
import app.model.Result2
import app.newdetails.NewDetailsFragment
import app.newdetails.NewDetailsFragmentArgs
import app.news.NewsViewModel
import app.repository.ItemDao
import app.repository.StatusDao
import app.usecase.CategoryListUseCase
import app.usecase.ListFlowUseCase
import app.usecase.LoadLanguagesUseCase
import app.usecase.PreferenceLongUseCase
import app.usecase.ReviewDueUseCase
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.presentation.main.RogScreens
import com.garmelia.android.rulesofgolf.common.presentation.news.list.NewsFragment
import com.garmelia.android.rulesofgolf.common.presentation.quiz.RogScreenHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * News: the news page the News tab opens (WebViewFragment, here in the SDK's web page
 * activity) loads the portal's URL under its title; a failed host lookup shows the connection
 * error, and retry loads the page again. A news item of the list opens, from the News tab of the
 * SDK's graph, its details (next_details): its title in the tool bar and its text in the page.
 * The news list (NewsFragment) follows each news result and asks for the notifications prompt
 * only when it is due.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsPageTest {

    @After
    fun tearDown() {
        ComponentHolder.component = null
    }

    @Test
    fun newsPageLoadsAndRetriesAfterAConnectionError() {
        val texts = RogScreens.start().textProviderProvider.get()
        val url = "https://www.news-portal.example/news/app-rules-news-landing"
        val intent = Intent(ApplicationProvider.getApplicationContext(), WebViewActivity::class.java)
            .putExtra(WebViewFragment.ARG_URL, url)
            .putExtra(WebViewFragment.ARG_TITLE, "News")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()

        val webView = activity.findViewById<WebView>(R.id.webView)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertEquals("News", activity.supportActionBar?.title)

        val error = object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription(): CharSequence = "host lookup"
        }
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        shadowOf(webView).webViewClient.onReceivedError(webView, request, error)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.errorLayout).visibility)
        assertEquals(texts.get("error_connection_title"), activity.findViewById<TextView>(R.id.errorTitleTv).text.toString())

        webView.loadUrl("about:blank")
        activity.findViewById<View>(R.id.retryButton).performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.errorLayout).visibility)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun newsItemOpensItsDetails() {
        val component = RogScreens.start()
        val item = runBlocking { component.newsRepositoryProvider.get().findItemsFor("en") }
            .first { it.codename == "news_local_rule_model" }
        val navHost = NavHostFragment()
        RogScreenHost.show(navHost)
        val navController = navHost.navController
        navController.graph = navController.navInflater.inflate(R.navigation.rog_navigation_graph)
            .apply { setStartDestination(R.id.fragment_news) }

        navController.navigate(R.id.next_details, NewDetailsFragmentArgs(item.codename).toBundle())
        RogScreenHost.waitUntil { navHost.childFragmentManager.primaryNavigationFragment is NewDetailsFragment }
        val details = navHost.childFragmentManager.primaryNavigationFragment as NewDetailsFragment
        RogScreenHost.waitUntil { details.binding.appBarLayout.toolbar.title?.toString() == item.title }
        assertEquals("New Model Local Rule for the putting green", item.title)
        assertEquals("A Model Local Rule now covers a ball moved on the putting green.", item.text)
        assertTrue(shadowOf(details.binding.webView).lastLoadDataWithBaseURL.data.contains(item.text))
    }

    /**
     * Back on the news list from an article, with notifications not allowed yet and the
     * notifications prompt shown ten days ago, the prompt is not due: it does not show, and the
     * date it was shown stays.
     */
    @Test
    fun newsListKeepsTheShownDateOfAPromptNotDue() {
        val preferences = RogScreens.start().preferencesProvider.get()
        val shown = System.currentTimeMillis() - Duration.ofDays(10).toMillis()
        preferences.setReviewDialogElapsedTime(shown)
        val news = NewsFragment().apply { pendingPermissionCheck = true }
        val host = showNews(news)
        RogScreenHost.waitUntil { news.binding.recyclerView.childCount > 0 }
        // The check answers on a background thread; nothing shows for it.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertNull(host.supportFragmentManager.findFragmentByTag("NotificationsOnboardingDialogFragment"))
        assertEquals(shown, preferences.reviewDialogElapsedTime)
    }

    /**
     * The news list scrolled to its last row, the server's oldest news; a later news result
     * without the newest news item shows the oldest one as its last row.
     */
    @Test
    fun newsListShowsALaterResultWithFewerItems() {
        RogScreens.start()
        val news = NewsFragment()
        showNews(news)
        val list = news.binding.recyclerView
        RogScreenHost.waitUntil { list.childCount > 0 }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Pace of play: ready golf"), titles(list))

        val results = (news.viewModel.news.value as Result2.Success).data
        news.viewModel.newsState.value = Result2.Success(results.copy(filteredNews = results.filteredNews.drop(1)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, list.adapter!!.itemCount)
        list.scrollToPosition(3)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Pace of play: ready golf"), titles(list))
    }

    /**
     * Shows [news] in the test host, over a news view model made from the SDK's repositories (the
     * component's view model factory has none).
     */
    private fun showNews(news: NewsFragment): RogScreenHost {
        val component = ComponentHolder.component as AppComponent
        val items = component.newsRepositoryProvider.get() as ItemDao
        val language = component.languageRepositoryProvider.get() as StatusDao
        val preferences = component.preferencesProvider.get()
        val host = Robolectric.buildActivity(RogScreenHost::class.java).setup().get()
        ViewModelProvider(host, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = NewsViewModel(
                LoadLanguagesUseCase(items, language, Dispatchers.IO),
                CategoryListUseCase(items, language, Dispatchers.IO),
                ListFlowUseCase(items, language, Dispatchers.IO),
                ReviewDueUseCase(preferences, Dispatchers.IO),
                PreferenceLongUseCase(preferences, Dispatchers.IO)
            ) as T
        })[NewsViewModel::class.java]
        host.supportFragmentManager.beginTransaction().add(R.id.navigationHost, news).commitNow()
        return host
    }

    /** The titles of the rows [list] shows ("-" for a row without one). */
    private fun titles(list: RecyclerView): List<String> =
        (0 until list.childCount).map { list.getChildAt(it) }
            .map { it.findViewById<TextView>(R.id.titleTextView)?.text?.toString() ?: "-" }
}
