/*
 * Holds the loading, success or error Outcome for one video section, starting at Loading.
 * loadVideos starts a VideoSectionCollector in viewModelScope, which writes into state. The UI
 * reads uiState, which is the same flow typed read-only. When the view model is cleared,
 * viewModelScope cancels any running collection.
 */
package app.playback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Result2 as Outcome
import app.model.VideoSection
import app.usecase.VideoListUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class VideoSectionViewModel @Inject constructor(internal val getVideoSectionUseCase: VideoListUseCase) :
    ViewModel() {
    /**
     * Internal so that VideoSectionCollector can write to it.
     */
    internal val state: MutableStateFlow<Outcome<VideoSection>> =
        MutableStateFlow(Outcome.Loading)

    val uiState: StateFlow<Outcome<VideoSection>> = state

    /**
     * Loads the section's videos into [uiState]; each call starts its own collection in
     * viewModelScope.
     */
    fun loadVideos(sectionSlug: String, alreadyWatchedVideoIds: List<String>) {
        viewModelScope.launch {
            VideoSectionCollector(this@VideoSectionViewModel, sectionSlug, alreadyWatchedVideoIds).collect()
        }
    }
}
