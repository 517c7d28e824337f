/*
 * Room relation result that groups a label row, held as a video section, with the video thumbnails
 * whose labelId equals its id.
 */
package app.model2

import androidx.room.Embedded
import androidx.room.Relation
import app.database.entity.LabelEntity
import app.database.entity.VideoThumbnailEntity

data class SectionWithVideos(
    @Embedded val videoSectionEntity: LabelEntity,
    @Relation(
        entity = VideoThumbnailEntity::class,
        parentColumn = "id",
        entityColumn = "labelId"
    )
    val videos: List<VideoThumbnailEntity>
)
