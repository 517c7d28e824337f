/*
 * Five dialog presentation kinds, serialized by name inside DialogNavigationData.
 */
package ca.renbedor.app.viewmodels.dialog

enum class DialogStyle {
    DEFAULT,
    PICKER,
    PROMOTIONAL,
    HELP,
    ACTION_SHEET
}
