/*
 * Pairs one MemberScoreHistory with a showCompleted flag, and can rebuild the pair around an
 * updated entry.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

@Serializable
data class MemberScoreHistoryShowCompleted(
    val memberScoreHistory: MemberScoreHistory,
    val showCompleted: Boolean
) {
    /**
     * Returns a new instance with the flag carried over unchanged.
     */
    fun withMemberScoreHistoryUpdate(updatedMemberScoreHistory: MemberScoreHistory): MemberScoreHistoryShowCompleted {
        return MemberScoreHistoryShowCompleted(updatedMemberScoreHistory, this.showCompleted)
    }

    /**
     * True only when the wrapped entry has a non-null id.
     */
    fun includedInHandicapScore(): Boolean {
        return this.memberScoreHistory.id != null
    }
}
