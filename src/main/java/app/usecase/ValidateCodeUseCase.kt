package app.usecase

import app.model.DefinitionContent
import app.repository.SearchDao
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ValidateCodeUseCase @Inject constructor(
    private val repository: SearchDao,
    private val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<ValidateCodeUseCase.InputParameters, Any>(dispatcher) {

    /**
     * Emits the definition found under the code name as a DefinitionContent (an empty one when
     * none is found), which the definition info screen reads.
     */
    override fun createFlow(parameters: InputParameters): Flow<Any> = flow {
        val definition = repository.findByName(parameters.codeName, languageRepository.getStatusText())

        emit(DefinitionContent(listOfNotNull(definition)))
    }

    /**
     * clarificationMode is carried here but is not read by createFlow.
     */
    data class InputParameters(
        val codeName: String,
        val clarificationMode: Boolean
    )
}
