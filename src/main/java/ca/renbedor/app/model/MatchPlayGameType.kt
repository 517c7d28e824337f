package ca.renbedor.app.model

import kotlinx.serialization.Serializable

/**
 * Represents the game type for the match
 *
 * @property needsNetScore Returns true if the game type needs the user to have an assigned handicap
 */
@Serializable(with = MatchPlayGameTypeSerializer::class)
enum class MatchPlayGameType {
    MANUAL_SCORING, AUTOMATIC_GROSS_COMBINED, AUTOMATIC_GROSS_LOW_PLAYER,
    AUTOMATIC_NET_SCORE_COMBINED, AUTOMATIC_NET_SCORE_LOW_PLAYER;

    /**
     * True only for the two net-score types; gross and manual types work without a handicap.
     */
    val needsNetScore: Boolean
        get() = this == AUTOMATIC_NET_SCORE_LOW_PLAYER || this == AUTOMATIC_NET_SCORE_COMBINED
}
