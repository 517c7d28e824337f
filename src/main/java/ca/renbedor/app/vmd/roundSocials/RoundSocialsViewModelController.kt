/*
 * Wires a round-socials view model to the current navigation delegate and turns string keys
 * returned by other screens and dialogs into view-model or navigation calls. The view model is
 * built once from the navigation data and the controller's cancellable manager, and each forwarded
 * call passes the delegate, which may be null. Camera and gallery requests go through permission
 * helpers first.
 */
package ca.renbedor.app.vmd.roundSocials

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.repository.LocalMedia
import ca.renbedor.app.service.PermissionService
import ca.renbedor.app.viewmodels.common.MediaNavigationHelpers
import ca.renbedor.app.viewmodels.dialog.DialogFactory
import ca.renbedor.app.vmd.common.VMDBaseViewModelController
import ca.renbedor.app.vmd.factory.VMDViewModelFactory
import com.dralanor.trikot.viewmodels.declarative.utilities.VMDDispatchQueues
import kotlinx.coroutines.CoroutineScope

class RoundSocialsViewModelController(
    viewModelFactory: VMDViewModelFactory,
    private val dialogFactory: DialogFactory,
    private val permissionService: PermissionService,

    navigationData: RoundSocialsNavigationData,
    viewModelScope: CoroutineScope
) : VMDBaseViewModelController<RoundSocialsViewModel, RoundSocialsNavigationDelegate>() {

    /**
     * Built during construction, after the base controller's own initialization, so
     * cancellableManager is already available here.
     */
    override val viewModel =
        viewModelFactory.createRoundSocials(navigationData, cancellableManager, viewModelScope)

    /**
     * A lambda is passed rather than a value, so each call of it reads navigationDelegate as it is
     * at that moment.
     */
    init {
        viewModel.bind {
            navigationDelegate
        }
    }

    fun startProcessingMedia() {
        viewModel.startProcessingMedias()
    }

    fun processingMediaError() {
        viewModel.processingMediaError(navigationDelegate)
    }

    fun addMedias(medias: List<LocalMedia>) {
        viewModel.addMedias(medias, navigationDelegate)
    }

    /**
     * Each of the three report keys passes its matching translation constant to validateReport; a
     * null or unlisted key does nothing.
     */
    override fun handleBackData(key: String?, serializedData: String?) {
        when (key) {
            "REPORT_OPTION_1" ->
                viewModel.validateReport(
                    KWordTranslation.BOTTOM_SHEET_REPORT_OPTION_1,
                    navigationDelegate
                )

            "REPORT_OPTION_2" ->
                viewModel.validateReport(
                    KWordTranslation.BOTTOM_SHEET_REPORT_OPTION_2,
                    navigationDelegate
                )

            "REPORT_OPTION_3" ->
                viewModel.validateReport(
                    KWordTranslation.BOTTOM_SHEET_REPORT_OPTION_3,
                    navigationDelegate
                )

            "DELETE_COMMENT" -> {
                viewModel.deleteCommentConfirmed(navigationDelegate)
            }
        }
    }

    /**
     * Unlisted or null ids do nothing; CONFIRM_DIALOG_OK submits the report through doReport, and
     * the camera and gallery ids go through the permission checks below.
     */
    override fun handleDialogAction(actionId: String?, newState: Boolean?) {
        when (actionId) {
            "ADD_PHOTO_FROM_CAMERA" ->
                takePictureAction()

            "ADD_MEDIA_FROM_GALLERY" ->
                openMediaLibraryAction()

            "OPEN_APPLICATION_SETTING" ->
                navigationDelegate?.navigateToApplicationSetting()

            "CONFIRM_DIALOG_OK" ->
                viewModel.doReport(navigationDelegate)

            "DELETE_MEDIA" -> {
                viewModel.deleteMediaConfirmed(navigationDelegate)
            }
            "DELETE_POST" ->
                viewModel.deletePost(navigationDelegate)
        }
    }

    /**
     * Lets the helper choose between opening the camera and showing a dialog built by
     * dialogFactory; both callbacks go through the delegate and do nothing when it is null.
     */
    private fun takePictureAction() {
        MediaNavigationHelpers.openCameraOrSettings(
            permissionService = permissionService,
            dialogFactory = dialogFactory,
            uiQueue = VMDDispatchQueues.uiQueue,
            openCamera = {
                navigationDelegate?.navigateToTakePicture()
            },
            showDialog = { dialogModel ->
                navigationDelegate?.showDialog(dialogModel)
            })
    }

    /**
     * Same pattern as takePictureAction for the photo library, ending in navigateToMediaGallery or
     * a dialog.
     */
    private fun openMediaLibraryAction() {
        MediaNavigationHelpers.openPhotoLibraryOrSettings(
            permissionService = permissionService,
            dialogFactory = dialogFactory,
            uiQueue = VMDDispatchQueues.uiQueue,
            openPhotoGallery = {
                navigationDelegate?.navigateToMediaGallery()
            },
            showDialog = { dialogModel ->
                navigationDelegate?.showDialog(dialogModel)
            })
    }
}
