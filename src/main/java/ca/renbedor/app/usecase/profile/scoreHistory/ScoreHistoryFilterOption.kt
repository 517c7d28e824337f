/*
 * Pairs a score history filter with the label shown for it.
 */
package ca.renbedor.app.usecase.profile.scoreHistory

import ca.renbedor.app.model.ScoreHistoryFilter

data class ScoreHistoryFilterOption(val filter: ScoreHistoryFilter, val displayName: String)
