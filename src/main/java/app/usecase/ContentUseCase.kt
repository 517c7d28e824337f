package app.usecase

import app.repository.ConfigDao
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ContentUseCase @Inject constructor(
    private val repository: ConfigDao,
    private val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<String, TextContent?>(dispatcher) {
    /**
     * The lookup logic lives in TextLookupFlow, which receives this use case and the key string.
     */
    override fun createFlow(parameters: String): Flow<TextContent?> =
        flow(TextLookupFlow(this, parameters))
}
