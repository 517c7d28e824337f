/*
 * Use case that hands search metadata to loadDetail through a flow on the injected dispatcher; the
 * REST client and status DAO are public, and the call passes the whole use case along with the
 * parameters.
 */
package app.usecase

import app.network.ArticleContentRepository
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SearchUseCase4
@Inject
constructor(
    val restClient: ArticleContentRepository,
    val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<SearchUseCase4.SearchParameters, Any>(dispatcher) {

    data class SearchParameters(
        val queryText: String,
        val searchQueryUid: String,
        val responseTime: Long,
        val numberOfResults: Int,
        val hostBundleId: String,
        val hostRogVersion: String
    )

    override fun createFlow(parameters: SearchParameters): Flow<Any> {
        /**
         * The flow is cold: loadDetail runs again each time it is collected.
         */
        return flow { loadDetail(this@SearchUseCase4, parameters) }
    }

}
