/*
 * Turns a list of NewsFilter into one FilterNewsResults emission by handing this use case, with
 * its ItemDao and StatusDao, to emitRulesList.
 */
package app.usecase

import app.model.FilterNewsResults
import app.model.NewsFilter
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
) : FlowUseCase2<List<NewsFilter>, FilterNewsResults>(dispatcher) {

    /**
     * emitRulesList emits the news matching the filters with the featured and clarification lists.
     */
    override fun createFlow(parameters: List<NewsFilter>): Flow<FilterNewsResults> = flow {
        // The use case itself is passed, so emitRulesList can reach both public repository
        // properties.
        emitRulesList(this@ListFlowUseCase, parameters)
    }
}
