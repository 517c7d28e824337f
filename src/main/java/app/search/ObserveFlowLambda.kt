/*
 * Runs viewModel.addRecentSearch for the query and collects its flow, discarding every emitted
 * value.
 */
package app.search

import kotlinx.coroutines.flow.collect

private class ObserveFlowLambda(
    private val viewModel: SearchViewModel2,
    private val query: String,
) {

    suspend operator fun invoke() {
        viewModel.addRecentSearch.execute(query).collect()
    }

}
