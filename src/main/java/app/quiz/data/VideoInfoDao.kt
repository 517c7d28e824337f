/*
 * Builds LinkDao's single and per-language inserts from the implementation's insertAll and
 * deleteByLanguage.
 */
package app.quiz.data

import app.database.entity.VideoInfoEntity

/**
 * The video infos, under the LinkDao contract the repositories take.
 */
interface VideoInfoDao : LinkDao {
    fun deleteByLanguage(languageId: String?)

    override fun insert(entity: VideoInfoEntity) {
        insertAll(mutableListOf(entity))
    }

    /**
     * Replaces the video infos of one language; the implementation runs this in one transaction.
     */
    override fun insertAllForLanguage(videoInfoEntities: MutableList<VideoInfoEntity>, language: String) {
        // Only rows of this language are deleted, so other languages' infos remain; the new rows
        // are inserted with whatever language they already carry.
        deleteByLanguage(language)
        insertAll(videoInfoEntities)
    }
}
