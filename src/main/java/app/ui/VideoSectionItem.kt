/*
 * One section row's data: title texts, videos and whether see-all shows.
 */
package app.ui

import app.model.Video

data class VideoSectionItem(
    val id: String,
    val showSeeAllBtn: Boolean,
    val videos: List<Video>,
    val primaryText: String,
    val secondaryText: String?
)
