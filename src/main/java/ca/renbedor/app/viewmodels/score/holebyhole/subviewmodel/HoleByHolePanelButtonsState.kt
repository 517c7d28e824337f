/*
 * Names each combination of left, right, enter-score and finished buttons the hole panel can show.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

enum class HoleByHolePanelButtonsState {
    ONLY_RIGHT,
    LEFT_AND_RIGHT,
    LEFT_AND_FINISHED,
    ENTER_SCORE_AND_RIGHT,
    LEFT_AND_ENTER_SCORE_AND_RIGHT,
    LEFT_AND_ENTER_SCORE;
}
