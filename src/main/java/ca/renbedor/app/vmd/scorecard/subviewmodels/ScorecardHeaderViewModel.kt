/*
 * Header of a scorecard: the course name and date texts are always present, while the sponsor
 * label and image may be null.
 */
package ca.renbedor.app.vmd.scorecard.subviewmodels

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface ScorecardHeaderViewModel : VMDViewModel {
    val name: VMDTextViewModel
    val dateTime: VMDTextViewModel
    val sponsorLabel: VMDTextViewModel?
    val sponsorImage: VMDImageViewModel?
}
