/*
 * Looks up a video manifest by the given string through ResultDao and emits it, or null, once per
 * collection.
 */
package app.usecase

import app.model.VideoManifest
import app.repository.ResultDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class VideoUseCase @Inject constructor(
    private val videoRepository: ResultDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<String, VideoManifest?>(dispatcher) {
    override fun createFlow(parameters: String): Flow<VideoManifest?> = flow {
        // The parameter is passed unchanged as the lookup key.
        emit(videoRepository.findResult(parameters))
    }
}
