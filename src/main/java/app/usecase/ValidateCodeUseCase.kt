package app.usecase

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
     * Always emits false; the getSpell result is not used, so collectors learn only that the call
     * finished.
     */
    override fun createFlow(parameters: InputParameters): Flow<Any> = flow {
        val t = false
        repository.findByName(parameters.codeName, languageRepository.getStatusText())

        emit(t)
    }

    /**
     * clarificationMode is carried here but is not read by createFlow.
     */
    data class InputParameters(
        val codeName: String,
        val clarificationMode: Boolean
    )
}
