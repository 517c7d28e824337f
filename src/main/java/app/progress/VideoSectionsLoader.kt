package app.progress

import app.model.Result2 as Outcome
import app.model.VideoSection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class VideoSectionsLoader constructor(private val viewModel: VideoSectionsViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * Run by the scope it is launched in (the fragment starts it in the view model's scope).
     */
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        // Every outcome is forwarded as-is, including loading and failure states.
        viewModel.getVideoSectionsUseCase.execute(Unit).collect(
            VideoSectionsCollector(this.viewModel))
    }

    private class VideoSectionsCollector internal constructor(private val viewModel: VideoSectionsViewModel) : FlowCollector<Outcome<List<VideoSection>?>> {
        override suspend fun emit(value: Outcome<List<VideoSection>?>) {
            // The whole outcome replaces the previous one, and the newest emission wins.
            this.viewModel._videoSections.value = value
        }

    }
}
