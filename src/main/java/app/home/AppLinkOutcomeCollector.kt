/*
 * Feeds the promoted-app use case's non-null results into HomeViewModel2.appLinkData, which the UI
 * reads through appLinkFlow.
 */
package app.home

import app.model.AppLinkData
import app.model.Result2 as Result
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

class AppLinkOutcomeCollector(private val viewModel: HomeViewModel2) {
  suspend fun collect() =
      viewModel.appLinkUseCase.execute(Unit).filterNotNull().collect(AppLinkOutcomeSink(viewModel))

  internal class AppLinkOutcomeSink(private val viewModel: HomeViewModel2) :
      FlowCollector<Result<*>?> {
    override suspend fun emit(value: Result<*>?) {
      // Cleared first so any non-Success result leaves null; a Success whose data is not an
      // AppLinkData throws on the cast.
      viewModel.appLinkData.value = null

      if (value is Result.Success) {
        viewModel.appLinkData.value = value.data as AppLinkData?
      }
    }
  }
}
