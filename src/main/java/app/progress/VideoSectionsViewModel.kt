/*
 * Holds the video sections screen's state as pairs of a public mutable StateFlow and a read-only
 * StateFlow view of it. Loader classes write the mutable flows from the four injected use cases.
 * selectFirstVideo reads the current sections to publish a one-shot selection.
 */
package app.progress

import androidx.lifecycle.ViewModel
import app.base.ResourceItem
import app.model.EntryPointData
import app.model.Result2 as Outcome
import app.model.VideoSection
import app.usecase.QuickGuideUseCase
import app.usecase.QuizUseCase
import app.usecase.RuleSectionUseCase
import app.usecase.SettingsUseCase2
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class VideoSectionsViewModel @Inject constructor(
    val getVideoSectionsUseCase: QuickGuideUseCase,
    val checkQuizVisibility: QuizUseCase,
    val isExpertModeEnabled: SettingsUseCase2,
    val getEntryPointData: RuleSectionUseCase,
) : ViewModel
() {


    // Starts as Loading2, so observers see a loading state until the first use case emission
    // replaces it.
    val _videoSections = MutableStateFlow<Outcome<List<VideoSection>?>>(Outcome.Loading2)
    val videoSections: StateFlow<Outcome<List<VideoSection>?>> = _videoSections

    val _selectedVideo = MutableStateFlow<String?>(null)
    val selectedVideo: StateFlow<String?> = _selectedVideo


    // Null means no value has been published yet.
    val _quizVisible = MutableStateFlow<Boolean?>(null)
    val quizVisible: StateFlow<Boolean?> = _quizVisible

    val _expertMode = MutableStateFlow<Boolean?>(null)
    val expertMode: StateFlow<Boolean?> = _expertMode

    val _items = MutableStateFlow<List<ResourceItem?>>(listOf<ResourceItem>())
    val items: StateFlow<List<ResourceItem?>> = _items

    val _entryPoint = MutableStateFlow<EntryPointData?>(null)
    val entryPoint: StateFlow<EntryPointData?> = _entryPoint

    // Precondition: _videoSections must hold a Success, otherwise the cast throws
    // ClassCastException, for example while it is still Loading2. Null data, an empty section list
    // or a first section with no videos all yield null, and then nothing is published.
    fun selectFirstVideo() {
        val firstVideo =
            (_videoSections.value as Outcome.Success<List<VideoSection>?>).data?.firstOrNull()?.videos?.firstOrNull()

        val ev = firstVideo?.id
        if (ev != null) {
            // One-shot event: publish the id, then reset.
            _selectedVideo.value = ev
            // StateFlow drops assignments equal to its current value, so resetting to null lets
            // selecting the same id later emit again.
            _selectedVideo.value = null
        }
    }

}
