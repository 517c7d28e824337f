/*
 * Actions a profile screen can offer on a member profile.
 */
package ca.renbedor.app.usecase.profile

enum class ProfileActionType {
    EDIT,
    FOLLOW,
    FOLLOW_BACK,
    UN_FOLLOW,
    REQUEST,
    CANCEL_REQUEST,
    PENDING_REQUEST,
}
