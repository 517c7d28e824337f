/*
 * Identifiable content holding a text string and an image resource, with equality covering all
 * three fields.
 */
package ca.renbedor.app.vmd.components

import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

data class VMDTextImagePairContentIdentifiable(
    override val identifier: String,
    val text: String,
    val image: VMDImageResource
): VMDIdentifiableContent
