/*
 * Pairs a feed post with the list of media attached to it.
 */
package ca.renbedor.app.repository

import ca.renbedor.app.model.HomeFeedItem
import ca.renbedor.app.model.Media

data class SocialPost(
    val post: HomeFeedItem.OtherPost,
    val medias: List<Media>,
)
