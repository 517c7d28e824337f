/*
 * Describes one hall-of-fame entry decoded with kotlinx.serialization, mapping snake_case JSON
 * keys with _en/_fr suffixes onto camelCase properties through @SerialName.
 */
package ca.renbedor.app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without defaults must appear in the input or decoding fails, while absent gallery and
 * video keys become null.
 */
@Serializable
data class HallOfFameItem(
    val id: Int,
    @SerialName("name_en") val nameEn: String,
    @SerialName("name_fr") val nameFr: String,
    @SerialName("image_en") val imageEn: String,
    @SerialName("image_fr") val imageFr: String,
    @SerialName("description_en") val descriptionEn: String,
    @SerialName("description_fr") val descriptionFr: String,
    val year: Int,
    val position: Position,
    val rank: Int,
    @SerialName("image_gallery_en") val imageGalleryEn: String? = null,
    @SerialName("image_gallery_fr") val imageGalleryFr: String? = null,
    @SerialName("video_link_en") val videoLinkEn: String? = null,
    @SerialName("video_link_fr") val videoLinkFr: String? = null,
    val category: String
) {
    /**
     * Read from a nested JSON object with integer x and y keys.
     */
    @Serializable
    data class Position(
        val x: Int,
        val y: Int
    )
}
