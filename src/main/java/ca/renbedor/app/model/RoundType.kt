/*
 * Lists the round types a score can be kept for, each holding the string used when serialized.
 * RoundTypeSerializer reads and writes that string, and displayValue turns a type into localized
 * title text through I18N.
 */
package ca.renbedor.app.model

import ca.renbedor.app.localization.KWordTranslation
import com.dralanor.trikot.kword.I18N
import kotlinx.serialization.Serializable

@Serializable(with = RoundTypeSerializer::class)
enum class RoundType(val value: String) {
    EIGHTEEN_HOLES("EighteenHoles"),
    FRONT_NINE("FrontNine"),
    /**
     * The serialized value is "BackNine", not a name matching OUT_NINE.
     */
    OUT_NINE("BackNine"),
    NINE_HOLES("NineHoles"),
    NO_SELECTION("");

    override fun toString(): String = value

    /**
     * True for every value except EIGHTEEN_HOLES, so NO_SELECTION also counts as nine holes.
     */
    val isNineHoles get() = this@RoundType != EIGHTEEN_HOLES

    fun displayValue(i18N: I18N) : String {
        return when (this@RoundType) {
            EIGHTEEN_HOLES -> i18N.get(KWordTranslation.MEMBER_SCORE_HISTORY_18_HOLES_TITLE)
            NINE_HOLES -> i18N.get(KWordTranslation.MEMBER_SCORE_HISTORY_9_HOLES_TITLE)
            FRONT_NINE -> i18N.get(KWordTranslation.MEMBER_SCORE_HISTORY_FRONT_9_TITLE)
            OUT_NINE -> i18N.get(KWordTranslation.MEMBER_SCORE_HISTORY_OUT_9_TITLE)
            // Shows no text instead of looking up a translation.
            NO_SELECTION -> ""
        }
    }
}
