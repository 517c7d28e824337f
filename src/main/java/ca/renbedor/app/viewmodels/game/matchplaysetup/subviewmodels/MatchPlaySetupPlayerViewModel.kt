/*
 * Describes one player row of the team setup list. As a list item, it can be compared by id and
 * content, and MutableMatchPlaySetupPlayerViewModel implements it.
 */
package ca.renbedor.app.viewmodels.game.matchplaysetup.subviewmodels

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface MatchPlaySetupPlayerViewModel : ListItemViewModel {
    val image: ImageViewModel
    val initials: LabelViewModel
    val name: LabelViewModel
    val teeInfo: LabelViewModel
    val moveButton: ButtonViewModel
}
