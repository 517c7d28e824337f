/*
 * Builds DefinitionDao's single and bulk inserts from the implementation's insertAll and
 * deleteAll, so only those two need queries.
 */
package app.quiz.data

import app.database.entity.VideoThumbnailEntity

/**
 * The video thumbnails, under the DefinitionDao contract the repositories take.
 */
interface VideoDao : DefinitionDao {
    fun deleteAll()

    override fun insert(entity: VideoThumbnailEntity) {
        insertAll(mutableListOf(entity))
    }

    /**
     * Replaces every stored thumbnail; the implementation runs this in one transaction.
     */
    override fun insertRecords(videoThumbnails: MutableList<VideoThumbnailEntity>) {
        // Because everything is deleted first, thumbnails missing from the new list do not remain,
        // and an empty list leaves the table empty.
        deleteAll()
        insertAll(videoThumbnails)
    }
}
