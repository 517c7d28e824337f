package app.usecase

import app.model.VideoFilter
import app.model.VideoFilter.VideoFilterType
import app.model.VideoSection.SectionType
import app.model.VideoSection
import app.repository.ResultDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SearchVideosUseCase @Inject constructor(
    private val videoRepository: ResultDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<SearchVideosUseCase.Parameters, SearchVideosUseCase.Result>(dispatcher) {

    /**
     * Emits one Result per call, built from a single query.
     */
    override fun createFlow(parameters: Parameters): Flow<Result> {
        return flow {
            // For given videoSearchTerm and filters get matching sections and get filter list to display
            val videoSections = videoRepository.queryResults(SectionType.APP_VIDEO, parameters.filters, parameters.videoSearchTerm)
            // Create category filters from sections
            val categoryFilters = videoSections.map { VideoFilter(it.name, it.videos.count(), VideoFilterType.CATEGORY, false) }
            // Create area filters from videos of all section (area can be null, we filter out unspecified area values)
            val filteredAreas = videoSections.map { it.videos }.flatten().groupBy { it.areaInCourse }
                .mapNotNull { entry -> entry.key?.let { VideoFilter(it, entry.value.count(), VideoFilterType.AREA, false) } }

            // The given filters are kept; only when none are given, the filter list is built from the sections.
            val videoFilters = parameters.filters ?: categoryFilters + filteredAreas

            emit(
                Result(
                    videoSections = videoSections,
                    videoFilters = videoFilters
                )
            )
        }
    }

    /**
     * A null filters value means no filter is applied and the filter list is built from the
     * results.
     */
    data class Parameters(val videoSearchTerm: String, val filters: List<VideoFilter>?)
    data class Result(val videoSections: List<VideoSection>, val videoFilters: List<VideoFilter>?)
}
