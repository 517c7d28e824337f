/*
 * Describes the profile-visibility step of the user agreement flow. It has a translated title and
 * subtitle, one image, a nested model of visibility options, and a done button that can show a
 * loading state.
 */
package ca.renbedor.app.vmd.agreement

import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.vmd.common.VMDBaseViewModel
import ca.renbedor.app.vmd.common.VMDLoadingButtonViewModel
import ca.renbedor.app.vmd.profile.edit.ProfileVisibilityOptionsViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

interface ChooseProfileVisibilityViewModel : VMDBaseViewModel {
    val title: VMDTextViewModel
    val subtitle: VMDTextViewModel
    val image: VMDGolfImageResource
    val profileVisibilityOptions: ProfileVisibilityOptionsViewModel
    val doneButton: VMDLoadingButtonViewModel<VMDTextImagePairContent>
}
