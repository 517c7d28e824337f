/*
 * Runs the edit-profile screen: it loads the current profile once, fills the name, city, postal
 * code, visibility and photo controls, checks the input, and saves changes through the use case.
 * The chosen photo is kept in a BehaviorSubject. That subject drives the profile image content,
 * and it is passed into the close, image and save button actions so each one reads the current
 * media when pressed. Values captured from the first profile emission are compared with a request
 * body built from the live fields, which decides whether closing needs a discard confirmation.
 * Button actions and field checks are only wired once bind runs; addProfileImage and
 * deleteProfilePicture change the photo from outside, and save results are handled on uiQueue.
 */
package ca.renbedor.app.vmd.profile.edit

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.helper.uuid.UUIDGenerator
import ca.renbedor.app.helper.validation.isValidPostalCode
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.EditProfileBackData
import ca.renbedor.app.model.EditProfileBackDataAction
import ca.renbedor.app.model.Media
import ca.renbedor.app.model.MemberProfileVisibility
import ca.renbedor.app.model.toAnalyticsName
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.profile.EditProfileUpdatedData
import ca.renbedor.app.usecase.profile.EditProfileUseCase
import ca.renbedor.app.viewmodels.base.ToastStyle
import ca.renbedor.app.viewmodels.dialog.ActionSheetStyle
import ca.renbedor.app.viewmodels.dialog.DialogButton
import ca.renbedor.app.viewmodels.dialog.DialogButtonStyle
import ca.renbedor.app.viewmodels.dialog.DialogFactory
import ca.renbedor.app.viewmodels.dialog.DialogNavigationData
import ca.renbedor.app.viewmodels.dialog.DialogStyle
import ca.renbedor.app.vmd.common.GolfTextFieldViewModel
import ca.renbedor.app.vmd.common.GolfTextFieldViewModelImpl
import ca.renbedor.app.vmd.common.VMDLoadingButtonViewModelImpl
import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl

import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardReturnKeyType
import com.dralanor.trikot.viewmodels.declarative.properties.VMDTextContentType
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithImage

class EditProfileViewModelImpl(
    private val i18N: I18N,
    private val editProfileUseCase: EditProfileUseCase,
    private val dialogFactory: DialogFactory,
    private val uiQueue: TrikotDispatchQueue,
    cancellableManager: CancellableManager
) : VMDScreenViewModelImpl(cancellableManager), EditProfileViewModel {
    /**
     * Action identifiers placed on the discard button of the quit dialog and on the delete option
     * of the photo action sheet.
     */
    companion object {
        const val QUIT_WITHOUT_SAVING = "QUIT_WITHOUT_SAVING"
        const val DELETE_PROFILE_PICTURE = "DELETE_PROFILE_PICTURE"
    }

    override val screenName: String = "editProfile"

    /**
     * Stays null until the first profile emission reaches bind. While it is null, closing always
     * shows the confirmation dialog and no request asks to remove the current picture.
     */
    private var initialValues: InitialValues? = null

    // Profile Photo
    private val photoMedia: BehaviorSubject<Optional<Media>> = Publishers.behaviorSubject(Optional(null))

    /**
     * Only emissions that carry a profile value pass filterValue; bind takes just the first of
     * them.
     */
    private val profilePublisher = editProfileUseCase.profile().filterValue().shared()

    override val title: VMDTextViewModel = VMDComponents.Text.withContent(i18N.get(KWordTranslation.EDIT_PROFILE_TITLE), cancellableManager)

    override val closeButton: VMDButtonViewModelImpl<VMDImageContent> = buttonWithImage(VMDGolfImageResource.NAV_CLOSE_ICON_LIGHT)

    /**
     * Rebuilds the content on every photo change: an empty Optional gives the placeholder, and any
     * Media gives image content.
     */
    override val profileImage = VMDButtonViewModelImpl<EditProfileImageContent>(cancellableManager, buildImagePlaceholder()).also {
        it.bindContent(photoMedia.map { media -> media.value?.let { media -> buildProfileImage(media) } ?: buildImagePlaceholder() })
    }

    override val firstNameTextField = GolfTextFieldViewModelImpl(cancellableManager).apply {
        label = VMDComponents.Text.withContent(i18N.get(KWordTranslation.EDIT_PROFILE_FIRSTNAME), cancellableManager)
        keyboardReturnKeyType = VMDKeyboardReturnKeyType.Default
        contentType = VMDTextContentType.GivenName
    }

    override val lastNameTextField = GolfTextFieldViewModelImpl(cancellableManager).apply {
        label = VMDComponents.Text.withContent(i18N.get(KWordTranslation.EDIT_PROFILE_LASTNAME), cancellableManager)
        keyboardReturnKeyType = VMDKeyboardReturnKeyType.Default
        contentType = VMDTextContentType.FamilyName
    }

    override val cityTextField = GolfTextFieldViewModelImpl(cancellableManager).apply {
        label = VMDComponents.Text.withContent(i18N.get(KWordTranslation.EDIT_PROFILE_CITY), cancellableManager)
        labelSecondary = VMDComponents.Text.withContent(i18N.get(KWordTranslation.EDIT_PROFILE_OPTIONAL), cancellableManager)
        keyboardReturnKeyType = VMDKeyboardReturnKeyType.Default
        contentType = VMDTextContentType.AddressCity
    }

    override val postalCodeField = GolfTextFieldViewModelImpl(cancellableManager).apply {
        label = VMDComponents.Text.withContent(i18N.get(KWordTranslation.EDIT_PROFILE_POSTAL_CODE), cancellableManager)
        keyboardReturnKeyType = VMDKeyboardReturnKeyType.Default
        contentType = VMDTextContentType.PostalCode

        // Caps typed input at six characters, so "H2X1Y4Z" becomes "H2X1Y4".
        transformText = { it.substring(0, it.length.coerceAtMost(6)) }

        // Shows a space after the third character ("H2X1Y4" displays as "H2X 1Y4"); unformatText
        // strips it again, so comparisons and validation see the code without the space.
        formatText = { if (it.length > 3) it.replaceRange(3, 3, " ") else it }
        unformatText = { it.replace(" ", "") }
    }

    override val profileVisibility = ProfileVisibilityOptionsViewModelImpl(i18N, cancellableManager)

    override val saveButton = VMDLoadingButtonViewModelImpl(
        cancellableManager,
        VMDTextImagePairContent(
            i18N.get(KWordTranslation.EDIT_PROFILE_SAVE_BUTTON),
            VMDGolfImageResource.EDIT_PROFILE_SAVE_ICON
        )
    )

    fun bind(navigationDelegate: () -> EditProfileNavigationDelegate?) {
        // first() means later profile updates never overwrite what the user is editing.
        profilePublisher.first().subscribe(cancellableManager) { profile ->
            initialValues = InitialValues(
                firstName = profile.firstName,
                lastName = profile.lastName,
                city = profile.city.orEmpty(),
                postalCode = profile.postalCode,
                profileVisibility = profile.profileVisibility,
                photoUrl = profile.photoUrl
            )
            // An existing photo URL becomes Remote media, which lets buildCurrentRequestBody tell
            // it apart from a newly picked Local photo.
            photoMedia.value = Optional(profile.photoUrl?.let { url -> Media.Remote(Media.Type.IMAGE, url, url) })

            firstNameTextField.text = initialValues?.firstName ?: ""
            lastNameTextField.text = initialValues?.lastName ?: ""
            cityTextField.text = initialValues?.city ?: ""
            postalCodeField.text = initialValues?.postalCode ?: ""
            // A missing visibility falls back to PUBLIC, the same default buildCurrentRequestBody
            // uses.
            profileVisibility.setSelectedVisibility(initialValues?.profileVisibility ?: MemberProfileVisibility.PUBLIC)
        }

        // Builds a request from the current fields and photo and compares it with the initial
        // values. Any difference, such as a newly picked local photo that gives a non-null
        // photoLocalPath, shows the discard dialog instead of going back.
        closeButton.setAction(photoMedia) { media ->
            val requestBody = buildCurrentRequestBody(photoMedia = media.value)
            val initialValues = initialValues

            if (initialValues != null && initialValues.isSame(requestBody)) {
                navigationDelegate()?.navigateBack()
            } else {
                navigationDelegate()?.showDialog(
                    DialogNavigationData(
                        style = DialogStyle.DEFAULT,
                        titleImage = GolfImageResource.DIALOG_INFO_ICON,
                        title = i18N.get(KWordTranslation.QUIT_WITHOUT_SAVING_CONFIRMATION_TITLE),
                        message = i18N.get(KWordTranslation.QUIT_WITHOUT_SAVING_CONFIRMATION_MESSAGE),
                        buttons = listOf(
                            DialogButton(
                                i18N.get(KWordTranslation.NO_BUTTON_LABEL)
                            ),
                            DialogButton(
                                i18N.get(KWordTranslation.LOSE_YOUR_MODIFICATIONS),
                                DialogButtonStyle.CLEAR,
                                actionId = QUIT_WITHOUT_SAVING
                            )
                        )
                    ).toJson()
                )
            }
        }

        // The delete option is offered only when some photo, remote or local, is currently set.
        profileImage.setAction(photoMedia) { media ->
            uiQueue.dispatch {
                showPhotoPickerOption(includeDelete = media.value != null, navigationDelegate = navigationDelegate)
            }
        }

        // Re-checked on each text change: a blank name shows its error, and a non-blank one clears
        // it.
        firstNameTextField.publisherForProperty(GolfTextFieldViewModel::text).subscribe(cancellableManager) {
            updateNotBlankField(firstNameTextField, KWordTranslation.INVALID_FIRST_NAME_ERROR)
        }

        lastNameTextField.publisherForProperty(GolfTextFieldViewModel::text).subscribe(cancellableManager) {
            updateNotBlankField(lastNameTextField, KWordTranslation.INVALID_LAST_NAME_ERROR)
        }

        // Empty text shows no error here, while isFormValid checks only isValidPostalCode.
        postalCodeField.publisherForProperty(GolfTextFieldViewModel::text).subscribe(cancellableManager) {
            updatePostalCodeState()
        }

        // isLoading is set to true before the save starts and set back to false on both the
        // success and the error path.
        saveButton.apply {
            bindEnabledToLoading()
            setAction(photoMedia) { media ->
                updatePostalCodeState()
                if (isFormValid()) {
                    val requestBody = buildCurrentRequestBody(photoMedia = media.value)
                    saveButton.isLoading = true
                    editProfileUseCase.save(requestBody)
                        .onSuccess {
                            // Result callbacks move onto uiQueue before touching analytics, button
                            // state or navigation.
                            uiQueue.dispatch {
                                AnalyticsConfiguration.analyticsManager.trackEvent(
                                    AnalyticsEvents.profileEdit,
                                    mapOf(
                                        "profilePictureAdded" to (media.value != null),
                                        "accountType" to requestBody.profileVisibility.toAnalyticsName()
                                    )
                                )
                                if (media.value != null) {
                                    AnalyticsConfiguration.analyticsManager.trackEvent(AnalyticsEvents.profilePictureChange, emptyMap())
                                }
                                saveButton.isLoading = false

                                // Asks for a follower review only when the visibility actually
                                // changed to FRIENDS_ONLY. For example, PUBLIC saved as
                                // FRIENDS_ONLY gives the review action, and FRIENDS_ONLY saved
                                // unchanged gives a plain success toast.
                                val action = if (initialValues?.profileVisibility != requestBody.profileVisibility && requestBody.profileVisibility == MemberProfileVisibility.FRIENDS_ONLY) {
                                    EditProfileBackDataAction.SHOW_TOAST_SUCCESS_AND_REVIEW_FOLLOWERS
                                } else {
                                    EditProfileBackDataAction.SHOW_TOAST_SUCCESS
                                }
                                // The outcome goes back as JSON under the "edit_profile_back_data"
                                // key, with the action and the success message.
                                navigationDelegate()?.navigateBack("edit_profile_back_data", EditProfileBackData(action, i18N.get(KWordTranslation.EDIT_PROFILE_SAVE_SUCCESS)).toJson(), handleAfterDismiss = true)
                            }
                        }
                        .onError {
                            uiQueue.dispatch {
                                saveButton.isLoading = false
                                navigationDelegate()?.showToast(i18N.get(KWordTranslation.EDIT_PROFILE_SAVE_ERROR_GENERIC), ToastStyle.ERROR)
                            }
                        }
                } else {
                    // An invalid form sends no request; the field error states set above point out
                    // what to correct.
                    navigationDelegate()?.showToast(i18N.get(KWordTranslation.EDIT_PROFILE_SAVE_FORM_ERROR), ToastStyle.ERROR)
                }
            }
        }
    }

    /**
     * The city is optional and not checked. The postal code must pass isValidPostalCode here, even
     * though the live check accepts empty text.
     */
    private fun isFormValid(): Boolean {
        return firstNameTextField.text.isNotBlank() &&
            lastNameTextField.text.isNotBlank() &&
            postalCodeField.text.isValidPostalCode()
    }

    /**
     * Clears the field's error when its text has any non-whitespace character, and otherwise shows
     * the translated error for the given key.
     */
    private fun updateNotBlankField(textFieldViewModel: GolfTextFieldViewModelImpl, errorKeyTranslation: KWordTranslation) {
        if (textFieldViewModel.text.isNotBlank()) {
            textFieldViewModel.resetField()
        } else {
            textFieldViewModel.setErrorState(i18N.get(errorKeyTranslation))
        }
    }

    /**
     * Empty text counts as acceptable while typing, so the field shows no error until something
     * invalid is entered.
     */
    private fun updatePostalCodeState() {
        if (postalCodeField.text.isEmpty() || postalCodeField.text.isValidPostalCode()) {
            postalCodeField.resetField()
        } else {
            postalCodeField.setErrorState(i18N.get(KWordTranslation.INVALID_POSTAL_CODE_ERROR))
        }
    }

    private fun buildImagePlaceholder() = EditProfileImageContent.Placeholder(
        VMDGolfImageResource.EDIT_PROFILE_PHOTO_ICON,
        i18N.get(KWordTranslation.EDIT_PROFILE_IMAGE_PLACEHOLDER_TITLE)
    )

    /**
     * Remote media gives a remote image view model and no path; Local media gives a file path and
     * no view model.
     */
    private fun buildProfileImage(media: Media): EditProfileImageContent.Image {
        val imageViewModel = (media as? Media.Remote)?.let { remote ->
            VMDComponents.Image.remote(remote.url, cancellableManager = cancellableManager)
        }

        val localImagePath = (media as? Media.Local)?.filePath

        return EditProfileImageContent.Image(
            imageViewModel,
            localImagePath,
            VMDGolfImageResource.EDIT_PROFILE_PHOTO_ICON
        )
    }

    /**
     * Clearing the photo makes buildCurrentRequestBody set removeCurrentProfilePicture whenever
     * the profile started with a photo URL.
     */
    fun deleteProfilePicture() {
        photoMedia.value = Optional(null)
    }

    /**
     * Visibility defaults to PUBLIC when none is selected. Only Local media supplies a path.
     * Removal is requested when a photo existed initially and the current media is no longer
     * Remote: a deleted photo or a newly picked local one gives true, and an untouched remote one
     * gives false. Without an initial URL it is always false.
     */
    private fun buildCurrentRequestBody(photoMedia: Media?): EditProfileUpdatedData {
        return EditProfileUpdatedData(
            firstName = firstNameTextField.text,
            lastName = lastNameTextField.text,
            city = cityTextField.text,
            postalCode = postalCodeField.text,
            profileVisibility = profileVisibility.selectedVisibilityPublisher.value ?: MemberProfileVisibility.PUBLIC,
            photoLocalPath = (photoMedia as? Media.Local)?.filePath,
            removeCurrentProfilePicture = initialValues?.photoUrl != null && photoMedia !is Media.Remote
        )
    }

    /**
     * The action sheet gets the destructive delete button when includeDelete is true, and null
     * otherwise.
     */
    private fun showPhotoPickerOption(includeDelete: Boolean, navigationDelegate: () -> EditProfileNavigationDelegate?) {
        navigationDelegate()?.showDialog(
            dialogFactory.addMediaActionSheet(
                if (includeDelete) {
                    DialogButton(
                        title = i18N.get(KWordTranslation.EDIT_PROFILE_DELETE_PICTURE_OPTION),
                        actionId = DELETE_PROFILE_PICTURE,
                        actionSheetStyle = ActionSheetStyle.DESTRUCTIVE
                    )
                } else {
                    null
                }
            ).toJson()
        )
    }

    /**
     * Replaces any current photo with Local media under a fresh UUID, so the next save sends this
     * path and the close check sees a change.
     */
    fun addProfileImage(path: String) {
        photoMedia.value = Optional(
            Media.Local(
                Media.Type.IMAGE,
                UUIDGenerator.generateUUID(),
                path
            )
        )
    }

    /**
     * Holds the form as first loaded. The city was stored with orEmpty, so a null city and an
     * empty city field compare as equal.
     */
    private data class InitialValues(
        val firstName: String,
        val lastName: String,
        val city: String,
        val postalCode: String,
        val profileVisibility: MemberProfileVisibility,
        val photoUrl: String?
    ) {
        /**
         * The photo counts as unchanged only when no local path is being uploaded and no removal
         * is requested; the remaining fields are compared exactly.
         */
        fun isSame(requestBody: EditProfileUpdatedData) =
            firstName == requestBody.firstName &&
                lastName == requestBody.lastName &&
                city == requestBody.city &&
                postalCode == requestBody.postalCode &&
                profileVisibility == requestBody.profileVisibility &&
                requestBody.photoLocalPath == null &&
                !requestBody.removeCurrentProfilePicture
    }
}
