/*
 * Holds a point of interest read from JSON with snake_case keys, keeping English and French text
 * side by side and coordinates as strings. Accessors pick a field by Locale: EN gets English and
 * every other locale gets French. Coordinates are parsed only when asked for.
 */
package ca.renbedor.app.model.competition

import ca.renbedor.app.helper.extensions.nullIfBlank
import ca.renbedor.app.model.Locale
import ca.renbedor.app.service.location.Location
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CompetitionPOI(
    val id: Int,
    @SerialName("poi_category_id")
    val poiCategoryId: Int,
    @SerialName("name_en")
    val nameEn: String,
    @SerialName("name_fr")
    val nameFr: String,
    @SerialName("description_en")
    val descriptionEn: String?,
    @SerialName("description_fr")
    val descriptionFr: String?,
    @SerialName("details_en")
    val detailsEn: String?,
    @SerialName("details_fr")
    val detailsFr: String?,
    @SerialName("url_image")
    val imageUrl: String?,
    val longitude: String,
    val latitude: String,
) {
    /**
     * Names are returned as they are, without the blank check that description and details apply.
     */
    fun name(locale: Locale): String = if (locale == Locale.EN) nameEn else nameFr

    /**
     * Only the chosen language is checked; there is no fallback to the other language's text.
     */
    fun description(locale: Locale): String? =
        if (locale == Locale.EN) descriptionEn.nullIfBlank() else descriptionFr.nullIfBlank()

    fun details(locale: Locale): String? =
        if (locale == Locale.EN) detailsEn.nullIfBlank() else detailsFr.nullIfBlank()

    // Returns null when either coordinate string is not a valid number
    fun coordinate(): Location.Value? {
        val lat = latitude.toDoubleOrNull() ?: return null
        val lng = longitude.toDoubleOrNull() ?: return null
        // Latitude comes first here, though the properties declare longitude first; latitude
        // "45.5" and longitude "-73.6" give Value(45.5, -73.6).
        return Location.Value(lat, lng)
    }
}
