/*
 * Lists the two placements a dialog's close button can take.
 */
package ca.renbedor.app.viewmodels.dialog

enum class DialogCloseButtonStyle {
    X_TOP_RIGHT,
    NORMAL_BOTTOM_CENTER
}
