/*
 * Holds an optional title and ordered rows for a bottom sheet; toJson encodes both with default
 * Json settings.
 */
package ca.renbedor.app.vmd.bottomsheet

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class BottomSheetNavigationData(
    val title: String?,
    val rows: List<BottomSheetRow>
) {

    fun toJson(): String {
        return Json.encodeToString(serializer(), this)
    }

}
