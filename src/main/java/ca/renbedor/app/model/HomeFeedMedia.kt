/*
 * Describes one home-feed media item, mapping serialized snake_case keys onto Kotlin property
 * names.
 */
package ca.renbedor.app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing url_thumbnail decodes as null, but the other three keys must be present.
 */
@Serializable
data class HomeFeedMedia(
    @SerialName("member_media_id") val id: Int,
    @SerialName("mime_type") val mimeType: String,
    @SerialName("url_thumbnail") val thumbnailUrl: String? = null,
    val url: String
)
