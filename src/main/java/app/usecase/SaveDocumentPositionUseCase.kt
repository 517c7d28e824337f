/*
 * Builds its flow through IndexPushFlow, passing this use case so the flow can reach the rest
 * client and language repository, plus the call's parameters; the flow yields Unit, signalling
 * completion only.
 */
package app.usecase

import app.network.ArticleContentRepository
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * Sends the given document position and also stores it in the local database.
 */
class SaveDocumentPositionUseCase @Inject constructor(
    val restClient: ArticleContentRepository,
    val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<SaveDocumentPositionUseCase.Parameters, Unit>(dispatcher) {

    override fun createFlow(parameters: Parameters): Flow<Unit> = IndexPushFlow(this, parameters)

    /**
     * Describes one document and the position in it; the whole object goes to IndexPushFlow as is.
     */
    data class Parameters(
        val documentTitle: String,
        val documentPosition: Int,
        val documentUri: String,
        val documentUriHash: String,
        val contentIdValue: String,
        val searchUid: String
    )
}
