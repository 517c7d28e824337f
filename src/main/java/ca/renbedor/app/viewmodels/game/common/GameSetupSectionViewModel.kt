/*
 * Describes a game-setup section as an icon, a title and a typed content view model.
 */
package ca.renbedor.app.viewmodels.game.common

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface GameSetupSectionViewModel<T : ViewModel> : ViewModel {
    val icon: ImageViewModel
    val title: LabelViewModel
    val data: T
}
