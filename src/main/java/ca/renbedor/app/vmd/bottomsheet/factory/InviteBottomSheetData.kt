/*
 * Carries one invite target, made of an id, a contact value and its email-or-SMS type, and can
 * encode itself as a JSON string.
 */
package ca.renbedor.app.vmd.bottomsheet.factory

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class InviteBottomSheetData(
    val uniqueId: String,
    val value: String,
    val type: Type,
) {
    fun toJson(): String = Json.encodeToString(serializer(), this)

    enum class Type {
        EMAIL, SMS
    }
}
