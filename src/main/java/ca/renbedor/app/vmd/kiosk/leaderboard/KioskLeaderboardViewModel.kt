package ca.renbedor.app.vmd.kiosk.leaderboard

import ca.renbedor.app.vmd.common.VMDBaseViewModel
import ca.renbedor.app.vmd.competition.leaderboard.subviewmodels.CompetitionLeaderboardSectionViewModel
import ca.renbedor.app.vmd.components.VMDErrorViewModel
import ca.renbedor.app.vmd.kiosk.common.KioskSectionHeaderViewModel

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent

/**
 * Kiosk leaderboard screen, showing the play-off section apart from the full list.
 */
interface KioskLeaderboardViewModel : VMDBaseViewModel {

    val header: KioskSectionHeaderViewModel

    /**
     * Loading state is kept apart from error, so both can be checked on their own.
     */
    val isLoading: Boolean

    val error: VMDErrorViewModel?

    // List of players who are still in the play-offs.
    val playoffPlayersSection: CompetitionLeaderboardSectionViewModel?

    // List of all the golfers for this competition, including the play-off golfers
    val allPlayersSection: CompetitionLeaderboardSectionViewModel

    /**
     * Leaves the section and returns to the kiosk home.
     */
    val backHomeButton: VMDButtonViewModel<VMDImageContent>
}
