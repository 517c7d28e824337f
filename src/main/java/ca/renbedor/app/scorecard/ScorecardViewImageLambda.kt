/*
 * Provides a reusable box image slot that draws the image held by the content passed to it.
 */
package ca.renbedor.app.scorecard

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent

val scorecardViewImageLambda: @Composable BoxScope.(VMDImageContent) -> Unit = { imageContent ->
    LocalImage(image = imageContent.image)
}
