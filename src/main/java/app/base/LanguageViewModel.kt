package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usecase.LanguageFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LanguageViewModel
@Inject
constructor(
  val hasDefaultLanguageEnabled: LanguageFlowUseCase,
) : ViewModel() {

  // Read-only view of mutableEnabled for observers.
  val enabled: StateFlow<Boolean>
    get() = mutableEnabled

  // Starts false until the first successful result arrives.
  val mutableEnabled = MutableStateFlow(false)

  /**
   * Starts collecting the use case into [enabled] in viewModelScope; each call starts a new
   * collection, cancelled when the view model is cleared.
   */
  fun stateCollector() {
    viewModelScope.launch { StateCollector(this@LanguageViewModel).collectState() }
  }
}
