/*
 * Lists the three outcomes that LikeRepository.currentUserAdjustedLike can report for the current
 * user.
 */
package ca.renbedor.app.repository

enum class LikeAdjustment {
    UNLIKE, LIKE, NOTHING
}
