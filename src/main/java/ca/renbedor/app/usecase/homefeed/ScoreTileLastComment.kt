/*
 * Immutable value holding a message with its golfer's name, initials and optional image URL.
 */
package ca.renbedor.app.usecase.homefeed

data class ScoreTileLastComment(
    val golferImageUrl: String?,
    val golferInitials: String,
    val golferName: String,
    val message: String
)
