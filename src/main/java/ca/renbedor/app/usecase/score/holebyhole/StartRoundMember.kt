/*
 * Carries one golfer chosen for a hole-by-hole round, in a serializable form. The companion builds
 * it from a Member or from MemberViewData, and toMember turns it into the HoleScoreMember kept
 * with the round's score. Only renbeDorCardId is required; other fields default to null, or to
 * false for isMember. Gender and isMember stay here and are not passed on to HoleScoreMember.
 */
package ca.renbedor.app.usecase.score.holebyhole

import ca.renbedor.app.helper.formatter.FullName
import ca.renbedor.app.helper.formatter.Initials
import ca.renbedor.app.model.Gender
import ca.renbedor.app.model.HoleScoreMember
import ca.renbedor.app.model.Member
import ca.renbedor.app.usecase.member.MemberViewData
import kotlinx.serialization.Serializable

/**
 * A member chosen to play a hole-by-hole round; handicap is the handicap index as displayed.
 */
@Serializable
data class StartRoundMember(
    val renbeDorCardId: String,
    val networkId: Int? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val image: String? = null,
    val location: String? = null,
    val handicap: String? = null,
    val email: String? = null,
    val gender: Gender? = null,
    val isMember: Boolean = false
) {
    /**
     * Computed from the name fields on each read; having no backing field, it is not part of the
     * serialized form.
     */
    val fullName: String
        get() = FullName.fullName(firstName, lastName)

    /**
     * Computed like fullName and likewise not serialized.
     */
    val initials: String
        get() = Initials.initials(firstName, lastName)

    /**
     * The player of the round's score as it is stored.
     */
    fun toMember(): HoleScoreMember = HoleScoreMember(
        renbeDorCardId = renbeDorCardId,
        networkId = networkId,
        image = image,
        firstName = firstName,
        lastName = lastName,
        handicap = handicap,
        location = location,
        email = email
    )

    companion object {
        // imagePath becomes image and displayHandicap becomes handicap, so the handicap is kept as
        // display text.
        fun fromMember(member: Member) = StartRoundMember(
            renbeDorCardId = member.renbeDorCardId,
            networkId = member.networkId,
            firstName = member.firstName,
            lastName = member.lastName,
            image = member.imagePath,
            location = member.location,
            handicap = member.displayHandicap,
            email = member.email,
            gender = member.gender,
            isMember = member.isMember
        )

        // The view data gives no network id, so networkId stays null for golfers picked this way.
        fun fromMemberViewData(memberViewData: MemberViewData) = StartRoundMember(
            renbeDorCardId = memberViewData.renbeDorCardId,
            firstName = memberViewData.firstName,
            lastName = memberViewData.lastName,
            image = memberViewData.imageUrl,
            location = memberViewData.location,
            handicap = memberViewData.handicap,
            email = memberViewData.email,
            gender = memberViewData.gender,
            isMember = memberViewData.isMember
        )
    }
}
