/*
 * Button content holding only an image, usable wherever a VMDContent is expected.
 */
package ca.renbedor.app.vmd.profile

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent

data class MediaButtonContent(
  val image: VMDImageViewModel
) : VMDContent
