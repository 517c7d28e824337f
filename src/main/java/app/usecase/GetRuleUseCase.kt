package app.usecase

import app.model.Edition
import app.model.TaxRule
import app.repository.QueryDao
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetRuleUseCase @Inject constructor(
    private val repository: QueryDao,
    val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<Edition, TaxRule>(dispatcher) {

    /**
     * Emits exactly one value, which is null when getRuleById finds nothing for parameters.id;
     * callers must handle a null result.
     */
    override fun createFlow(parameters: Edition): Flow<TaxRule?> {

        return flow {
            val findUsages: TaxRule? = repository.getRuleById(parameters.id)
            emit(findUsages)
        }

    }

}
