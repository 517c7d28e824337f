/*
 * Looks up one rule by code name through the view model's getRuleByCodeName and pushes each
 * emitted result into its resultState, started through resultOfRule.
 */
package veldenix

import app.model.Result2
import app.model.Rule
import kotlinx.coroutines.flow.FlowCollector

private class LoadContentLambda(
   private val viewModel: VeldeNixViewModel,
   private val codeName: String,
) {
   class ContentEventCollector(private val viewModel: VeldeNixViewModel) :
      FlowCollector<Result2<Rule?>?> {
      override suspend fun emit(value: Result2<Rule?>?) {
         // publish the result, then clear the state again
         viewModel.resultState.value = value
         // Resetting to null makes a later equal result count as a new value, since a StateFlow
         // skips equal consecutive values.
         viewModel.resultState.value = null
      }
   }

   suspend fun collectContent() = viewModel.getRuleByCodeName.execute(codeName)
      .collect(ContentEventCollector(viewModel))
}

internal suspend fun VeldeNixViewModel.resultOfRule(codeName: String) =
   LoadContentLambda(this, codeName).collectContent()
