/*
 * Describes, for a view layer, a panel made of three declarative components: a logo image, a
 * message text and a button whose content is text.
 */
package ca.renbedor.app.vmd.competition.root.subviewmodels

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface CompetitionCloseOnboardingViewModel : VMDViewModel {
    val logo: VMDImageViewModel
    val message: VMDTextViewModel
    val button: VMDButtonViewModel<VMDTextContent>
}
