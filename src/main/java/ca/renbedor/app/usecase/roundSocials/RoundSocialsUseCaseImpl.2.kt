package ca.renbedor.app.usecase.roundSocials

import ca.renbedor.app.extensions.beautiful
import ca.renbedor.app.helper.formatter.FullName
import ca.renbedor.app.helper.formatter.Initials
import ca.renbedor.app.model.HomeFeedComment
import ca.renbedor.app.model.ScoreDetails
import ca.renbedor.app.usecase.profile.scoreHistory.UserType

import com.dralanor.trikot.kword.I18N
import com.soywiz.klock.DateTime

/**
 * Builds the tee line from holes played and tee name, e.g. "18 holes (12) | Blue", or just one
 * part when the other is missing; yields an empty string when both are absent.
 */
@Suppress("KotlinDocMissingName")
private fun ScoreDetails.toTeeInfo(i18N: I18N): String =
    (holesPlayed?.displayValue(i18N)
        ?.let { holeLbl ->
            incompleteRoundHoleCount?.let { "$holeLbl ($it)" } ?: holeLbl
        } ?: "")
        .let { holeLbl ->
            if (teeName != null) {
                // A blank hole label drops the separator so no leading " | " appears.
                if (holeLbl.isBlank()) teeName
                else "$holeLbl | $teeName"
            } else {
                holeLbl
            }
        }

/**
 * Maps a feed comment for display; the author is the current user only when card ids match
 * exactly.
 */
@Suppress("KotlinDocMissingName")
fun HomeFeedComment.toViewData(loggedUserCardId: String, i18N: I18N): RoundCommentViewData {
    return RoundCommentViewData(
        id = id.toString(),
        message = message,
        createdAt = (DateTime.now() - createAt).beautiful(i18N),
        golfer = RoundGolferViewData(
            userType = if (loggedUserCardId == memberCardId) UserType.Current else UserType.Other(memberCardId),
            profileImageUrl = urlProfileImage,
            initials = Initials.initials(firstName, lastName),
            cleanedName = FullName.fullName(firstName, lastName),
        ),
    )
}
