/*
 * Pairs common situations with recent search strings in a Result and takes no parameters. The flow
 * body passes this use case, whose two DAOs are public vals, to loadPairFlow.
 */
package app.usecase

import app.model.CommonSituation
import app.repository.ConfigDao
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CommonSituationsFlow @Inject constructor(
    val repository: ConfigDao,
    val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<Unit, CommonSituationsFlow.Result>(dispatcher) {

    /**
     * Nothing runs until the flow is collected, and each new collection calls loadPairFlow again.
     */
    override fun createFlow(parameters: Unit): Flow<Result> = flow { loadPairFlow(this@CommonSituationsFlow) }

    data class Result(
        val commonSituations: List<CommonSituation>,
        val recentSearches: List<String>
    )
}
