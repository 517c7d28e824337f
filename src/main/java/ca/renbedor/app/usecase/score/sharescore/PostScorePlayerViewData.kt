/*
 * Holds the sharing player's id, name, initials and optional image URL.
 */
package ca.renbedor.app.usecase.score.sharescore

data class PostScorePlayerViewData(
    val uniqueId: String,
    val name: String,
    val initials: String,
    val imageUrl: String?
)
