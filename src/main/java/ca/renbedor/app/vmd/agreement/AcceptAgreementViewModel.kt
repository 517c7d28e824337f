/*
 * Describes what the accept-agreement screen exposes to its views. It has a title, a subtitle, a
 * list of bullet-point texts and five image resources. It also has a privacy notice shown as a
 * button with annotated text, and an agree button that can show a loading state.
 */
package ca.renbedor.app.vmd.agreement

import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.vmd.common.AnnotatedStringContent
import ca.renbedor.app.vmd.common.VMDBaseViewModel
import ca.renbedor.app.vmd.common.VMDLoadingButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

interface AcceptAgreementViewModel : VMDBaseViewModel {
    val title: VMDTextViewModel
    val subtitle: VMDTextViewModel
    val bulletPoints: List<VMDTextViewModel>
    val image: VMDGolfImageResource
    val imageOverlay: VMDGolfImageResource
    val commentIcon: VMDGolfImageResource
    val likeIcon: VMDGolfImageResource
    val mediaIcon: VMDGolfImageResource
    /**
     * Annotated content lets one part of the notice be styled as a link while the whole notice
     * stays one button.
     */
    val privacyPolicyNotice: VMDButtonViewModel<AnnotatedStringContent>
    val agreeButton: VMDLoadingButtonViewModel<VMDTextImagePairContent>
}
