/*
 * Declares the state a leaderboard tab exposes to its view, also serving as a tab bar item: a
 * header, a loading flag, an optional error and three player sections.
 */
package ca.renbedor.app.vmd.competition.leaderboard

import ca.renbedor.app.vmd.common.VMDBaseViewModel
import ca.renbedor.app.vmd.competition.common.CompetitionTextFieldHeaderViewModel
import ca.renbedor.app.vmd.competition.leaderboard.subviewmodels.CompetitionLeaderboardSectionViewModel
import ca.renbedor.app.vmd.competition.root.TabBarItem
import ca.renbedor.app.vmd.components.VMDErrorViewModel

interface CompetitionLeaderboardViewModel : VMDBaseViewModel, TabBarItem {
    val header: CompetitionTextFieldHeaderViewModel
    val isLoading: Boolean
    val favoritePlayersSection: CompetitionLeaderboardSectionViewModel
    /**
     * This is the only nullable section, so a screen can have no playoff section at all.
     */
    val playoffPlayersSection: CompetitionLeaderboardSectionViewModel?
    val allPlayersSection: CompetitionLeaderboardSectionViewModel
    /**
     * Nullable and separate from isLoading, so both can be set at once.
     */
    val error: VMDErrorViewModel?
}
