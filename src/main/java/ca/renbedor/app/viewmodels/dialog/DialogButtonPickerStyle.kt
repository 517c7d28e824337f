/*
 * Names the three ways a dialog can let users pick options.
 */
package ca.renbedor.app.viewmodels.dialog

enum class DialogButtonPickerStyle {
    SINGLE_CHOICE,
    MULTIPLE_CHOICE_SWITCH,
    MULTIPLE_CHOICE_CHECKBOX
}
