/*
 * Decodes one round's score record with kotlinx.serialization, reading the JSON key "gross" into
 * grossScore and using custom serializers for the date, rating and differential; its hole scores
 * feed both the partial-round count and the home-feed hole list.
 */
package ca.renbedor.app.model

import ca.renbedor.app.model.serializer.KlockDateSerializer
import ca.renbedor.app.model.serializer.StringToDoubleSerializer
import com.soywiz.klock.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ScoreDetails(
    val id: Int,
    val renbeDorCardId: String,
    @Serializable(with = KlockDateSerializer::class)
    val date: Date? = null,
    val courseName: String,
    val holeScores: List<ScoreDetailsHoleScore> = listOf(),
    val slope: Int? = null,
    @Serializable(with = StringToDoubleSerializer::class)
    val rating: Double? = null,
    val holesPlayed: RoundType? = null,
    val teeName: String? = null,
    val adjScore: Int? = null,
    @SerialName("gross")
    val grossScore: Int? = null,
    @Serializable(with = StringToDoubleSerializer::class)
    val differential: Double? = null
) {
    // Number of scored holes for an 18-hole round that has some, but fewer than 18,
    // holes scored. Returns null otherwise.
    val incompleteRoundHoleCount: Int?
        get() {
            // A hole counts as scored only if effectiveGross is non-null; 9 such holes gives 9,
            // while 0 or 18 gives null, as does a null holesPlayed.
            val scored = holeScores.count { it.effectiveGross != null }
            val isPartial = holesPlayed == RoundType.EIGHTEEN_HOLES
                && scored > 0 && scored < 18
            return if (isPartial) scored else null
        }

    /**
     * Keeps holeScores order and passes gross rather than effectiveGross.
     */
    fun toHoleByHoleData(): List<HomeFeedHoleData> =
        holeScores.map { HomeFeedHoleData(it.number, it.gross, it.adjScore) }
}
