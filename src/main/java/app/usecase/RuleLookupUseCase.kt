/*
 * Turns a String parameter into a flow of VeldeNixSubItem lists on the injected dispatcher; each
 * createFlow call builds a new FilteredListFlow from this use case, whose public DAOs it can read,
 * and the unchanged string.
 */
package app.usecase

import app.model.VeldeNixSubItem
import app.repository.LookupDao
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RuleLookupUseCase
@Inject
constructor(
    val repository: LookupDao,
    val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<String, List<VeldeNixSubItem>>(dispatcher) {

    override fun createFlow(parameters: String): Flow<List<VeldeNixSubItem>> {
        return FilteredListFlow(this, parameters)
    }

}
