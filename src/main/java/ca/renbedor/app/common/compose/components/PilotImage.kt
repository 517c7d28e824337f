/*
 * Wraps Compose's Image for PilotImageResource values: pilotImageResourcePainter turns the
 * resource into a painter, and the layout, scale and alpha options pass through unchanged.
 * PilotLocalImage unpacks a PilotLocalImageContent into its image resource and description and
 * delegates to PilotImage, so both share the same tint handling.
 */
package ca.renbedor.app.common.compose.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

@Composable
fun PilotImage(
    content: PilotImageResource,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    alignment: Alignment = Alignment.Center,
    scale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    color: Color? = null
) {
    // A tint is applied only when color is non-null and not Color.Unspecified; for example, null
    // or Unspecified gives no color filter, while Color.Red tints the image red.
    Image(
        painter = pilotImageResourcePainter(content),
        contentDescription = contentDescription,
        modifier = modifier,
        alignment = alignment,
        contentScale = scale,
        alpha = alpha,
        colorFilter = color?.takeIf { it != Color.Unspecified }?.let { ColorFilter.tint(it) }
    )
}

@Composable
fun PilotLocalImage(
    content: PilotLocalImageContent,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    scale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    color: Color? = null
) {
    // The content description always comes from the content itself, so callers of PilotLocalImage
    // cannot supply one.
    PilotImage(
        content = content.imageResource,
        modifier = modifier,
        contentDescription = content.contentDescription,
        alignment = alignment,
        scale = scale,
        alpha = alpha,
        color = color
    )
}
