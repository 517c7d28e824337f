/*
 * Decodes one bilingual season statistic of a player; the value stays a preformatted string,
 * alongside its optional suffix and percentage.
 */
package ca.renbedor.app.model.competition

import ca.renbedor.app.model.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One season statistic of a player; suffix and percentage may be absent.
 */
@Serializable
data class CompetitionPlayerDetailsStat(
    val id: Int,
    @SerialName("name_en") val nameEn: String,
    @SerialName("name_fr") val nameFr: String,
    val value: String,
    @SerialName("value_suffix") val valueSuffix: String? = null,
    val percentage: Double? = null
) {
    /**
     * Any locale other than EN gets the French name.
     */
    fun name(locale: Locale) = if (locale == Locale.EN) nameEn else nameFr
}
