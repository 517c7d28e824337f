/*
 * Looks up one news item for the host bundle id and the current language, fills each of its video
 * contents with a thumbnail URL and duration from the videos repository, then emits the item,
 * which may be null.
 */
package app.usecase

import app.media.RuleMappers
import app.model.AnnotationContent
import kotlinx.coroutines.flow.flow

class RulesDetailLambda(
    private val useCase: SearchAllUseCase,
    private val hostBundleId: String) {

    operator fun invoke() = flow {
        val language = useCase.languageRepository.getStatusText()
        val item = useCase.newsRepository.findItem(hostBundleId, language)
        item?.contentDetails
            ?.filterIsInstance<AnnotationContent.Video>()
            ?.forEach {
                val video = useCase.videosRepository.findResultById(it.videoId)
                // Videos the repository cannot find keep their existing thumbnail and duration.
                video?.let { v ->
                    it.thumbnailUrl = RuleMappers.buildThumbnailUrl(v.thumbnailUrl)
                    it.durationInSeconds = v.durationSeconds
                }
            }
        emit(item)
    }
}
