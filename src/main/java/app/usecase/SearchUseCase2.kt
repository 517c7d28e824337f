/*
 * Turns a 1-based page number into a row offset and passes it, with the keyword, filters, host
 * details and current language, to the config repository, emitting the repository's result once
 * per collection.
 */
package app.usecase

import app.model.SearchFilter
import app.repository.ConfigDao
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow

class SearchUseCase2 @Inject constructor(
    private val repository: ConfigDao,
    private val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<SearchUseCase2.Parameters, Any?>(dispatcher) {

    override fun createFlow(parameters: Parameters) = flow {
        // Each page holds 24 rows, so page 1 gives offset 0 and page 3 gives (3 - 1) * 24 = 48.
        val offset = if (parameters.pageNumber == 1) 0 else (parameters.pageNumber - 1) * 24
        val language = languageRepository.getStatusText()
        emit(repository.saveConfig(
            parameters.keyword,
            language,
            offset,
            parameters.filters,
            parameters.hostRogVersion,
            parameters.hostBundleId))
    }

    data class Parameters(
        val filters: List<SearchFilter>,
        val keyword: String,
        val pageNumber: Int,
        val hostBundleId: String,
        val hostRogVersion: String)
}
