package ca.renbedor.app.model

import ca.renbedor.app.model.serializer.HoleByHoleScoreSerializer
import com.soywiz.klock.Date
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * A score associated with a player.
 *
 * @property score The score model.
 * @property holeByHole The hole by hole score
 */
@Serializable
data class GameScoreDetail(
        @Serializable(with = HoleByHoleScoreSerializer::class) val holeByHole: HoleByHoleScore? = null,
        val score: GameScore? = null
) {

    /**
     * Shared by every instance so the JSON settings are built once, not on each toJson call.
     */
    companion object {
        private val json = Json {
            isLenient = true
            // Lets JSON with extra fields still decode instead of throwing.
            ignoreUnknownKeys = true
            allowSpecialFloatingPointValues = true
            // Polymorphic values are written as a two-element array of type name and value, not as
            // an object with a type key.
            useArrayPolymorphism = true
        }
    }

    /**
     * Convenience method for updating the hole by hole score.
     *
     * @param holeByHole The hole by hole score
     */
    fun withHoleByHoleUpdated(holeByHole: HoleByHoleScore?): GameScoreDetail {
        // Builds a new instance with the same score, so the receiver is left unchanged.
        return GameScoreDetail(holeByHole, score)
    }

    /**
     * Convenience method for updating the score.
     *
     * @param score The new score to update to
     */
    fun withScoreUpdated(score: GameScore?): GameScoreDetail {
        // Keeps the current hole-by-hole score and swaps only the score.
        return GameScoreDetail(holeByHole, score)
    }

    /**
     * Gets the start date of this score.
     */
    val startDate: Date
        get() = holeByHole?.gameDate ?: score?.date ?: HoleByHoleScore.DATE_NOTE_SET

    /**
     * Gets the golf canada card ID associated with this score
     */
    val renbeDorCardId: String
        get() = holeByHole?.mainPlayer?.member?.renbeDorCardId
                ?: (score?.renbeDorCardId ?: "")

    /**
     * Converts this object to a JSON string
     */
    fun toJson(): String = json.encodeToString(serializer(), this)
}
