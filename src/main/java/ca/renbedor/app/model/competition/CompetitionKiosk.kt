package ca.renbedor.app.model.competition

import ca.renbedor.app.model.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Competition with its English and French names and its kiosk info.
 */
@Serializable
data class CompetitionKiosk(
    @SerialName("competition_type") val competitionType: CompetitionType,
    @SerialName("name_en") val nameEn: String,
    @SerialName("name_fr") val nameFr: String,
    val kiosk: KioskInfo,
) {
    /**
     * Only Locale.EN selects nameEn; every other Locale value, including any added later, falls
     * back to the French name.
     */
    fun name(locale: Locale): String = if (locale == Locale.EN) nameEn else nameFr
}
