package app.usecase

import app.model.Video
import app.model.VideoSection
import kotlinx.coroutines.flow.FlowCollector

/** Creates flow with all videos in section (non-filtered)
 *  OR with flow of videos in section that are only in the `videoIds` */
internal class FilteredVideosFlow(
    private val source: VideoListUseCase,
    private val params: VideoListUseCase.Parameters
) {
    suspend operator fun invoke(collector: FlowCollector<VideoSection>) {
        val section = source.videosRepository.getResult(params.sectionId)
        // When the counts match and every section video is among the requested ids, the
        // section is emitted unfiltered.
        if (section.videos.size == params.videoIds.size &&
            section.videos.all { params.videoIds.contains(it.id) }
        ) {
            collector.emit(section)
        } else {
            // Keeps section order and drops ids not present; an empty videoIds list yields an
            // empty section.
            val filteredVideos: MutableList<Video> = mutableListOf()
            section.videos.forEach {
                if (params.videoIds.contains(it.id)) filteredVideos.add(it)
            }

            collector.emit(
                VideoSection(
                    section.id,
                    filteredVideos,
                    section.name,
                    section.type
                )
            )
        }
    }
}
