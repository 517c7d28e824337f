/*
 * Identifiable content that pairs an identifier string with an image descriptor, compared by both
 * fields through data class equality.
 */
package ca.renbedor.app.vmd.components

import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor

data class VMDRemoteImageIdentifiableContent(
    override val identifier: String,
    val image: VMDImageDescriptor
): VMDIdentifiableContent
