/*
 * Holds the annotation list state for the screen, starting as Loading2 and replaced by every value
 * the use case emits. Each load call launches a new collection in the view model's scope, which
 * ends when the view model is cleared.
 */
package app.report

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Result2 as Outcome
import app.model.VeldeNixAnnotation
import app.usecase.ObserveLanguageUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class VeldeNixViewModel @Inject constructor(
    private val getVeldeNixAnnotations: ObserveLanguageUseCase
) : ViewModel() {

  private val mutableState = MutableStateFlow<Outcome<List<VeldeNixAnnotation>>>(Outcome.Loading2)
  val state: StateFlow<Outcome<List<VeldeNixAnnotation>>> = mutableState

  fun loadVeldeNixAnnotations() {
    viewModelScope.launch {
      getVeldeNixAnnotations.execute(Unit).collect {
        mutableState.value = it
      }
    }
  }
}
