package app.usecase

import app.network.ArticleContentRepository
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow

/**
 * Sends the given document position and also stores it in the local database.
 */
class SaveDocumentPositionUseCase @Inject constructor(
    val restClient: ArticleContentRepository,
    val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<SaveDocumentPositionUseCase.Parameters, Unit>(dispatcher) {

    override fun createFlow(parameters: Parameters) =
        flow {
            val dp = parameters
            // The remote push runs first. If it throws, nothing is stored locally and no Unit is
            // emitted.
            restClient.pushDocumentPosition(dp.contentIdValue, dp.documentPosition)

            // Stores the same position together with the title, URI, hash and search id.
            languageRepository.addSearchServiceId(dp.documentTitle, dp.documentPosition, dp.documentUri, dp.documentUriHash, dp.contentIdValue, dp.searchUid)

            // The single Unit only signals that both steps finished.
            emit(Unit)
        }

    data class Parameters(
        val documentTitle: String,
        val documentPosition: Int,
        val documentUri: String,
        val documentUriHash: String,
        val contentIdValue: String,
        val searchUid: String
    )
}
