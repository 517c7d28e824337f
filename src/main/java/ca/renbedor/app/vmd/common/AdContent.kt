/*
 * Describes one ad slot for a declarative view: its unit id, size, title, optional targeting
 * key-value pairs (empty by default) and a callback for load failure.
 */
package ca.renbedor.app.vmd.common

import ca.renbedor.app.viewmodels.ads.AdSize
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent

data class AdContent(
    override val identifier: String,
    val adUnitId: String,
    val adSize: AdSize,
    val title: VMDTextViewModel,
    val targetingProperties: Map<String, String> = emptyMap(),
    val loadingFailed: () -> Unit,
) : VMDIdentifiableContent
