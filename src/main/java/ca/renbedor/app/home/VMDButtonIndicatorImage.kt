/*
 * Draws the image of an ImageWithIndicatorContent centred inside its Box, with no content
 * description, so accessibility services skip it.
 */
package ca.renbedor.app.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ca.renbedor.app.vmd.home.ImageWithIndicatorContent
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource

@Composable
fun BoxScope.VMDButtonIndicatorImage(content: ImageWithIndicatorContent) {
    // Modifier.align only exists through the BoxScope receiver, so this must be called inside a
    // Box.
    Image(painterResource(content.image), contentDescription = null, modifier = Modifier.align(Alignment.Center))
}
