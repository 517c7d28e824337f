/*
 * Holds a private composable slot that draws a local image resource centred in its enclosing Box,
 * at a fixed 28 dp square.
 */
package ca.renbedor.app.round

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ca.renbedor.app.common.compose.components.PilotImage

import com.dralanor.pilot.components.content.PilotLocalImageContent

/**
 * Runs in BoxScope so align can centre the image, and size sets both width and height.
 */
private val pilotImageContent: @Composable BoxScope.(PilotLocalImageContent) -> Unit = {
    PilotImage(
        content = it.imageResource,
        modifier = Modifier
            .align(Alignment.Center)
            .size(28.dp)
    )
}
