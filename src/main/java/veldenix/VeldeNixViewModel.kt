/*
 * Holds two state flows: content, filled by loadContent from the content-page use case, and
 * result, filled by resultOfRule from the rule lookup. Each exposes a read-only StateFlow view
 * over an internal mutable one that collectors write into.
 */
package veldenix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Result2
import app.model.Rule
import app.usecase.DetailUseCase as GetRuleUseCase
import app.usecase.VeldeNixUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class VeldeNixViewModel @Inject constructor(
   private val getVeldeNixContentPageUseCase: VeldeNixUseCase,
   internal val getRuleByCodeName: GetRuleUseCase,
) : ViewModel() {

   /**
    * Starts as Loading2 so observers see loading before the first emission.
    */
   val contentState =
      MutableStateFlow<Result2<VeldeNixUseCase.VeldeNixResult>?>(Result2.Loading2)
   val content: StateFlow<Result2<VeldeNixUseCase.VeldeNixResult>?> = contentState

   internal val resultState = MutableStateFlow<Result2<Rule?>?>(null)
   val result: StateFlow<Result2<Rule?>?> = resultState

   internal class StateCollector(private val viewModel: VeldeNixViewModel) :
      FlowCollector<Result2<VeldeNixUseCase.VeldeNixResult>?> {
      override suspend fun emit(value: Result2<VeldeNixUseCase.VeldeNixResult>?) {
         viewModel.contentState.value = value
      }
   }

   fun loadContent(codeName: String) {
      // Runs in viewModelScope, so collection is cancelled when the view model is cleared, and
      // each call starts another collection.
      viewModelScope.launch {
         getVeldeNixContentPageUseCase.execute(codeName).collect(StateCollector(this@VeldeNixViewModel))
      }
   }
}
