/*
 * View data for one player's header, built from a HoleScoreMember plus an advanced-stats flag.
 */
package ca.renbedor.app.usecase.score.holebyhole

import ca.renbedor.app.model.HoleScoreMember

data class HoleByHoleMemberViewData(
    val initials: String,
    val name: String,
    val imageUrl: String?,
    val location: String?,
    val hasAdvancedStats: Boolean
) {
    companion object {
        /**
         * Copies initials, full name, image and location in constructor order; hasAdvancedStats
         * comes from the caller, not from the member.
         */
        fun fromHoleScoreMember(member: HoleScoreMember, hasAdvancedStats: Boolean)
                = HoleByHoleMemberViewData(
            member.initials,
            member.fullName,
            member.image,
            member.location,
            hasAdvancedStats
        )
    }
}
