/*
 * Membership kinds, each tied to the string that MembershipTypeSerializer reads and writes.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

@Serializable(with = MembershipTypeSerializer::class)
enum class MembershipType(val value: String) {
    FULL("FullMembership"),
    TRIAL_MEMBER_WITH_GAME_TRACKER("TrialMemberWithGametracker");
}
