/*
 * Lists the three styles an action sheet button can take.
 */
package ca.renbedor.app.viewmodels.dialog

enum class ActionSheetStyle {
    DEFAULT,
    DESTRUCTIVE,
    CANCEL
}
