/*
 * Classifies a golf hole score from the gross strokes and the strokes relative to par. The two
 * functions share the same decision order and return either a translated label or a display color.
 * A gross of 1 is checked first, and only then the difference to par from -3 to +2.
 */
package ca.renbedor.app.helper.formatter

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfColor
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.properties.Color

object ScoreTypeHelper {

    fun getScoreTypeName(gross: Int, scoreToPar: Int, i18N: I18N): String {
        return when {
            // A gross of 1 is named a hole in one whatever the par difference.
            gross == 1 -> i18N.get(KWordTranslation.SCORE_TYPE_HOLE_IN_ONE)
            else -> when (scoreToPar) {
                -3 -> i18N.get(KWordTranslation.SCORE_TYPE_ALBATROSS)
                -2 -> i18N.get(KWordTranslation.SCORE_TYPE_EAGLE)
                -1 -> i18N.get(KWordTranslation.SCORE_TYPE_BIRDIE)
                0 -> i18N.get(KWordTranslation.SCORE_TYPE_PAR)
                1 -> i18N.get(KWordTranslation.SCORE_TYPE_BOGEY)
                // Differences outside -3 to +2, such as -4 or +3, fall through to the generic
                // other label.
                2 -> i18N.get(KWordTranslation.SCORE_TYPE_DOUBLE)
                else -> i18N.get(KWordTranslation.SCORE_TYPE_OTHER)
            }
        }
    }

    fun getScoreTypeColor(gross: Int, scoreToPar: Int): Color {
        return when {
            // A hole in one takes the albatross color rather than a color of its own.
            gross == 1 -> GolfColor.SCORE_TYPE_ALBATROSS
            else -> when (scoreToPar) {
                -3 -> GolfColor.SCORE_TYPE_ALBATROSS
                -2 -> GolfColor.SCORE_TYPE_EAGLE
                -1 -> GolfColor.SCORE_TYPE_BIRDIE
                0 -> GolfColor.SCORE_TYPE_PAR
                1 -> GolfColor.SCORE_TYPE_BOGEY
                // Differences outside -3 to +2 fall through to the generic other color, as with
                // the labels.
                2 -> GolfColor.SCORE_TYPE_DOUBLE
                else -> GolfColor.SCORE_TYPE_OTHER
            }
        }
    }
}
