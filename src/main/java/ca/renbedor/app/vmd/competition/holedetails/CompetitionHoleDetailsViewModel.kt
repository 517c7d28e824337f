/*
 * Defines the hole details screen's contract: a close button, a hole image with a placeholder, a
 * title, a description, two value/label stat boxes and optional video fields. The nullable members
 * can be absent for a given hole.
 */
package ca.renbedor.app.vmd.competition.holedetails

import ca.renbedor.app.vmd.common.VMDBaseViewModel
import ca.renbedor.app.vmd.components.VMDValueLabelText
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent

interface CompetitionHoleDetailsViewModel : VMDBaseViewModel {
    val closeButton: VMDButtonViewModel<VMDImageContent>
    val image: VMDImageViewModel?
    val imagePlaceholder: VMDImageViewModel
    val title: VMDTextViewModel
    val descriptionDetails: VMDTextViewModel
    val leftStatsBox: VMDValueLabelText
    val rightStatsBox: VMDValueLabelText
    val videoTitle: VMDTextViewModel?
    val videoUrl: String?
}
