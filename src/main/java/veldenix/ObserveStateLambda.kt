/*
 * Shows rule details on a fragment for each successful, non-null rule in its view model's result
 * flow, and ignores all other values.
 */
package veldenix

import app.model.Result2
import app.model.Rule
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveStateLambda(private val viewModel: VeldeNixFragment) {
   /**
    * Never returns, because collecting a StateFlow ends only by cancellation.
    */
   suspend fun observeState(): Nothing = viewModel.viewModel.result.collect(ResultCollector(viewModel))

   class ResultCollector(private val viewModel: VeldeNixFragment) :
      FlowCollector<Result2<Rule?>?> {
      override suspend fun emit(value: Result2<Rule?>?) {
         if (value is Result2.Success) {
            value.data?.let { viewModel.showRuleDetails(it) }
         }
      }
   }
}

suspend fun VeldeNixFragment.observeState(): Nothing = ObserveStateLambda(this).observeState()
