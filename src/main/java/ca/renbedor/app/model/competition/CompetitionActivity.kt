/*
 * Models a competition activity serialized with snake_case keys, with its dates and all-day flag
 * handled by custom serializers. The name and description accessors pick the English or French
 * field based on the locale. eventTime builds a short label for when the activity starts, using
 * the translation table and the device's local time.
 */
package ca.renbedor.app.model.competition

import ca.renbedor.app.common.serializers.StringBooleanSerializer
import ca.renbedor.app.helper.extensions.nullIfBlank
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.Locale
import ca.renbedor.app.model.serializer.DateTimeSerializer
import com.dralanor.trikot.kword.I18N
import com.soywiz.klock.DateTime
import com.soywiz.klock.DateTimeTz
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CompetitionActivity(
    val id: Int,
    @SerialName("point_of_interest_id")
    val pointOfInterestId: Int?,
    @SerialName("name_en")
    val nameEn: String,
    @SerialName("name_fr")
    val nameFr: String,
    @SerialName("description_en")
    val descriptionEn: String?,
    @SerialName("description_fr")
    val descriptionFr: String?,
    @SerialName("url_image")
    val imageUrl: String?,
    @SerialName("datetime_start")
    @Serializable(with = DateTimeSerializer::class)
    val startDate: DateTime,
    @SerialName("datetime_end")
    @Serializable(with = DateTimeSerializer::class)
    val endDate: DateTime,
    @SerialName("is_all_day")
    @Serializable(with = StringBooleanSerializer::class)
    val isAllDay: Boolean,
) {
    // Declared outside the constructor, so it is left out of equals, hashCode, toString and copy
    var isExpired: Boolean = DateTime.now() > endDate

    /**
     * Any locale other than EN falls back to the French name.
     */
    fun name(locale: Locale) = if (locale == Locale.EN) nameEn else nameFr
    fun description(locale: Locale) = (if (locale == Locale.EN) descriptionEn else descriptionFr).nullIfBlank()
    fun eventTime(i18N: I18N, locale: Locale): String {
        val now = DateTimeTz.nowLocal()
        val sameDay = startDate.local.dayOfYear == now.dayOfYear
        return if (isAllDay) {
            // An all-day activity counts as today when today's day of year lies within its start
            // and end days, for example start 100, end 102, now 101.
            if (startDate.local.dayOfYear <= now.dayOfYear && endDate.local.dayOfYear >= now.dayOfYear) {
                i18N.get(KWordTranslation.COMPETITION_ACTIVITY_TODAY)
            } else {
                // Otherwise the label is the weekday name in the locale, with its first letter
                // capitalized.
                startDate.local.dayOfWeek.localName(locale.toKlockLocale()).replaceFirstChar { it.uppercase() }
            }
        } else {
            // English uses a 12-hour clock with an AM/PM marker; every other locale uses a 24-hour
            // clock, such as 15:05.
            val time = startDate.local.format(if (locale == Locale.EN) "h:mma" else "H:mm")
            if (sameDay) {
                "${i18N.get(KWordTranslation.COMPETITION_ACTIVITY_TODAY)}, $time"
            } else {
                // An activity that does not start today is labeled with its weekday name followed
                // by the time.
                val day = startDate.local.dayOfWeek.localName(locale.toKlockLocale()).replaceFirstChar { it.uppercase() }
                "$day, $time"
            }
        }
    }
}
