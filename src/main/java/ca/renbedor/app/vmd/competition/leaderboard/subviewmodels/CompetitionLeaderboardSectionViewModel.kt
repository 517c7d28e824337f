/*
 * Describes one leaderboard section: a title, column headers for round score, thru and total, the
 * player rows, and an optional empty-state label.
 */
package ca.renbedor.app.vmd.competition.leaderboard.subviewmodels

import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface CompetitionLeaderboardSectionViewModel: VMDViewModel  {
    val title: VMDTextViewModel
    /**
     * Both rows and emptyLabel are nullable, so a section can omit its list or its empty label.
     */
    val rows: VMDListViewModel<CompetitionLeaderboardRow>?
    val roundScoreTitle: VMDTextViewModel
    val thruTitle: VMDTextViewModel
    val totalTitle: VMDTextViewModel
    val emptyLabel: VMDTextViewModel?
}
