/*
 * Row data for one recipient of a sent scorecard, with its text ready for display.
 */
package ca.renbedor.app.usecase.score.send

/**
 * A player the scorecard goes to; a player without a member account is reached at the email typed
 * for them.
 */
data class SendScorecardPlayerViewData(
    val id: String,
    val avatarUrl: String?,
    val initial: String,
    val name: String,
    val teeInfo: String,
    val isMember: Boolean,
    val email: String?
) {
    /**
     * Always the opposite of isMember, computed on each read.
     */
    val isAnonymous: Boolean
        get() = !isMember
}
