/*
 * Describes what the membership benefits screen shows: three text blocks, a background image, a
 * close button drawn with an image, a join button pairing text with an image, and a plain list of
 * benefit rows that, unlike the buttons, carry no actions.
 */
package ca.renbedor.app.vmd.membershipbenefits

import ca.renbedor.app.vmd.common.VMDBaseViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

interface MembershipBenefitsViewModel : VMDBaseViewModel {
    val smallTitle: VMDTextViewModel
    val mainTitle: VMDTextViewModel
    val description: VMDTextViewModel
    val backgroundImage: VMDImageViewModel
    val closeButton: VMDButtonViewModel<VMDImageContent>
    val joinNowButton: VMDButtonViewModel<VMDTextImagePairContent>
    val benefits: List<VMDTextImagePairContent>
}
