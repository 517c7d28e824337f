/*
 * Holds one player chosen for a round: either a registered member, or an anonymous entry with only
 * a name and an optional email. Display names come from whichever of the two is present. The
 * companion builders decide which kind is created, and the tee is set later through
 * withUpdatedTeeId.
 */
package ca.renbedor.app.usecase.score.holebyhole

import ca.renbedor.app.helper.extensions.nullIfBlank
import ca.renbedor.app.helper.formatter.Initials
import ca.renbedor.app.helper.uuid.UUIDGenerator
import ca.renbedor.app.usecase.member.MemberViewData
import kotlinx.serialization.Serializable

@Serializable
data class StartRoundPlayerViewData(
    val uniqueId: String,
    val member: StartRoundMember?,
    val anonymousPlayerName: String?,
    val anonymousPlayerEmail: String?,
    val teeId: Int?,
) {
    val fullName: String
        get() = member?.fullName ?: anonymousPlayerName ?: ""

    /**
     * For an anonymous player, the first name is the text before the first space, so "Ann Lee"
     * gives "Ann" and a single word is returned whole. With neither a member nor a name, it is
     * empty.
     */
    val firstName: String
        get() = member?.firstName ?: anonymousPlayerName?.substringBefore(" ") ?: ""

    val initials: String
        get() = member?.initials ?: anonymousPlayerName?.let { Initials.initials(it) } ?: ""

    fun withUpdatedTeeId(teeId: Int): StartRoundPlayerViewData {
        return copy(
            teeId = teeId
        )
    }

    companion object {
        fun buildScoreMember(
            scoreMember: StartRoundMember
        ) = StartRoundPlayerViewData(
            uniqueId = scoreMember.renbeDorCardId,
            member = scoreMember,
            anonymousPlayerName = null,
            anonymousPlayerEmail = null,
            teeId = null,
        )

        fun buildFromMemberViewData(
            memberViewData: MemberViewData
        ) = StartRoundPlayerViewData(
            uniqueId = memberViewData.renbeDorCardId,
            member = StartRoundMember.fromMemberViewData(memberViewData),
            anonymousPlayerName = null,
            anonymousPlayerEmail = null,
            teeId = null,
        )

        /**
         * Anonymous players have no card id, so a fresh UUID keeps them distinct in the list,
         * while members built by the other builders use their card id.
         */
        fun buildAnonymous(anonymousPlayerName: String, anonymousPlayerEmail: String? = null) = StartRoundPlayerViewData(
            uniqueId = UUIDGenerator.generateUUID(),
            member = null,
            anonymousPlayerName = anonymousPlayerName,
            anonymousPlayerEmail = anonymousPlayerEmail.nullIfBlank(),
            teeId = null,
        )
    }
}
