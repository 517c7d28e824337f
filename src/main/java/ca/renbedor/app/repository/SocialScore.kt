/*
 * Pairs a feed score with the list of media attached to it.
 */
package ca.renbedor.app.repository

import ca.renbedor.app.model.HomeFeedItem
import ca.renbedor.app.model.Media

data class SocialScore(
    val score: HomeFeedItem.Score,
    val medias: List<Media>,
)
