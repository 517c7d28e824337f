/*
 * Runs the video list use case for one section and writes every Outcome it emits into the view
 * model's state. collect suspends until the use case's flow completes.
 */
package app.playback

import app.model.Result2 as Outcome
import app.model.VideoSection
import app.usecase.VideoListUseCase
import kotlinx.coroutines.flow.FlowCollector

class VideoSectionCollector(
    val viewModel: VideoSectionViewModel,
    private val sectionSlug: String,
    private val alreadyWatchedVideoIds: List<String>
) {
    suspend fun collect() {
        viewModel
            .getVideoSectionUseCase
            .execute(VideoListUseCase.Parameters(sectionSlug, alreadyWatchedVideoIds))
            .collect(StateCollector(viewModel))
    }

    class StateCollector(private val viewModel: VideoSectionViewModel) :
        FlowCollector<Outcome<VideoSection>> {
        /**
         * Each emission replaces the state, and MutableStateFlow ignores a value equal to the
         * current one.
         */
        override suspend fun emit(value: Outcome<VideoSection>) {
            viewModel.state.value = value
        }
    }
}
