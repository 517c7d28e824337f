/*
 * Declares the contract for the submission progress screen: an icon, a title, a subtitle and a
 * progress indicator, all on top of the shared base view model.
 */
package ca.renbedor.app.vmd.roundsubmitprogress

import ca.renbedor.app.vmd.common.VMDBaseViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDProgressViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel

interface RoundSubmitProgressViewModel : VMDBaseViewModel {
    val icon: VMDImageViewModel
    val title: VMDTextViewModel
    val subTitle: VMDTextViewModel
    val progress: VMDProgressViewModel
}
