/*
 * Bundles a competition id, its type and an optional open action, which can be encoded as JSON.
 */
package ca.renbedor.app.vmd.competition.root

import ca.renbedor.app.model.competition.CompetitionType
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class CompetitionNavigationData(
    val competitionId: Int,
    val competitionType: CompetitionType,
    val openAction: CompetitionOpenAction?
) {
    fun toJson(): String {
        // Uses the default Json configuration with this class's generated serializer.
        return Json.encodeToString(serializer(), this)
    }
}
