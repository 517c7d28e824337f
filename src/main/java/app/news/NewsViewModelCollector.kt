/*
 * Collects the view model's news flow and renders each outcome. Loading and error go to the
 * fragment's show methods. A success maps the results to list items, creates the list adapter the
 * first time or refreshes it afterwards, and then opens an article id passed in the fragment
 * arguments, once.
 */
package app.news

import androidx.core.view.isVisible
import app.media.RuleMappers.toRulesPageItems
import app.model.NewsResults
import app.model.Result2 as Outcome
import com.garmelia.android.rulesofgolf.common.presentation.news.list.NewsFragment
import kotlinx.coroutines.flow.FlowCollector
import newsfilter.NewsListAdapter

/**
 * Collects news updates from the view model and renders them in the fragment.
 */
class NewsViewModelCollector(
    val fragment: NewsFragment
) {
    /**
     * Suspends until the news flow completes, so the calling coroutine is held for that whole
     * time.
     */
    suspend fun collect() {
        fragment.viewModel.news.collect(NewsOutcomeCollector(fragment))
    }
    class NewsOutcomeCollector<T>(
        val fragment: NewsFragment
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
              when (value) {
                is Outcome.Loading -> fragment.showLoading()
                is Outcome.Success<*> -> {
                    fragment.showContent()
                    val items = toRulesPageItems(value.data as NewsResults)
                    val recyclerView = fragment.binding.recyclerView
                    recyclerView.isVisible = true
                    // The first success builds the adapter with filterCount 0 and the fragment's
                    // video and item click handlers. Later successes only replace the items.
                    if (recyclerView.adapter == null) {
                        recyclerView.adapter = NewsListAdapter(
                            items = items,
                            filterCount = 0,
                            textProvider = fragment.textProvider,
                            onVideoClick = fragment.adapter,
                            onItemClick = ArticleIdHandler(fragment)
                        )
                    } else {
                        (recyclerView.adapter as NewsListAdapter).apply {
                            this.items = items
                            // A full refresh, as the new list can have more or fewer items than
                            // the old one.
                            notifyDataSetChanged()
                        }
                    }

                    val args = fragment.arguments
                    // An empty article id counts as absent, so it causes no navigation.
                    val articleId = args?.getString("KEY_ARTICLE_ID")?.takeIf { it.isNotEmpty() }
                    if (articleId != null) {
                        fragment.navigateToDetails(articleId)
                        fragment.pendingPermissionCheck = true
                        // Clearing the arguments keeps a later success emission from opening the
                        // same article again.
                        fragment.arguments = null
                    }
                }
                is Outcome.Error -> fragment.showConnectionError()
                else -> { /* no-op */ }
            }
        }
    }
}
