/*
 * List item for one match play player, with a picture, initials, name and tee information.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface HoleByHoleMatchPlayPlayerViewModel : ListItemViewModel {
    val image: ImageViewModel
    val initials: LabelViewModel
    val name: LabelViewModel
    val teeInfo: LabelViewModel
}
