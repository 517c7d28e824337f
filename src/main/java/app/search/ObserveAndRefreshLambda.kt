/*
 * Collects the flow that viewModel.removeRecentSearchUseCase returns for the query and calls
 * viewModel.loadCommonSituations once for each emitted value.
 */
package app.search

import app.model.Result2
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveAndRefreshLambda(
    private val viewModel: SearchViewModel2,
    private val query: String,
) {

    suspend operator fun invoke() {
        viewModel.removeRecentSearchUseCase.execute(query).collect(RefreshCollector(viewModel))
    }

    private class RefreshCollector(
        private val viewModel: SearchViewModel2
    ) : FlowCollector<Result2<Any>> {
        /**
         * The emitted value is ignored, so error and loading values also trigger a reload.
         */
        override suspend fun emit(value: Result2<Any>) {
            viewModel.loadCommonSituations()
        }
    }
}
