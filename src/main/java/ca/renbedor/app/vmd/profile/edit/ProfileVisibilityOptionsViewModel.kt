/*
 * Contract for the visibility section: a heading, a description and two selectable choice buttons,
 * public and friends-only.
 */
package ca.renbedor.app.vmd.profile.edit

import ca.renbedor.app.vmd.components.VMDSelectableButtonViewModel

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface ProfileVisibilityOptionsViewModel : VMDViewModel {
    val title: VMDTextViewModel
    val description: VMDTextViewModel
    /**
     * Each button carries its own title, description and check icon content.
     */
    val publicVisibility: VMDSelectableButtonViewModel<EditProfileVisibilityChoiceContent>
    val friendsOnlyVisibility: VMDSelectableButtonViewModel<EditProfileVisibilityChoiceContent>
}
