/*
 * Contract for the pre-round game selector: unlocked games come as a list view model of items,
 * locked ones as a single panel view model, beside the title, round-type heading, rules button and
 * sponsor block.
 */
package ca.renbedor.app.viewmodels.game.selector

import ca.renbedor.app.viewmodels.common.SponsorViewModel
import ca.renbedor.app.viewmodels.game.selector.subviewmodels.GameSelectorGameItemViewModel
import ca.renbedor.app.viewmodels.game.selector.subviewmodels.GameSelectorLockedGamesViewModel

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface GameSelectorViewModel : ViewModel {
    val title: LabelViewModel
    val backButton: ButtonViewModel
    val unlockedGames: ListViewModel<GameSelectorGameItemViewModel>
    val lockedGames: GameSelectorLockedGamesViewModel
    val roundType: LabelViewModel
    val readRules: ButtonViewModel
    val sponsor: SponsorViewModel
}
