/*
 * Holds the latest result of loading sub-items for a parent code name, in a state flow that starts
 * as Loading.
 */
package app.notify

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Result2
import app.model.VeldeNixSubItem
import app.usecase.RuleLookupUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class VeldeNixViewModel @Inject constructor(
    private val getVeldeNixSubItems: RuleLookupUseCase
) : ViewModel() {

    private val _state = MutableStateFlow<Result2<List<VeldeNixSubItem>>>(Result2.Loading)
    val state: StateFlow<Result2<List<VeldeNixSubItem>>> = _state

    fun loadSubItems(parentCodeName: String) {
        viewModelScope.launch {
            val result = getVeldeNixSubItems.execute(parentCodeName)
            // Each call launches a new collector and never cancels earlier ones, so after repeated
            // calls such as retries, whichever emits last sets the state.
            result.collect { _state.value = it }
        }
    }
}
