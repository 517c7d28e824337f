// Stand-in for the missing pilot components library (written from this project's callers).
package com.dralanor.pilot.components.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.content.PilotTextImageContent
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility

/**
 * Turns the app's Pilot image resources into painters.
 */
interface PilotImageResourceProvider {
    /**
     * The painter of [resource], or null when this provider doesn't know it.
     */
    @Composable
    fun painterForResource(resource: PilotImageResource): Painter?
}

private val LocalPilotImageResourceProvider = staticCompositionLocalOf<PilotImageResourceProvider?> { null }

/**
 * Gives the Pilot components inside [content] the app's images.
 */
@Composable
fun PilotResources(imageProvider: PilotImageResourceProvider, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalPilotImageResourceProvider provides imageProvider, content = content)
}

/**
 * The painter of [resource] from the PilotResources provider; an empty painter when there is none.
 */
@Composable
fun pilotImageResourcePainter(resource: PilotImageResource): Painter =
    LocalPilotImageResourceProvider.current?.painterForResource(resource) ?: remember { ColorPainter(Color.Transparent) }

/**
 * A tappable box showing the button's current content (the Pilot content types: a text with its
 * image, a bundled image) and then [content] for it; taps run its action while it is enabled.
 */
@Composable
fun <C> PilotButton(
    button: com.dralanor.pilot.components.PilotButton<C>,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.(C) -> Unit
) {
    val isEnabled by button.isEnabled.collectAsState()
    val accessibilityInfo by button.accessibilityInfo.collectAsState()
    val value by button.content.collectAsState()
    Box(
        modifier = modifier
            .clickable(enabled = isEnabled) { button.action() }
            .semantics { role = Role.Button }
            .clearAndSetAccessibility(accessibilityInfo)
    ) {
        when (val shown = value) {
            is PilotTextImageContent -> Row(verticalAlignment = Alignment.CenterVertically) {
                shown.image?.let { Image(pilotImageResourcePainter(it.imageResource), it.contentDescription) }
                BasicText(shown.text)
            }
            is PilotLocalImageContent -> Image(pilotImageResourcePainter(shown.imageResource), shown.contentDescription)
            is PilotImageResource -> Image(pilotImageResourcePainter(shown), null)
        }
        content(value)
    }
}
