/*
 * Holds the text and image shown for one player during match play setup, built from a round member
 * plus an optional tee.
 */
package ca.renbedor.app.usecase.game

import ca.renbedor.app.usecase.score.holebyhole.StartRoundMember
import ca.renbedor.app.usecase.score.holebyhole.StartRoundTeeViewData
import ca.renbedor.app.usecase.score.summary.scoresummary.buildTeeInfo
import com.dralanor.trikot.kword.I18N

data class MatchPlayPlayerSetupViewData(
    val id: String,
    val imageUrl: String? = null,
    val fullName: String,
    val initials: String,
    val teeInfo: String? = null,
    val location: String? = null
) {
    companion object {
        /**
         * The id comes from the caller, not from the member. Tee info stays null when no tee is
         * given; otherwise it is formatted from the tee's name and length.
         */
        fun fromRoundMember(
            i18N: I18N,
            roundMember: StartRoundMember,
            teeInfo: StartRoundTeeViewData?,
            id: String
        ) = MatchPlayPlayerSetupViewData(
                id = id,
                imageUrl = roundMember.image,
                fullName = roundMember.fullName,
                initials = roundMember.initials,
                teeInfo = teeInfo?.let { buildTeeInfo(i18N, it.name, it.length) },
                location = roundMember.location
            )
    }
}
