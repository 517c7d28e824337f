/*
 * Describes the More screen: a header sub view model, the membership section content, and a list
 * of buttons, each wrapped with an identifier and showing text with an image. It also has golf
 * association logos given as image resources, and a version label together with a separate text
 * button.
 */
package ca.renbedor.app.vmd.more

import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.vmd.common.VMDBaseViewModel
import ca.renbedor.app.vmd.more.subviewmodel.MoreHeaderViewModel
import ca.renbedor.app.vmd.more.subviewmodel.MoreMembershipContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContentWrapper
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

interface MoreViewModel : VMDBaseViewModel {
    val header: MoreHeaderViewModel
    val membershipSection: MoreMembershipContent
    val items: VMDListViewModel<VMDIdentifiableContentWrapper<VMDButtonViewModel<VMDTextImagePairContent>>>
    val golfAssociationLogos: List<VMDGolfImageResource>
    val versionLabel: VMDTextViewModel
    val versionLabelButton: VMDButtonViewModel<VMDTextContent>
}
