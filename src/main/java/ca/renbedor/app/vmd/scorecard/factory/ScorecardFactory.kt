/*
 * Contract for turning one player's scorecard view data into the stats rows shown for that player.
 */
package ca.renbedor.app.vmd.scorecard.factory

import ca.renbedor.app.usecase.score.card.ScorecardPlayerViewData
import ca.renbedor.app.vmd.scorecard.ScorecardPlayerStatsRowContent

interface ScorecardFactory {

    fun buildStatsRows(
        playerViewData: ScorecardPlayerViewData,
        isFullVersion: Boolean,
        isForSharing: Boolean,
        split18HolesInHaft: Boolean = false
    ): List<ScorecardPlayerStatsRowContent>
}
