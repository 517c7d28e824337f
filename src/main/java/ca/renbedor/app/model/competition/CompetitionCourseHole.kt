/*
 * Decodes one competition course hole, keeping its fields as the strings the server sends, and
 * turns the optional tee and hole coordinate strings into Location values on each call. Missing
 * descriptions default to empty strings, so description never returns null.
 */
package ca.renbedor.app.model.competition

import ca.renbedor.app.model.Locale
import ca.renbedor.app.service.location.Location
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One hole of a competition course; par and yards arrive as strings, coordinates too, and are
 * parsed on demand.
 */
@Serializable
data class CompetitionCourseHole(
    val id: Int,
    val number: String,
    val par: String,
    val yards: String,
    @SerialName("url_image") val imageUrl: String? = null,
    @SerialName("description_en") val descriptionEn: String = "",
    @SerialName("description_fr") val descriptionFr: String = "",
    @SerialName("url_video") val videoUrl: String? = null,
    @SerialName("tee_latitude") val teeLatitude: String? = null,
    @SerialName("tee_longitude") val teeLongitude: String? = null,
    @SerialName("hole_latitude") val holeLatitude: String? = null,
    @SerialName("hole_longitude") val holeLongitude: String? = null
) {
    // Any locale other than EN falls back to the French text
    fun description(locale: Locale) = if (locale == Locale.EN) descriptionEn else descriptionFr

    // Null when either coordinate string is absent or not a valid number
    fun teeCoordinate(): Location.Value? {
        // Example: teeLatitude "45.5" and teeLongitude "-73.6" give Location.Value(45.5, -73.6);
        // "abc" or null in either field gives null.
        val lat = teeLatitude?.toDoubleOrNull() ?: return null
        val lng = teeLongitude?.toDoubleOrNull() ?: return null
        return Location.Value(lat, lng)
    }

    /**
     * Same parsing as teeCoordinate, applied to the hole's own coordinate fields; both are
     * recomputed on every call rather than cached.
     */
    fun holeCoordinate(): Location.Value? {
        val lat = holeLatitude?.toDoubleOrNull() ?: return null
        val lng = holeLongitude?.toDoubleOrNull() ?: return null
        return Location.Value(lat, lng)
    }
}
