/*
 * Actions an EditProfileBackData can carry, serialized by these exact entry names.
 */
package ca.renbedor.app.model

enum class EditProfileBackDataAction {
    SHOW_TOAST_SUCCESS,
    SHOW_TOAST_SUCCESS_AND_REVIEW_FOLLOWERS,
}
