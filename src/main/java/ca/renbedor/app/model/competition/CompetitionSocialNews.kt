/*
 * Holds one competition social post decoded from snake_case JSON keys, with paired English and
 * French fields. Each accessor returns the English value when the locale is EN, and the French
 * value for any other locale.
 */
package ca.renbedor.app.model.competition

import ca.renbedor.app.helper.extensions.nullIfBlank
import ca.renbedor.app.model.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the two descriptions and imageUrl accept null. The other fields are non-null strings, plus
 * the integer id read from post_id.
 */
@Serializable
data class CompetitionSocialNews(
    @SerialName("post_id")
    val id: Int,
    @SerialName("title_en")
    val titleEn: String,
    @SerialName("title_fr")
    val titleFr: String,
    @SerialName("description_en")
    val descriptionEn: String?,
    @SerialName("description_fr")
    val descriptionFr: String?,
    @SerialName("url_image")
    val imageUrl: String?,
    @SerialName("cta_button_en")
    val ctaButtonEnText: String,
    @SerialName("cta_button_fr")
    val ctaButtonFrText: String,
    @SerialName("url_en")
    val urlEn: String,
    @SerialName("url_fr")
    val urlFr: String,
) {
    fun title(locale: Locale): String {
        return if (locale == Locale.EN) {
            titleEn
        } else {
            titleFr
        }
    }

    /**
     * The chosen text is passed through nullIfBlank, unlike the other accessors, which return the
     * stored field unchanged.
     */
    fun description(locale: Locale): String? {
        return if (locale == Locale.EN) {
            descriptionEn
        } else {
            descriptionFr
        }.nullIfBlank()
    }

    fun buttonText(locale: Locale): String {
        return if (locale == Locale.EN) {
            ctaButtonEnText
        } else {
            ctaButtonFrText
        }
    }

    fun url(locale: Locale): String {
        return if (locale == Locale.EN) {
            urlEn
        } else {
            urlFr
        }
    }
}
