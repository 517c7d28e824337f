/*
 * Carries one identifiable media item for a score tile, keyed by identifier.
 */
package ca.renbedor.app.vmd.home

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

/**
 * playIcon defaults to null, but tapAction has no default, so callers must pass it, even as null.
 */
data class ScoreTileMediaContent(
    override val identifier: String,
    val image: VMDImageViewModel,
    val playIcon: VMDImageResource? = null,
    val tapAction: (() -> Unit)?
) : VMDIdentifiableContent
