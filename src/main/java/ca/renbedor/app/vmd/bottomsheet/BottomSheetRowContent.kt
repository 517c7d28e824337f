/*
 * Holds one row of a bottom sheet list: a leading icon, a label, an optional sub-label, an
 * optional trailing icon and the callback run on tap.
 */
package ca.renbedor.app.vmd.bottomsheet

import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

data class BottomSheetRowContent(
    override val identifier: String,
    val leadingIcon: VMDImageResource,
    val label: String,
    val subLabel: String? = null,
    val trailingIcon: VMDImageResource?,
    val tapAction: () -> Unit
) : VMDIdentifiableContent
