/*
 * Whether a yes/no button is only shown or can be changed.
 */
package ca.renbedor.app.viewmodels.common

enum class YesNoButtonStyle {
    READ_ONLY,
    EDITABLE
}
