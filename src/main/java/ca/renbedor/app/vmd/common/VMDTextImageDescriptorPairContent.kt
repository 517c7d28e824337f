package ca.renbedor.app.vmd.common

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor

/**
 * A container for a pair of a text and an image descriptor.
 *
 * @property text Text.
 * @property image Image.
 */
data class VMDTextImageDescriptorPairContent(
    val text: String,
    val image: VMDImageDescriptor
) : VMDContent
