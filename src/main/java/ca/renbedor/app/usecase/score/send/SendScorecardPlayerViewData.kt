package ca.renbedor.app.usecase.score.send

/**
 * A player the scorecard goes to; a player without a member account is reached at the email typed
 * for them.
 */
data class SendScorecardPlayerViewData(
    val id: String,
    val imageUrl: String?,
    val initials: String,
    val name: String,
    val teeInfo: String,
    val hasAccount: Boolean,
    val email: String?
) {
    val isAnonymous: Boolean
        get() = !hasAccount
}
