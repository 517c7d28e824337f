/*
 * Builds one VideoSection flow per call by passing this use case, the section id and the video id
 * list to FilteredVideosFlow.
 */
package app.usecase

import app.model.VideoSection
import app.repository.ResultDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * This use case returns a list of videos from section
 */
class VideoListUseCase @Inject constructor(
    val videosRepository: ResultDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<VideoListUseCase.Parameters, VideoSection>(dispatcher) {


    data class Parameters(val sectionId: String, val videoIds: List<String>)

    /**
     * The flow is cold, so each collection runs FilteredVideosFlow again.
     */
    override fun createFlow(parameters: Parameters): Flow<VideoSection> = flow { FilteredVideosFlow(this@VideoListUseCase, parameters)(this) }
}
