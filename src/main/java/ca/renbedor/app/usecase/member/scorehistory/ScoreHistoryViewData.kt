/*
 * Pairs the list of score history rows with a separate total round count.
 */
package ca.renbedor.app.usecase.member.scorehistory

data class ScoreHistoryViewData(val items: List<ScoreHistoryItemViewData>, val totalRounds: Int)
