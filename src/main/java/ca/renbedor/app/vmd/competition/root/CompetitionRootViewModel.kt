/*
 * Describes the competition root screen: the selected tab, one child view model per tab plus a
 * close-onboarding view model, and the competition's id and type. Views read selectedTab to choose
 * the visible child and report the user's choice through selectedTabChanged. The interface exposes
 * state only and holds no logic.
 */
package ca.renbedor.app.vmd.competition.root

import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.vmd.competition.home.CompetitionHomeViewModel
import ca.renbedor.app.vmd.competition.leaderboard.CompetitionLeaderboardViewModel
import ca.renbedor.app.vmd.competition.map.CompetitionMapViewModel
import ca.renbedor.app.vmd.competition.more.CompetitionMoreViewModel
import ca.renbedor.app.vmd.competition.navigation.CompetitionNavigationViewModel
import ca.renbedor.app.vmd.competition.root.subviewmodels.CompetitionCloseOnboardingViewModel
import ca.renbedor.app.vmd.competition.teetime.CompetitionTeeTimeViewModel

interface CompetitionRootViewModel : CompetitionNavigationViewModel {
    val selectedTab: Tab

    val homeViewModel: CompetitionHomeViewModel
    val leaderboardViewModel: CompetitionLeaderboardViewModel
    val teeTimeViewModel: CompetitionTeeTimeViewModel
    val mapViewModel: CompetitionMapViewModel
    val moreViewModel: CompetitionMoreViewModel
    val closeOnboarding: CompetitionCloseOnboardingViewModel

    val competitionId: Int
    val competitionType: CompetitionType

    /**
     * Entry point for tab selection from the view, since selectedTab itself is read-only here.
     */
    fun selectedTabChanged(tab: Tab)
}
