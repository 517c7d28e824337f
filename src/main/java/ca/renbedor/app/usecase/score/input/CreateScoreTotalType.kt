/*
 * Names the three score totals of a hole-by-hole input and gives each its translated label.
 */
package ca.renbedor.app.usecase.score.input

import ca.renbedor.app.localization.KWordTranslation
import com.dralanor.trikot.kword.I18N

/**
 * Which total a hole-by-hole score input shows: the front nine, the back nine or the whole round.
 */
enum class CreateScoreTotalType {
    FRONT,
    BACK,
    TOTAL;

    /**
     * The row's label, as the scorecard labels its subtotals: out, in and total.
     */
    fun displayName(i18N: I18N): String = i18N[
        when (this) {
            // The labels reuse the competition stats keys, so changing those translations changes
            // these labels too.
            FRONT -> KWordTranslation.COMPETITION_STATS_OUT
            BACK -> KWordTranslation.COMPETITION_STATS_IN
            TOTAL -> KWordTranslation.COMPETITION_STATS_TOTAL_SHORT
        }
    ]
}
