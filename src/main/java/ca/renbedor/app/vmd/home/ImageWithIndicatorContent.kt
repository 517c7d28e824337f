/*
 * Content for an image button that can also show a pending request indicator.
 */
package ca.renbedor.app.vmd.home

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

data class ImageWithIndicatorContent(
    val image: VMDImageResource,
    val hasRequestPending: Boolean
) : VMDContent
