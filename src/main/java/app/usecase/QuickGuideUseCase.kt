/*
 * Provides a flow that asks ResultDao for the quick-guide video sections and emits the result,
 * which may be null, once.
 */
package app.usecase

import app.model.VideoSection
import app.repository.ResultDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class QuickGuideUseCase @Inject constructor(
    private val videoRepository: ResultDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<Unit, List<VideoSection>?>(dispatcher) {
    override fun createFlow(parameters: Unit): Flow<List<VideoSection>?> {
        return flow {
            // Only the QUICK_GUIDE section type is queried, with the other two arguments fixed;
            // the single result is emitted and the flow then completes.
            emit(
                videoRepository.queryResults(
                    VideoSection.SectionType.QUICK_GUIDE,
                    null,
                    ""
                )
            )
        }
    }
}
