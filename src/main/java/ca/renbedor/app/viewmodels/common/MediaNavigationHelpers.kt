/*
 * Opens the photo library or the camera once the matching permission is granted, and otherwise
 * asks the caller to show a dialog that points to the application settings. Both functions request
 * the permission and, on success, dispatch onto uiQueue, so the opener or the dialog callback runs
 * there. DialogFactory builds the dialog from localized title and message keys, and the dialog is
 * handed over as JSON.
 */
package ca.renbedor.app.viewmodels.common

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.service.PermissionService
import ca.renbedor.app.service.PermissionState
import ca.renbedor.app.service.PermissionType
import ca.renbedor.app.viewmodels.dialog.DialogFactory
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue

object MediaNavigationHelpers {

    fun openPhotoLibraryOrSettings(
        permissionService: PermissionService,
        dialogFactory: DialogFactory,
        uiQueue: TrikotDispatchQueue,
        openPhotoGallery: () -> Unit,
        showDialog: (String) -> Unit
    ) {
        // Only onSuccess is observed, so a failed permission request triggers neither callback
        // here.
        permissionService.requestPermission(PermissionType.PHOTO_LIBRARY).onSuccess { permissionState ->
            uiQueue.dispatch {
                // Any state other than GRANTED leads to the settings dialog.
                if (permissionState == PermissionState.GRANTED) {
                    openPhotoGallery()
                } else {
                    showDialog(dialogFactory.applicationSettingsDialog(
                        titleKey = KWordTranslation.NO_PHOTO_LIBRARY_ACCESS_DIALOG_TITLE,
                        messageKey = KWordTranslation.NO_PHOTO_LIBRARY_ACCESS_DIALOG_MESSAGE,
                    ).toJson())
                }
            }
        }
    }

    fun openCameraOrSettings(
        permissionService: PermissionService,
        dialogFactory: DialogFactory,
        uiQueue: TrikotDispatchQueue,
        openCamera: () -> Unit,
        showDialog: (String) -> Unit
    ) {
        // Follows the same flow as the photo library helper, with the camera permission and the
        // camera dialog texts.
        permissionService.requestPermission(PermissionType.CAMERA).onSuccess { permissionState ->
            uiQueue.dispatch {
                if (permissionState == PermissionState.GRANTED) {
                    openCamera()
                } else {
                    showDialog(
                        dialogFactory.applicationSettingsDialog(
                            titleKey = KWordTranslation.NO_CAMERA_ACCESS_DIALOG_TITLE,
                            messageKey = KWordTranslation.NO_CAMERA_ACCESS_DIALOG_MESSAGE,
                        ).toJson()
                    )
                }
            }
        }
    }
}
