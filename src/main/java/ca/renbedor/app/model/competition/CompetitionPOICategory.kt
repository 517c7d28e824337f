/*
 * Maps one category from its snake_case JSON keys to Kotlin properties, and picks the English or
 * French name and sponsor logo by locale.
 */
package ca.renbedor.app.model.competition

import ca.renbedor.app.common.serializers.StringBooleanSerializer
import ca.renbedor.app.model.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CompetitionPOICategory(
    val id: Int,
    @SerialName("name_en")
    val nameEn: String,
    @SerialName("name_fr")
    val nameFr: String,
    @SerialName("url_icon")
    val iconUrl: String,
    @SerialName("colour_background")
    val hexColor: String,
    @Serializable(StringBooleanSerializer::class)
    @SerialName("is_featured")
    val isFeatured: Boolean,
    @SerialName("sort_order")
    val sortOrder: Int,
    @SerialName("url_partner_logo_en")
    val sponsorUrlEn: String?,
    @SerialName("url_partner_logo_fr")
    val sponsorUrlFr: String?,
) {
    /**
     * Every locale other than EN gets the French name.
     */
    fun name(locale: Locale): String = if (locale == Locale.EN) { nameEn } else { nameFr }
    /**
     * Uses the same rule, where any non-EN locale means French, and returns null when that
     * locale's logo URL is absent.
     */
    fun sponsor(locale: Locale): String? = if (locale == Locale.EN) { sponsorUrlEn } else { sponsorUrlFr }
}
