/*
 * Decodes a bilingual More-tab link and picks its title or address by locale.
 */
package ca.renbedor.app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A link of the More tab as the app configuration sends it, titled and addressed in both
 * languages; any locale other than EN falls back to French.
 */
@Serializable
data class MoreSectionItem(
    @SerialName("title_en") val titleEn: String,
    @SerialName("title_fr") val titleFr: String,
    @SerialName("url_en") val urlEn: String,
    @SerialName("url_fr") val urlFr: String
) {
    /**
     * Both methods compare with Locale.EN only, so any locale added later would get the French
     * strings.
     */
    fun title(locale: Locale) = if (locale == Locale.EN) titleEn else titleFr
    fun url(locale: Locale) = if (locale == Locale.EN) urlEn else urlFr
}
