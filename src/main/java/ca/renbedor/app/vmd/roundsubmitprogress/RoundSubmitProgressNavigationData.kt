/*
 * Bundles a round submit progress type with optional score data and hole-by-hole health stats, and
 * encodes the bundle as a JSON string.
 */
package ca.renbedor.app.vmd.roundsubmitprogress

import ca.renbedor.app.usecase.score.createscore.CreateScoreData
import ca.renbedor.app.usecase.score.createscore.HealthStatsContainerViewData
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class RoundSubmitProgressNavigationData(
    val type: RoundSubmitProgressType,
    val postScoreData: CreateScoreData? = null,
    val holeByHoleHealthStats: HealthStatsContainerViewData? = null,
) {
    /**
     * The default Json does not encode properties equal to their defaults, so null optional fields
     * are omitted from the output.
     */
    fun toJson() = Json.encodeToString(this)
}
