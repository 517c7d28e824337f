/*
 * Names the three visual styles a dialog button can use.
 */
package ca.renbedor.app.viewmodels.dialog

enum class DialogButtonStyle {
    PRIMARY,
    DARK,
    CLEAR
}
