/*
 * Describes one serializable bottom sheet row: icons, labels, and an action id with optional
 * string data.
 */
package ca.renbedor.app.vmd.bottomsheet

import ca.renbedor.app.resource.VMDGolfImageResource
import kotlinx.serialization.Serializable

@Serializable
data class BottomSheetRow(
    val leadingIcon: VMDGolfImageResource,
    val trailingIcon: VMDGolfImageResource? = null,
    val label: String,
    val subLabel: String? = null,
    val actionId: String,
    val actionData: String? = null
)
