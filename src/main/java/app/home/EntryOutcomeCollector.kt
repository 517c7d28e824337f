/*
 * Feeds the featured-quiz use case's non-null results into HomeViewModel2.entryPointData, which
 * the UI reads through entryPointFlow.
 */
package app.home

import app.model.EntryPointData
import app.model.Result2 as Result
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

class EntryOutcomeCollector(private val viewModel: HomeViewModel2) {
  suspend fun collect() =
      viewModel.entryPointUseCase.execute(Unit).filterNotNull().collect(EntryOutcomeSink(viewModel))

  internal class EntryOutcomeSink(private val viewModel: HomeViewModel2) : FlowCollector<Result<*>?> {
    override suspend fun emit(value: Result<*>?) {
      // Reset first, so an error or other non-Success result clears the entry point; Success data
      // must be EntryPointData or null, or the cast throws.
      viewModel.entryPointData.value = null

      if (value is Result.Success) {
        viewModel.entryPointData.value = value.data as EntryPointData?
      }
    }
  }
}
