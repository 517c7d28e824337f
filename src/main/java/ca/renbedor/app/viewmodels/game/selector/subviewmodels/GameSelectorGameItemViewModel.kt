/*
 * Describes one game entry in the game selector list: an image, a title and a description, plus an
 * orientation for laying out the entry.
 */
package ca.renbedor.app.viewmodels.game.selector.subviewmodels

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface GameSelectorGameItemViewModel : ListItemViewModel {
    val orientation: Orientation
    val image: ImageViewModel
    val title: LabelViewModel
    val description: LabelViewModel

    enum class Orientation {
        VERTICAL,
        HORIZONTAL
    }
}
