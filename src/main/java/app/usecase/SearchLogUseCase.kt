/*
 * Holds the repositories that a search report needs and passes itself, with the report's
 * parameters, to a new ResultFlow2 on each call. The dispatcher is handed to FlowUseCase2.
 */
package app.usecase

import app.network.ArticleContentRepository
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * Reports a search opened from a link; ResultFlow2 does the tracking call.
 */
class SearchLogUseCase @Inject constructor(
    val restClient: ArticleContentRepository,
    val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<SearchLogUseCase.LogParameters, Unit>(dispatcher) {

    /**
     * One search report: the query text, its uid, the response time, the number of results, and
     * the host's bundle id and version.
     */
    data class LogParameters(
        val queryText: String,
        val searchQueryUid: String,
        val responseTime: Long,
        val numberOfResults: Int,
        val hostBundleId: String,
        val hostRogVersion: String
    )

    /**
     * A fresh ResultFlow2 is built for every call, and no retry or error handling is added here.
     */
    override fun createFlow(params: LogParameters): Flow<Unit> = ResultFlow2(this, params)
}
