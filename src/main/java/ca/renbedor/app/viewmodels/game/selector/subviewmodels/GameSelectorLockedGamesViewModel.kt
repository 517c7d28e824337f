/*
 * Describes the locked-games panel of the game selector: an icon, a title and a description, the
 * game entries it lists, and a button to unlock them.
 */
package ca.renbedor.app.viewmodels.game.selector.subviewmodels

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface GameSelectorLockedGamesViewModel : ViewModel {
    val icon: ImageViewModel
    val title: LabelViewModel
    val description: LabelViewModel
    val games: List<GameSelectorGameItemViewModel>
    val unlockButton: ButtonViewModel
}
