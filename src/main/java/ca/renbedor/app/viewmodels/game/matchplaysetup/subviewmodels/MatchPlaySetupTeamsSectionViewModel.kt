/*
 * Content of the teams setup section: a reactive list of player rows.
 */
package ca.renbedor.app.viewmodels.game.matchplaysetup.subviewmodels

import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface MatchPlaySetupTeamsSectionViewModel : ViewModel {
    val players: ListViewModel<MatchPlaySetupPlayerViewModel>
}
