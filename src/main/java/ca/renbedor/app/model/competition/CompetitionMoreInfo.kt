/*
 * Holds one serializable more-info entry with English and French titles and links, and picks the
 * language from the given Locale.
 */
package ca.renbedor.app.model.competition

import ca.renbedor.app.model.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CompetitionMoreInfo(
    @SerialName("info_id")
    val id: Int,

    @SerialName("title_en")
    val titleEn: String,

    @SerialName("title_fr")
    val titleFr: String,

    @SerialName("url_icon")
    val iconUrl: String?,

    @SerialName("is_primary")
    val isPrimary: String,

    @SerialName("sort_order")
    val sortOrder: Int,

    @SerialName("url_en")
    val urlEn: String,

    @SerialName("url_fr")
    val urlFr: String
) {

    /**
     * Any locale other than EN gets the French title, and url below follows the same rule.
     */
    fun title(locale: Locale): String = if (locale == Locale.EN) titleEn else titleFr

    fun url(locale: Locale): String = if (locale == Locale.EN) urlEn else urlFr

    /**
     * Only a case-insensitive "y" counts as primary, so "N", an empty string or any other value
     * makes this true.
     */
    fun isSecondary() = isPrimary.lowercase() != "y"

}
