/*
 * Draws the image held by a VMDImageContent by passing it to LocalImage, and must be called from
 * inside a Box.
 */
package ca.renbedor.app.competition.playerdetails

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent

@Composable
fun BoxScope.CompetitionPlayerDetailsImage(content: VMDImageContent) {
    LocalImage(image = content.image)
}
