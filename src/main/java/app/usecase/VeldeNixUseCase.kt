/*
 * Reads the current language first and then, in order, the page, each carousel's diagrams, and the
 * page's videos, all in that one language. It emits a single VeldeNixResult per collection. Any
 * missing part comes through as null rather than as an error.
 */
package app.usecase

import app.model.DiagramCarousel
import app.model.VeldeNixContentPage
import app.model.VideoInfo
import app.repository.LookupDao
import app.repository.QueryDao
import app.repository.ResultDao
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Loads a visual finder content page by its code name, with the diagrams of its carousels and the
 * videos it names, in the current language.
 */
class VeldeNixUseCase @Inject constructor(
    val veldeNixRepository: LookupDao,
    val videosRepository: ResultDao,
    val rulesRepository: QueryDao,
    val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<String, VeldeNixUseCase.VeldeNixResult>(dispatcher) {

    override fun createFlow(params: String): Flow<VeldeNixResult> = flow {
        // The language is read once, so the page, every diagram query and every VideoInfo use the
        // same language even if it changes during the load.
        val language = languageRepository.getStatusText()
        // A null page makes both carousels and videos null through the safe calls below; a result
        // is still emitted.
        val page = veldeNixRepository.findLookup(params, language)
        // A carousel takes the title of its first diagram found.
        val carousels = page?.diagramCarousels?.map { carousel ->
            val diagrams = rulesRepository.queryByNames(carousel.diagramCodeNames, language)
            // Diagrams [A, B] give the title of A. With no diagrams found, the carousel gets an
            // empty title and an empty list, and its code name is kept either way.
            DiagramCarousel(diagrams, diagrams.firstOrNull()?.title.orEmpty(), carousel.codeName)
        }
        // Entry ids with no stored video are skipped.
        val videos = page?.videoEntryIds?.let { videosRepository.findResults(it) }?.map { video ->
            VideoInfo(video.entryId, video.id, language, video.title, video.thumbnailUrl, video.durationSeconds)
        }
        // Exactly one value is emitted per collection, and a repository exception propagates out
        // of the flow instead of being emitted.
        emit(VeldeNixResult(page, carousels, videos))
    }

    /**
     * The page (null when no page has the code name) with its diagram carousels and videos.
     */
    data class VeldeNixResult(
        val veldeNixContentPage: VeldeNixContentPage?,
        val diagramCarousels: List<DiagramCarousel>?,
        val videoInfoItems: List<VideoInfo>?
    )
}
