/*
 * Declares a factory for common dialogs, each returned as a DialogNavigationData that describes
 * style, texts, image and buttons. The companion constants are action ids set on buttons, so the
 * code handling a press can match the pressed button's id to the action it offered.
 */
package ca.renbedor.app.viewmodels.dialog

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfImageResource

/**
 * A helper for common dialogs
 */
interface DialogFactory {
    /**
     * Plain strings, so a handler compares a pressed button's action id against these values.
     */
    companion object {
        const val ADD_PHOTO_FROM_CAMERA = "ADD_PHOTO_FROM_CAMERA"
        const val ADD_MEDIA_FROM_GALLERY = "ADD_MEDIA_FROM_GALLERY"
        const val OPEN_APPLICATION_SETTING = "OPEN_APPLICATION_SETTING"
        const val DELETE_MEDIA = "DELETE_MEDIA"
        const val DELETE_POST = "DELETE_POST"
        const val CONFIRM_DIALOG_OK = "CONFIRM_DIALOG_OK"

        const val EDIT_ROUND = "EDIT_ROUND"
        const val SUBMIT_ROUND = "SUBMIT_ROUND"
    }

    /**
     * When given, extraButton is placed ahead of the camera, gallery and cancel buttons.
     */
    fun addMediaActionSheet(extraButton: DialogButton? = null): DialogNavigationData
    fun applicationSettingsDialog(titleKey: KWordTranslation, messageKey: KWordTranslation): DialogNavigationData
    fun deleteMediaDialog(): DialogNavigationData
    fun deletePostDialog(): DialogNavigationData
    fun confirmationDialog(icon: GolfImageResource, title: String, buttonLabel: String): DialogNavigationData

    fun incompleteRoundDialogStrokePlaySubmittable(missingHoleNumbers: List<Int>): DialogNavigationData
    fun incompleteRoundDialogStrokePlay(missingHoleNumbers: List<Int>): DialogNavigationData
}
