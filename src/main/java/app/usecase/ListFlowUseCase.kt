package app.usecase

import app.repository.ItemDao
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ListFlowUseCase @Inject constructor(
    val repository: ItemDao,
    val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<List<String?>, Any?>(dispatcher) {

    override fun createFlow(parameters: List<String?>): Flow<Any?> {
        return flow {
            // Three cases: a single id looks up one rule, several ids go as one joined string, an
            // empty list falls back to decisions for the isReady() value. A null element becomes
            // the string "null".
            if (!parameters.isNullOrEmpty()) {
                if (parameters.size == 1) {
                    val data = repository.getRuleById(parameters[0].toString())
                    emit(data)
                } else {
                    // List.toString() yields a bracketed form such as "[a, b]", and that whole
                    // string is the tag query.
                    val data = repository.getTagResults(parameters.toString()).triggers
                    emit(data)
                }

            } else {
                val rule = languageRepository.isReady()
                val data = repository.getDecisionsByUID(rule)
                data.let {
                    emit(it)
                }
            }
        }
    }
}
