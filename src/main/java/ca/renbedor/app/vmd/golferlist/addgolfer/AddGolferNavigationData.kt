package ca.renbedor.app.vmd.golferlist.addgolfer

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class AddGolferNavigationData(
    val selectedRenbeDorId: List<String>,
) {
    /**
     * Produces one JSON object holding a string array, e.g. {"selectedRenbeDorId":["1","2"]}.
     */
    fun toJson(): String {
        return Json.encodeToString(serializer(), this)
    }
}
