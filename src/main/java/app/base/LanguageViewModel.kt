package app.base

import androidx.lifecycle.ViewModel
import app.usecase.LanguageFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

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
}
