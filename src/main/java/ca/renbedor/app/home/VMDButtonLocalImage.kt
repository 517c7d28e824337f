/*
 * Shows a VMDImageContent's image through LocalImage inside a Box, with no content description and
 * no modifier.
 */
package ca.renbedor.app.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent

@Composable
fun BoxScope.VMDButtonLocalImage(imageContent: VMDImageContent) {
    LocalImage(imageContent.image, contentDescription = null)
}
