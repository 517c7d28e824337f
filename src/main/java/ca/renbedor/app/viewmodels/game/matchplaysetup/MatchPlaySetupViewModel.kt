/*
 * Exposes the match play setup screen as view model properties for a view to bind to. Both setup
 * sections share the generic section type and differ only in their content: scoring holds a list
 * of setting rows, and teams hold a player list.
 */
package ca.renbedor.app.viewmodels.game.matchplaysetup

import ca.renbedor.app.viewmodels.common.LoadingButtonViewModel
import ca.renbedor.app.viewmodels.common.SponsorViewModel
import ca.renbedor.app.viewmodels.game.common.GameSetupSectionViewModel
import ca.renbedor.app.viewmodels.game.common.GameSetupSettingRowListViewModel
import ca.renbedor.app.viewmodels.game.matchplaysetup.subviewmodels.MatchPlaySetupTeamsSectionViewModel

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface MatchPlaySetupViewModel : ViewModel {
    val headerBackgroundImage: ImageViewModel
    val headerLogo: ImageViewModel
    val backButton: ButtonViewModel
    val scoringTypeSection: GameSetupSectionViewModel<GameSetupSettingRowListViewModel>
    /**
     * MatchPlayTeamsSetupSectionViewModel implements this section type and hides itself when there
     * are fewer than three players.
     */
    val teamsSection: GameSetupSectionViewModel<MatchPlaySetupTeamsSectionViewModel>
    val sponsor: SponsorViewModel
    val startRoundButton: LoadingButtonViewModel
}
