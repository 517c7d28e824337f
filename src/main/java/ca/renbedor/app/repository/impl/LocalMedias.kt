/*
 * Holds locally added medias and deleted entries, and applies both to a score's or other post's
 * media list through mergeLocalMedias. empty() holds neither.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.model.HomeFeedItem
import ca.renbedor.app.model.Media

data class LocalMedias(val added: List<Media.Local>, val deleted: List<String>) {
    companion object {
        fun empty() = LocalMedias(emptyList(), emptyList())
    }

    fun buildMedias(score: HomeFeedItem.Score): List<Media> = score.media.mergeLocalMedias(this)
    fun buildMedias(otherPost: HomeFeedItem.OtherPost): List<Media> = otherPost.media.mergeLocalMedias(this)
}
