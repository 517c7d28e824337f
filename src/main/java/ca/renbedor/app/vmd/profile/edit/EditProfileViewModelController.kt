/*
 * Screen controller that creates the edit profile view model, binds it to the navigation delegate
 * and turns dialog action ids into camera, gallery, settings, delete or back navigation. Camera
 * and gallery requests go through MediaNavigationHelpers, which get the permission service, dialog
 * factory and UI queue. Image paths and image errors come in from outside through public methods.
 */
package ca.renbedor.app.vmd.profile.edit

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.service.PermissionService
import ca.renbedor.app.viewmodels.base.ToastStyle
import ca.renbedor.app.viewmodels.common.MediaNavigationHelpers
import ca.renbedor.app.viewmodels.dialog.DialogFactory
import ca.renbedor.app.vmd.common.VMDBaseViewModelController
import ca.renbedor.app.vmd.factory.VMDViewModelFactory

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N

class EditProfileViewModelController(
    private val i18N: I18N,
    private val permissionService: PermissionService,
    private val dialogFactory: DialogFactory,
    private val uiQueue: TrikotDispatchQueue,
    viewModelFactory: VMDViewModelFactory
) : VMDBaseViewModelController<EditProfileViewModel, EditProfileNavigationDelegate>() {

    /**
     * The controller's cancellableManager is handed to the factory, so the view model's work is
     * tied to that manager.
     */
    override val viewModel = viewModelFactory.createEditProfile(cancellableManager)

    override fun onCreate() {
        super.onCreate()

        // A lambda is passed instead of the delegate itself, so the current navigationDelegate is
        // read each time the view model calls it.
        viewModel.bind {
            navigationDelegate
        }
    }

    /**
     * A null or unrecognized actionId matches no branch and does nothing. The navigation branches
     * are skipped silently while navigationDelegate is null.
     */
    override fun handleDialogAction(actionId: String?, newState: Boolean?) {
        when(actionId) {
            "OPEN_APPLICATION_SETTING" -> navigationDelegate?.openApplicationSetting()
            "ADD_PHOTO_FROM_CAMERA" -> takePictureAction()
            "ADD_MEDIA_FROM_GALLERY" -> openPhotoLibraryAction()
            "DELETE_PROFILE_PICTURE" -> viewModel.deleteProfilePicture()
            "QUIT_WITHOUT_SAVING" -> navigationDelegate?.navigateBack()
        }
    }

    /**
     * The first callback opens the camera and the second shows whatever dialog the helper builds,
     * both through the delegate if one is set.
     */
    private fun takePictureAction() {
        MediaNavigationHelpers.openCameraOrSettings(
            permissionService,
            dialogFactory,
            uiQueue,
            { navigationDelegate?.navigateToCamera() },
            { navigationDelegate?.showDialog(it) }
        )
    }

    /**
     * Same flow as takePictureAction, but the success callback opens the photo gallery.
     */
    private fun openPhotoLibraryAction() {
        MediaNavigationHelpers.openPhotoLibraryOrSettings(
            permissionService,
            dialogFactory,
            uiQueue,
            { navigationDelegate?.navigateToPhotoGallery() },
            { navigationDelegate?.showDialog(it) }
        )
    }

    /**
     * Forwards the path unchanged to the view model.
     */
    fun addProfileImage(path: String) {
        viewModel.addProfileImage(path)
    }

    /**
     * Reports a failed image add with a localized error toast.
     */
    fun addProfileImageError() {
        navigationDelegate?.showToast(
            i18N[KWordTranslation.EDIT_PROFILE_ADD_PROFILE_PICTURE_ERROR],
            ToastStyle.ERROR
        )
    }
}
