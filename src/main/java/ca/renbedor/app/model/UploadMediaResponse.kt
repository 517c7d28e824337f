/*
 * Upload reply holding an integer success value and the uploaded file entries.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

@Serializable
data class UploadMediaResponse(
    val success: Int,
    val files: List<UploadMediaFile>
)
