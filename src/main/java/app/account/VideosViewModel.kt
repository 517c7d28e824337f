package app.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Result2
import app.model.VideoFilter
import app.model.VideoSection
import app.usecase.SearchVideosUseCase
import app.usecase.SearchVideosUseCase.Parameters as SearchParameters
import app.usecase.SearchVideosUseCase.Result as SearchResult
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class VideosViewModel @Inject constructor(
    private val getVideoSectionsUseCase: SearchVideosUseCase
) : ViewModel() {

    private val mutableState = MutableStateFlow<Result2<SearchResult>>(Result2.Loading2)
    val state: StateFlow<Result2<SearchResult>> = mutableState

    private val mutableFilters = MutableStateFlow<List<VideoFilter>?>(null)
    val filters: StateFlow<List<VideoFilter>?> = mutableFilters

    private val mutableSection = MutableStateFlow<VideoSection?>(null)
    val selectedSection: StateFlow<VideoSection?> = mutableSection

    private var searchJob: Job? = null

    // Filters the last search was asked with
    private var searchedFilters: List<VideoFilter>? = null

    // Filters of the last successful result, or else those of the last search
    fun getVideos(): List<VideoFilter>? {
       // While loading or after an error, the last search's filters are kept, so a retry searches
       // with them.
       return (state.value as? Result2.Success)?.data?.videoFilters ?: searchedFilters
    }

    /**
     * Asks for the filter screen over these filters (FilterListCollector opens it); null clears
     * the request, so the same filters can be asked for again.
     */
    fun showFilters(filters: List<VideoFilter>? = getVideos()) {
        mutableFilters.value = filters
    }

    /**
     * Chooses the section of the last successful result with this id (SectionSelectionCollector
     * opens its videos); null, or an id not in the result, clears the choice.
     */
    fun selectSection(sectionId: String?) {
        mutableSection.value = (state.value as? Result2.Success)?.data?.videoSections?.find { it.id == sectionId }
    }

    /**
     * The default is evaluated at each call, so an omitted filter list reuses the last successful
     * result's filters, or the last search's while there is no successful result.
     */
    fun search(searchTerm: String, filters: List<VideoFilter>? = getVideos()) {
        searchedFilters = filters
        // Each call cancels the previous search's collection, so only the newest search
        // updates state.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            getVideoSectionsUseCase.execute(SearchParameters(searchTerm, filters))
                .collect {
                    mutableState.value = it
                }
        }
    }
}
