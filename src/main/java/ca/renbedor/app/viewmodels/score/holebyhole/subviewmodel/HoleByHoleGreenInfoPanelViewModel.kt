/*
 * Contract for the green distance panel: paired title and value labels for the back, center and
 * front of the green, plus an icon and a unit label.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface HoleByHoleGreenInfoPanelViewModel : ViewModel {
    val backTitle: LabelViewModel
    val backValue: LabelViewModel
    val centerIcon: ImageViewModel
    val centerTitle: LabelViewModel
    val centerValue: LabelViewModel
    val frontTitle: LabelViewModel
    val frontValue: LabelViewModel
    val yardageUnit: LabelViewModel
}
