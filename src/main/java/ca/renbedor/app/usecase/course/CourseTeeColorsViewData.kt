/*
 * Serializable tee colour whose display name adds the yardage for the chosen round type and a
 * translated yards word. For example, "Blue" with frontYardage 3100 on NINE_HOLES becomes "Blue
 * 3100 " followed by the yards word.
 */
package ca.renbedor.app.usecase.course

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.RoundType
import com.dralanor.trikot.kword.I18N
import kotlinx.serialization.Serializable
import java.util.Locale

@Serializable
data class CourseTeeColorsViewData(
    val id: Int,
    val color: String,
    val name: String,
    private val yardage: Int?,
    private val frontYardage: Int?,
    private val backYardage: Int?,
) {
    fun nameForRoundType(roundType: RoundType, i18N: I18N): String {
        // When yard returns null nothing is added and the bare name is returned.
        return name + yard(roundType)?.let {
            " $it ${i18N.get(KWordTranslation.GENERIC_YARDS)}"
        }.orEmpty()
    }

    fun yard(roundType: RoundType): Int? =
        when (roundType) {
            RoundType.FRONT_NINE, RoundType.NINE_HOLES -> frontYardage
            RoundType.OUT_NINE -> backYardage
            RoundType.EIGHTEEN_HOLES -> yardage
            RoundType.NO_SELECTION -> null
        }

    val initials: String
        get() = name.firstOrNull()?.toString()?.uppercase(Locale.ROOT).orEmpty()
}
