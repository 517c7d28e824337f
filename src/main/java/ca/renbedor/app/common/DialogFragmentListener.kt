/*
 * Declares the two ways a dialog reports back to the screen that opened it; both the key and the
 * data may be null.
 */
package ca.renbedor.app.common

import ca.renbedor.app.viewmodels.dialog.DialogButton

/**
 * A screen that opens a dialog and hears from it: the button the user tapped, or the data the
 * dialog hands back when it closes.
 */
interface DialogFragmentListener {
    fun handleActionFromDialog(dialogButton: DialogButton)
    fun handleBackDataFromDialog(serializedDataKey: String?, serializedData: String?)
}
