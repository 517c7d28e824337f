// Stand-in for the missing pilot components library (written from this project's callers).
package com.dralanor.pilot.components.ui.coil

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

/**
 * The image at the content's url (loaded by Coil), its placeholder while loading or on failure.
 */
@Composable
fun PilotRemoteImage(
    content: com.dralanor.pilot.components.PilotRemoteImage,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null
) {
    val placeholder = content.placeholder?.let { pilotImageResourcePainter(it) }
    if (content.url.isNullOrEmpty() && placeholder != null) {
        Image(placeholder, contentDescription, modifier, alignment, contentScale, colorFilter = colorFilter)
        return
    }
    AsyncImage(
        model = content.url,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholder,
        error = placeholder,
        alignment = alignment,
        contentScale = contentScale,
        colorFilter = colorFilter
    )
}
