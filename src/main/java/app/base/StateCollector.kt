package app.base

import app.model.Result2 as Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class StateCollector(private val viewModel: LanguageViewModel) : suspend (CoroutineScope) -> Unit {
  /**
   * Run by the scope it is launched in (the fragment starts it in the view model's scope).
   */
  override suspend fun invoke(scope: CoroutineScope) = collectState()


  suspend fun collectState() {
    // Suspends for as long as the use case flow keeps emitting.
    viewModel.hasDefaultLanguageEnabled.execute(Unit).collect(ResultCollector(viewModel))
  }

  class ResultCollector(private val viewModel: LanguageViewModel) : FlowCollector<Result<Boolean>> {
    override suspend fun emit(result: Result<Boolean>) {
      // Only successful results update the published flag.
      if (result is Result.Success) viewModel.mutableEnabled.value = result.data
    }
  }
}
