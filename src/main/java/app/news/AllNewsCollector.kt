/*
 * Writes every emitted news result, whatever its state, into the view model's news state flow.
 */
package app.news

import app.model.NewsResults
import app.model.Result2
import kotlinx.coroutines.flow.FlowCollector

class AllNewsCollector(private val viewModel: NewsViewModel) : FlowCollector<Result2<NewsResults>> {
    override suspend fun emit(value: Result2<NewsResults>) {
        viewModel.newsState.value = value
    }
}
