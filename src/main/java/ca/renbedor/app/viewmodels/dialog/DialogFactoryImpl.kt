/*
 * Builds each dialog by resolving translation keys through the injected I18N and pairing the texts
 * with an icon, a dialog style and buttons. Each call returns a new DialogNavigationData. Buttons
 * that stand for a choice carry a DialogFactory action id. Cancel and OK buttons are built without
 * one. Texts are looked up on every call and never cached here.
 */
package ca.renbedor.app.viewmodels.dialog

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfImageResource
import com.dralanor.trikot.kword.I18N

class DialogFactoryImpl(private val i18N: I18N) : DialogFactory {
    override fun addMediaActionSheet(extraButton: DialogButton?): DialogNavigationData {
        // A mutable list, so an optional extra button can be inserted. The list order is camera,
        // gallery, cancel.
        val buttons = mutableListOf(
            DialogButton(
                title = i18N.get(KWordTranslation.ADD_PHOTO_FROM_CAMERA),
                actionId = DialogFactory.ADD_PHOTO_FROM_CAMERA,
                actionSheetStyle = ActionSheetStyle.DEFAULT
            ),
            DialogButton(
                title = i18N.get(KWordTranslation.ADD_MEDIA_FROM_GALLERY),
                actionId = DialogFactory.ADD_MEDIA_FROM_GALLERY,
                actionSheetStyle = ActionSheetStyle.DEFAULT
            ),
            DialogButton(
                title = i18N.get(KWordTranslation.GENERIC_CANCEL),
                actionSheetStyle = ActionSheetStyle.CANCEL
            )
        )
        // Index 0 puts the extra button first, giving extra, camera, gallery, cancel. With null,
        // the three buttons stay as they are.
        extraButton?.let { buttons.add(0, it) }

        // An action sheet built here has no title, message or image. It carries only the buttons.
        return DialogNavigationData(
            style = DialogStyle.ACTION_SHEET,
            titleImage = null,
            title = null,
            message = null,
            buttons = buttons
        )
    }

    /**
     * Title and message come from the caller's keys, so one method serves any settings prompt. The
     * cancel button uses the CLEAR style and has no action id.
     */
    override fun applicationSettingsDialog(titleKey: KWordTranslation, messageKey: KWordTranslation): DialogNavigationData {
        return DialogNavigationData(
            style = DialogStyle.DEFAULT,
            title = i18N.get(titleKey),
            message = i18N.get(messageKey),
            titleImage = GolfImageResource.DIALOG_INFO_ICON,
            buttons = listOf(
                DialogButton(
                    title = i18N.get(KWordTranslation.OPEN_APPLICATION_SETTINGS_DIALOG_BUTTON),
                    actionId = DialogFactory.OPEN_APPLICATION_SETTING,
                ),
                DialogButton(
                    title = i18N.get(KWordTranslation.GENERIC_CANCEL),
                    buttonStyle = DialogButtonStyle.CLEAR,
                )
            )
        )
    }

    /**
     * Only a confirm button carrying DELETE_MEDIA is built. No cancel button is added here.
     */
    override fun deleteMediaDialog() = DialogNavigationData(
        style = DialogStyle.DEFAULT,
        titleImage = GolfImageResource.TRASH_ICON_BG,
        title = i18N.get(KWordTranslation.DELETE_MEDIA_TITLE),
        message = i18N.get(KWordTranslation.DELETE_MEDIA_MESSAGE),
        buttons = listOf(
            DialogButton(
                title = i18N.get(KWordTranslation.GENERIC_CONFIRM),
                actionId = DialogFactory.DELETE_MEDIA
            )
        )
    )

    /**
     * Same layout as deleteMediaDialog, with the post texts and the DELETE_POST action id.
     */
    override fun deletePostDialog() = DialogNavigationData(
        style = DialogStyle.DEFAULT,
        titleImage = GolfImageResource.TRASH_ICON_BG,
        title = i18N.get(KWordTranslation.DELETE_POST_TITLE),
        message = i18N.get(KWordTranslation.DELETE_POST_MESSAGE),
        buttons = listOf(
            DialogButton(
                title = i18N.get(KWordTranslation.GENERIC_CONFIRM),
                actionId = DialogFactory.DELETE_POST
            )
        )
    )

    /**
     * Title and button label are used as passed, without an i18N lookup, so callers supply text
     * that is already translated. There is no message.
     */
    override fun confirmationDialog(
        icon: GolfImageResource,
        title: String,
        buttonLabel: String
    )= DialogNavigationData(
        style = DialogStyle.DEFAULT,
        titleImage = icon,
        title = title,
        message = null,
        buttons = listOf(
            DialogButton(
                title = buttonLabel,
                actionId = DialogFactory.CONFIRM_DIALOG_OK,
            )
        )
    )

    /**
     * The message is built with i18N.t from the missing-hole count and a hole_numbers argument.
     * For example, [3, 7] passes 2 and "3, 7". The edit button returns EDIT_ROUND, and the dark
     * post-anyway button returns SUBMIT_ROUND.
     */
    override fun incompleteRoundDialogStrokePlaySubmittable(missingHoleNumbers: List<Int>) =
        DialogNavigationData(
            style = DialogStyle.DEFAULT,
            titleImage = GolfImageResource.DIALOG_INFO_ICON,
            title = i18N.get(KWordTranslation.ROUND_SUMMARY_NOT_FINISHED_TITLE),
            message = i18N.t(KWordTranslation.ROUND_SUMMARY_STOKE_PLAY_INCOMPLETE_MESSAGE, missingHoleNumbers.size, "hole_numbers" to missingHoleNumbers.joinToString(", ")),
            buttons = listOf(
                DialogButton(
                    i18N.get(KWordTranslation.ROUND_SUMMARY_STOKE_PLAY_EDIT_ROUND),
                    actionId = DialogFactory.EDIT_ROUND,
                    buttonIcon = GolfImageResource.BUTTON_EDIT_RED
                ),
                DialogButton(
                    i18N.get(KWordTranslation.ROUND_SUMMARY_STOKE_PLAY_POST_ANYWAYS),
                    actionId = DialogFactory.SUBMIT_ROUND,
                    buttonStyle = DialogButtonStyle.DARK,
                    buttonIcon = GolfImageResource.BUTTON_ARROW_BLACK
                )
            )
        )

    /**
     * The MANY key is chosen only when more than one hole is missing. Otherwise, including an
     * empty list, the ONE key is used. For [2, 5, 9], hole_numbers is "2, 5, 9". A single OK
     * button with no action id is offered.
     */
    override fun incompleteRoundDialogStrokePlay(missingHoleNumbers: List<Int>) =
        DialogNavigationData(
            style = DialogStyle.DEFAULT,
            titleImage = GolfImageResource.DIALOG_INFO_ICON,
            title = i18N.get(KWordTranslation.ROUND_SUMMARY_NOT_FINISHED_TITLE),
            message = i18N.t(
                if (missingHoleNumbers.size > 1)
                    KWordTranslation.ROUND_SUMMARY_NOT_FINISHED_MESSAGE_MANY
                else
                    KWordTranslation.ROUND_SUMMARY_NOT_FINISHED_MESSAGE_ONE,
                "hole_numbers" to missingHoleNumbers.joinToString(", ")),
            buttons = listOf(
                DialogButton(i18N.get(KWordTranslation.GENERIC_OK))
            )
        )
}
