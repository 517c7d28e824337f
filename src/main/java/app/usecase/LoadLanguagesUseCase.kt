package app.usecase

import app.repository.ItemDao
import app.model.NewsResults
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Use case to load and return languages from the data layer.
 */
class LoadLanguagesUseCase @Inject constructor(
    val repository: ItemDao,
    val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<Unit, NewsResults>(dispatcher) {

    /**
     * RulesFetchFlow emits the language's news once, split into rules news, featured and
     * clarifications.
     */
    override fun createFlow(parameters: Unit): Flow<NewsResults> {
        return flow {
            RulesFetchFlow(this@LoadLanguagesUseCase).collect(this)
        }
    }

}
