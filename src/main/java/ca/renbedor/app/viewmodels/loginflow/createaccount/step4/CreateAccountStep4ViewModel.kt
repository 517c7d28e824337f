/*
 * Describes what the account-visibility step exposes to the view: a title, the profile visibility
 * options and a complete button with text and image content that can show loading.
 */
package ca.renbedor.app.viewmodels.loginflow.createaccount.step4

import ca.renbedor.app.vmd.common.VMDBaseViewModel
import ca.renbedor.app.vmd.common.VMDLoadingButtonViewModel
import ca.renbedor.app.vmd.profile.edit.ProfileVisibilityOptionsViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

interface CreateAccountStep4ViewModel : VMDBaseViewModel {
    val title: VMDTextViewModel
    val profileVisibility: ProfileVisibilityOptionsViewModel
    val completeButton: VMDLoadingButtonViewModel<VMDTextImagePairContent>
}
