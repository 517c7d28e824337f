/*
 * Pairs a handicap history filter with its label in the filter list.
 */
package ca.renbedor.app.usecase.member.handicaphistory

import ca.renbedor.app.model.HandicapHistoryFilter

data class HandicapHistoryFilterOption(
    val filter: HandicapHistoryFilter,
    val displayName: String
)
