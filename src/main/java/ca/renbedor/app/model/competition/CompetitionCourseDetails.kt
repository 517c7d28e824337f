/*
 * Models one competition course decoded from JSON, with English and French text, the hole list and
 * the course paths. SerialName maps the snake_case keys to the properties. Helpers pick the text
 * for a locale and total par and yardage over the holes. The logo and background URLs may be null;
 * every other property has no default, so it must be present in the input.
 */
package ca.renbedor.app.model.competition

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CompetitionCourseDetails(
    val id: Int,
    @SerialName("name_en")
    val nameEn: String,
    @SerialName("name_fr")
    val nameFr: String,
    @SerialName("city_province_en")
    val cityProvinceEn: String,
    @SerialName("city_province_fr")
    val cityProvinceFr: String,
    @SerialName("description_title_en")
    val descriptionTitleEn: String,
    @SerialName("description_title_fr")
    val descriptionTitleFr: String,
    @SerialName("description_details_en")
    val descriptionDetailsEn: String,
    @SerialName("description_details_fr")
    val descriptionDetailsFr: String,
    @SerialName("url_image_logo")
    val logoUrl: String?,
    @SerialName("url_image_background")
    val imageUrl: String?,
    val holes: List<CompetitionCourseHole>,
    val paths: CompetitionCoursePaths
) {
    /**
     * Any locale other than EN gets the French text, and the next three helpers follow the same
     * rule.
     */
    fun name(locale: ca.renbedor.app.model.Locale) = if (locale == ca.renbedor.app.model.Locale.EN) nameEn else nameFr
    fun cityProvince(locale: ca.renbedor.app.model.Locale) = if (locale == ca.renbedor.app.model.Locale.EN) cityProvinceEn else cityProvinceFr
    fun descriptionTitle(locale: ca.renbedor.app.model.Locale) = if (locale == ca.renbedor.app.model.Locale.EN) descriptionTitleEn else descriptionTitleFr
    fun descriptionDetails(locale: ca.renbedor.app.model.Locale) = if (locale == ca.renbedor.app.model.Locale.EN) descriptionDetailsEn else descriptionDetailsFr
    
    // Holes whose value is not a number count as 0
    fun par() = holes.sumOf { it.par.toIntOrNull() ?: 0 }
    /**
     * Yardage is summed the same way as par, so holes with yards "250" and "abc" give 250.
     */
    fun yards() = holes.sumOf { it.yards.toIntOrNull() ?: 0 }
}
