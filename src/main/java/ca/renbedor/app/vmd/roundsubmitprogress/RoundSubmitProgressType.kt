/*
 * Lists four submission kinds: new or edit, each for round-by-round or post-score entry.
 */
package ca.renbedor.app.vmd.roundsubmitprogress

enum class RoundSubmitProgressType {
    NEW_ROUND_BY_ROUND, EDIT_ROUND_BY_ROUND, NEW_POST_SCORE, EDIT_POST_SCORE
}
