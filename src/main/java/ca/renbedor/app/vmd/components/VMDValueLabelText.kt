/*
 * Describes content that pairs a value text with a label text for display.
 */
package ca.renbedor.app.vmd.components

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent

interface VMDValueLabelText: VMDContent {
    val value: VMDTextViewModel
    val label: VMDTextViewModel
}
