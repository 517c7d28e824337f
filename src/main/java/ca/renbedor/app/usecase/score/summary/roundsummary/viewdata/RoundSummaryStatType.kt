/*
 * Names the statistics a round summary can show and turns each into its localized label by looking
 * up a translation key in the given I18N. The when in displayValue lists every constant without an
 * else branch, so a new constant fails to compile until it is given a key.
 */
package ca.renbedor.app.usecase.score.summary.roundsummary.viewdata

import ca.renbedor.app.localization.KWordTranslation
import com.dralanor.trikot.kword.I18N

/**
 * Declaration order sets each constant's ordinal and the order of entries, so reordering changes
 * both.
 */
enum class RoundSummaryStatType {
    DURATION,
    NB_ALBATROSS,
    NB_EAGLE,
    NB_BIRDIE,
    NB_PAR,
    NB_BOGEY,
    NB_DOUBLE_BOGEY_AND_MORE,
    GROSS_SCORE,
    ADJUSTED_GROSS_SCORE,
    DIFFERENTIAL,
    ADJUSTED_DIFFERENTIAL,
    TO_PAR,
    PCC,
    DRIVING_AVERAGE,
    FAIRWAYS_ACCURACY,
    PUTTS_AVERAGE,
    FIRST_PUTT_LENGTH,
    NB_PENALTIES,
    NB_SAND_SAVES,
    NB_UP_DOWN,
    NB_GIR,
    NB_BOUNCE_BACK;

    /**
     * Reads the label from i18N on every call; nothing is cached, so the text follows whatever
     * that I18N returns at the time.
     */
    fun displayValue(i18N: I18N): String {
        return when (this) {
            // The first seven constants use ROUND_SUMMARY_ROUND_STATS keys; from GROSS_SCORE on,
            // the keys are SCORE_SUMMARY_SCORE_DETAILS titles.
            DURATION -> i18N[KWordTranslation.ROUND_SUMMARY_ROUND_STATS_DURATION]
            NB_ALBATROSS -> i18N[KWordTranslation.ROUND_SUMMARY_ROUND_STATS_ALBATROSS]
            NB_EAGLE -> i18N[KWordTranslation.ROUND_SUMMARY_ROUND_STATS_EAGLE]
            NB_BIRDIE -> i18N[KWordTranslation.ROUND_SUMMARY_ROUND_STATS_BIRDIE]
            NB_PAR -> i18N[KWordTranslation.ROUND_SUMMARY_ROUND_STATS_PAR]
            NB_BOGEY -> i18N[KWordTranslation.ROUND_SUMMARY_ROUND_STATS_BOGEY]
            NB_DOUBLE_BOGEY_AND_MORE -> i18N[KWordTranslation.ROUND_SUMMARY_ROUND_STATS_DOUBLE_BOGEY_AND_MORE]
            GROSS_SCORE -> i18N[KWordTranslation.SCORE_SUMMARY_SCORE_DETAILS_GROSS_SCORE_TITLE]
            ADJUSTED_GROSS_SCORE -> i18N[KWordTranslation.SCORE_SUMMARY_SCORE_DETAILS_ADJUSTED_GROSS_SCORE_TITLE]
            DIFFERENTIAL -> i18N[KWordTranslation.SCORE_SUMMARY_SCORE_DETAILS_DIFFERENTIAL_TITLE]
            ADJUSTED_DIFFERENTIAL -> i18N[KWordTranslation.SCORE_SUMMARY_SCORE_DETAILS_ADJUSTED_DIFFERENTIAL_TITLE]
            TO_PAR -> i18N[KWordTranslation.SCORE_SUMMARY_SCORE_DETAILS_TO_PAR_TITLE]
            PCC -> i18N[KWordTranslation.SCORE_SUMMARY_SCORE_DETAILS_PCC_TITLE]
            // Label wording follows the key, not the constant name: DRIVING_AVERAGE reads a
            // driving-length title and FIRST_PUTT_LENGTH an average title.
            DRIVING_AVERAGE -> i18N[KWordTranslation.SCORE_SUMMARY_SCORE_DETAILS_DRIVING_LENGTH_TITLE]
            FAIRWAYS_ACCURACY -> i18N[KWordTranslation.SCORE_SUMMARY_SCORE_DETAILS_FAIRWAYS_ACCURACY_TITLE]
            PUTTS_AVERAGE -> i18N[KWordTranslation.SCORE_SUMMARY_SCORE_DETAILS_PUTTS_AVG_TITLE]
            FIRST_PUTT_LENGTH -> i18N[KWordTranslation.SCORE_SUMMARY_SCORE_DETAILS_FIRST_PUTT_LENGTH_AVG_TITLE]
            NB_PENALTIES -> i18N[KWordTranslation.SCORE_SUMMARY_SCORE_DETAILS_PENALTY_STROKES_TITLE]
            NB_SAND_SAVES -> i18N[KWordTranslation.SCORE_SUMMARY_SCORE_DETAILS_SAND_SAVES_TITLE]
            NB_UP_DOWN -> i18N[KWordTranslation.SCORE_SUMMARY_SCORE_DETAILS_UP_AND_DOWN_TITLE]
            NB_GIR -> i18N[KWordTranslation.SCORE_SUMMARY_SCORE_DETAILS_GIR_TITLE]
            NB_BOUNCE_BACK -> i18N[KWordTranslation.SCORE_SUMMARY_SCORE_DETAILS_BOUNCE_BACK_TITLE]
        }
    }
}
