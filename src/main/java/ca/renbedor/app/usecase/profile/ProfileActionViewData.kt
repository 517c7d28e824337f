/*
 * Pairs a member card id with its profile action and loading flag.
 */
package ca.renbedor.app.usecase.profile

data class ProfileActionViewData(
    val memberCardId: String?,
    val actionType: ProfileActionType,
    val actionIsLoading: Boolean
)
