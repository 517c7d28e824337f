/*
 * Keeps the profile visibility selection in one BehaviorSubject and drives both choice buttons
 * from it. Each button's selected flag and content are mapped from that subject, so a new value
 * updates both buttons at once. Button taps only call setSelectedVisibility when the value would
 * actually change. Localized title and description text is read once at construction.
 */
package ca.renbedor.app.vmd.profile.edit

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.MemberProfileVisibility
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.vmd.components.VMDSelectableButtonViewModelImpl

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl

class ProfileVisibilityOptionsViewModelImpl(
    private val i18N: I18N,
    cancellableManager: CancellableManager
) : VMDViewModelImpl(cancellableManager), ProfileVisibilityOptionsViewModel {

    /**
     * Single source of truth for the choice, starting at PUBLIC. It is public so other code can
     * read or observe the current value.
     */
    val selectedVisibilityPublisher: BehaviorSubject<MemberProfileVisibility> = Publishers.behaviorSubject(MemberProfileVisibility.PUBLIC)

    override val title = VMDComponents.Text.withContent(i18N[KWordTranslation.EDIT_PROFILE_VISIBILITY_TITLE], cancellableManager)
    override val description = VMDComponents.Text.withContent(i18N[KWordTranslation.EDIT_PROFILE_VISIBILITY_DESCRIPTION], cancellableManager)

    /**
     * The unselected content passed here is only the starting value. bindContent below replaces it
     * with content mapped from the subject.
     */
    override val publicVisibility = VMDSelectableButtonViewModelImpl<EditProfileVisibilityChoiceContent>(
        buildPublicChoice(false),
        cancellableManager
    ).apply {
        // With the value PUBLIC this maps to true here and false for friendsOnlyVisibility, so one
        // button shows as selected.
        bindSelected(selectedVisibilityPublisher.map { it == MemberProfileVisibility.PUBLIC })
        // The content is rebuilt on each emission, so the check icon follows the selection.
        bindContent(selectedVisibilityPublisher.map { buildPublicChoice(it == MemberProfileVisibility.PUBLIC) })
        setAction {
            // The qualified this is needed because inside apply the plain this is the button.
            // Tapping public while it is already selected leaves the subject unchanged.
            if (this@ProfileVisibilityOptionsViewModelImpl.selectedVisibilityPublisher.value == MemberProfileVisibility.FRIENDS_ONLY) {
                setSelectedVisibility(MemberProfileVisibility.PUBLIC)
            }
        }
    }

    override val friendsOnlyVisibility = VMDSelectableButtonViewModelImpl<EditProfileVisibilityChoiceContent>(
        buildFriendsOnlyChoice(false),
        cancellableManager
    ).apply {
        bindSelected(selectedVisibilityPublisher.map { it == MemberProfileVisibility.FRIENDS_ONLY })
        bindContent(selectedVisibilityPublisher.map { buildFriendsOnlyChoice(it == MemberProfileVisibility.FRIENDS_ONLY) })
        // Mirror of the public action: only a switch away from PUBLIC writes FRIENDS_ONLY.
        setAction {
            if (this@ProfileVisibilityOptionsViewModelImpl.selectedVisibilityPublisher.value == MemberProfileVisibility.PUBLIC) {
                setSelectedVisibility(MemberProfileVisibility.FRIENDS_ONLY)
            }
        }
    }

    /**
     * Both button actions write through here. Any caller can set the selection, for example to
     * show an already-stored visibility.
     */
    fun setSelectedVisibility(visibility: MemberProfileVisibility) {
        selectedVisibilityPublisher.setValue(visibility)
    }

    /**
     * Title and description do not change. Only checkedIcon depends on isSelected, being the check
     * icon when true and null when false.
     */
    private fun buildPublicChoice(isSelected: Boolean): EditProfileVisibilityChoiceContent {
        return EditProfileVisibilityChoiceContent(
            title = i18N[KWordTranslation.EDIT_PROFILE_VISIBILITY_PUBLIC_TITLE],
            description = i18N[KWordTranslation.EDIT_PROFILE_VISIBILITY_PUBLIC_DESCRIPTION],
            checkedIcon = if (isSelected) VMDGolfImageResource.EDIT_PROFILE_CHECK_ICON else null
        )
    }

    /**
     * Same shape as buildPublicChoice, using the friends-only strings.
     */
    private fun buildFriendsOnlyChoice(isSelected: Boolean): EditProfileVisibilityChoiceContent {
        return EditProfileVisibilityChoiceContent(
            title = i18N[KWordTranslation.EDIT_PROFILE_VISIBILITY_FRIENDS_ONLY_TITLE],
            description = i18N[KWordTranslation.EDIT_PROFILE_VISIBILITY_FRIENDS_ONLY_DESCRIPTION],
            checkedIcon = if (isSelected) VMDGolfImageResource.EDIT_PROFILE_CHECK_ICON else null
        )
    }
}
