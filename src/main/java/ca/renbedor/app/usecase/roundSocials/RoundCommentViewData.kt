/*
 * One comment ready for display, with its date as text and its author.
 */
package ca.renbedor.app.usecase.roundSocials

data class RoundCommentViewData(
    val uniqueId: String,
    val message: String,
    val date: String,
    val golfer: RoundGolferViewData
)
