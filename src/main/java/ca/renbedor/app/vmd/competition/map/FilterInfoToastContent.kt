/*
 * Holds an icon, a text and a callback to run on tap.
 */
package ca.renbedor.app.vmd.competition.map

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel

data class FilterInfoToastContent(
    val icon: VMDImageViewModel,
    val text: String,
    val tapAction: () -> Unit
)
