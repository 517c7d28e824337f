/*
 * Holds one competition decoded from JSON with snake_case keys, keeping English and French
 * variants of the name, location and mobile-ordering label. Custom serializers turn a
 * string-encoded ordering flag and the start and end timestamps into Boolean and DateTime values.
 * Helper methods choose the text for a locale and parse the stored coordinate strings into a
 * location value.
 */
package ca.renbedor.app.model.competition

import ca.renbedor.app.common.serializers.StringBooleanSerializer
import ca.renbedor.app.model.Locale
import ca.renbedor.app.model.serializer.DateTimeSerializer
import ca.renbedor.app.service.location.Location
import com.soywiz.klock.DateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only mobileOrderingAltIconUrl and champion have defaults, so only their keys may be left out of
 * the input.
 */
@Serializable
data class Competition(
    val id: Int,
    @SerialName("name_en") val nameEn: String,
    @SerialName("name_fr") val nameFr: String,
    @SerialName("location_en") val locationEn: String,
    @SerialName("location_fr") val locationFr: String,
    @SerialName("competition_type") val competitionType: CompetitionType,
    @SerialName("url_image_background") val imageUrl: String?,
    @SerialName("url_tickets_purchase") val ticketsUrl: String?,
    @SerialName("url_mobile_ordering") val mobileOrderingUrl: String?,
    @SerialName("is_mobile_ordering_enabled") @Serializable(with = StringBooleanSerializer::class) val mobileOrderingEnabled: Boolean?,
    @SerialName("mobile_ordering_alt_label_en") val mobileOrderingAlternateLabelEn: String?,
    @SerialName("mobile_ordering_alt_label_fr") val mobileOrderingAlternateLabelFr: String?,
    @SerialName("url_image_mobile_ordering_alt_icon") val mobileOrderingAltIconUrl: String? = null,

    @SerialName("datetime_start") @Serializable(with = DateTimeSerializer::class) val startDate: DateTime,
    @SerialName("datetime_end") @Serializable(with = DateTimeSerializer::class) val endDate: DateTime,
    val status: CompetitionStatus,

    val latitude: String,
    val longitude: String,
    val champion: String? = null
) {
    /**
     * Any locale other than EN gets the French text, and the same holds for location below.
     */
    fun name(locale: Locale) = if(locale == Locale.EN) nameEn else nameFr
    fun location(locale: Locale) = if(locale == Locale.EN) locationEn else locationFr
    /**
     * Gives null unless both strings parse as doubles, so latitude "45.5" with an empty longitude
     * yields null.
     */
    fun coordinate(): Location.Value? {
        val lat = latitude.toDoubleOrNull() ?: return null
        val lon = longitude.toDoubleOrNull() ?: return null
        return Location.Value(lat, lon)
    }
}
