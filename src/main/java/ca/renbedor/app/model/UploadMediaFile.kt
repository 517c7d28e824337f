/*
 * Serializable media entry whose id is read from and written as member_media_id.
 */
package ca.renbedor.app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UploadMediaFile(
    @SerialName("member_media_id")
    val mediaId: Int
)
