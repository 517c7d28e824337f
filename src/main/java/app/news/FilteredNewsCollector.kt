/*
 * On success, replaces the view model's filter list with the reported applied filters and
 * publishes the data as live data.
 */
package app.news

import app.model.FilterNewsResults
import app.model.Result2
import kotlinx.coroutines.flow.FlowCollector

class FilteredNewsCollector(private val viewModel: NewsViewModel) : FlowCollector<Result2<FilterNewsResults>> {
    override suspend fun emit(value: Result2<FilterNewsResults>) {
        // Other results are dropped, so the last success stays.
        if (value is Result2.Success) {
            viewModel.filters.clear()
            viewModel.filters.addAll(value.data.filtersApplied)
            viewModel.mutableFilteredNews.value = Result2.Success(value.data)
        }
    }
}
