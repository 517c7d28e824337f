/*
 * Declares the navigation callbacks that a hole-by-hole screen's host implements on top of the
 * base delegate: paging back, forward or to an index, opening summaries, scoring, the scorecard
 * and OS settings, and opening, closing or hiding a panel.
 */
package ca.renbedor.app.viewmodels.score.holebyhole

import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate

interface HoleByHoleNavigationDelegate : BaseNavigationDelegate {
    fun navigateToPreviousPage()
    fun navigateToNextPage()
    fun navigateToRoundSummary()
    fun navigateToEditHoleByHoleSummary()
    /**
     * The payload arrives as an already serialized string.
     */
    fun navigateToEnterScore(serializedData: String)
    fun navigateToScorecard(serializedData: String)
    fun navigateToOSApplicationSettings()
    fun navigateReportMapError(serializedData: String)
    fun navigateToPageIndex(index:Int)
    fun openPanel()
    fun closePanel()
    fun hidePanel()
}
