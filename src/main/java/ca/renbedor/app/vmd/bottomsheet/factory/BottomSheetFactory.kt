/*
 * Declares the bottom sheets the app can build, each returned as navigation data, along with the
 * action ids that tapped rows send back so callers can tell which option was picked.
 */
package ca.renbedor.app.vmd.bottomsheet.factory

import ca.renbedor.app.usecase.score.summary.roundsummary.viewdata.ScoreVisibilityViewData
import ca.renbedor.app.vmd.bottomsheet.BottomSheetNavigationData

interface BottomSheetFactory {
    fun deleteComment(): BottomSheetNavigationData

    fun report(): BottomSheetNavigationData

    fun invite(
        uniqueId: String,
        emails: List<String>,
        phoneNumbers: List<String>
    ): BottomSheetNavigationData

    fun scoreVisibility(
        scoreVisibility: ScoreVisibilityViewData
    ): BottomSheetNavigationData

    /**
     * Every invite row shares INVITE, so only its JSON action data tells the rows apart.
     */
    companion object {
        const val DELETE_COMMENT = "DELETE_COMMENT"
        const val REPORT_OPTION_1 = "REPORT_OPTION_1"
        const val REPORT_OPTION_2 = "REPORT_OPTION_2"
        const val REPORT_OPTION_3 = "REPORT_OPTION_3"
        const val INVITE = "INVITE"
    }
}
