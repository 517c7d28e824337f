/*
 * One graph point: a formatted date string and its plotted handicap.
 */
package ca.renbedor.app.usecase.member.handicaphistory

data class HandicapHistoryGraphDataPoint(
    val date: String,
    val handicap: Float
)
