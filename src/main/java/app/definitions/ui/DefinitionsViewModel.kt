/*
 * Holds the definitions use case and the LiveData that the list fragment builds from it; reading
 * definitionsLiveData before it is assigned throws.
 */
package app.definitions.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.model.Definition
import app.model.Result2
import app.usecase.BooleanFlowUseCase as GetAllDefinitionsUseCase
import javax.inject.Inject

class DefinitionsViewModel @Inject constructor(
    val getAllDefinitions: GetAllDefinitionsUseCase
) : ViewModel() {

    lateinit var definitionsLiveData: LiveData<Result2<List<Definition>>>
}
