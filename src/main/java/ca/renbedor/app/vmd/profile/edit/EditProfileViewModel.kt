/*
 * Contract for the edit profile screen: title, close and save buttons, the profile image button,
 * four text fields and the visibility options section.
 */
package ca.renbedor.app.vmd.profile.edit

import ca.renbedor.app.vmd.common.GolfTextFieldViewModel
import ca.renbedor.app.vmd.common.VMDBaseViewModel
import ca.renbedor.app.vmd.common.VMDLoadingButtonViewModel

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

interface EditProfileViewModel : VMDBaseViewModel {
    val title: VMDTextViewModel
    val closeButton: VMDButtonViewModel<VMDImageContent>
    /**
     * The button's content is EditProfileImageContent, so it renders either an image or a
     * placeholder.
     */
    val profileImage: VMDButtonViewModel<EditProfileImageContent>
    val saveButton: VMDLoadingButtonViewModel<VMDTextImagePairContent>
    val firstNameTextField: GolfTextFieldViewModel
    val lastNameTextField: GolfTextFieldViewModel
    val cityTextField: GolfTextFieldViewModel
    val postalCodeField: GolfTextFieldViewModel
    /**
     * The nested view model that owns the public or friends-only choice.
     */
    val profileVisibility: ProfileVisibilityOptionsViewModel
}
