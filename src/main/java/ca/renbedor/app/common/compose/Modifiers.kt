/*
 * Modifier extensions shared by the Compose screens: tap handling tied to view model actions, a
 * header scrim, a loading placeholder and a dashed border. Each chains onto the receiver, and
 * shimmerPlaceholder returns the receiver untouched when not loading, so the element keeps its own
 * look.
 */
package ca.renbedor.app.common.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import ca.renbedor.app.common.extension.shimmer

/**
 * Runs the view model's action on a tap.
 */
fun Modifier.clickableWithAction(action: () -> Unit): Modifier = clickable { action() }

/**
 * Same as [clickableWithAction]; without an action the element is not clickable.
 */
fun Modifier.clickableWithActionNullable(action: (() -> Unit)?): Modifier =
    clickable(enabled = action != null) { action?.invoke() }

/**
 * Dark at the top fading to transparent, so white header text stays readable over any picture.
 */
fun Modifier.backgroundHeaderGradient(): Modifier =
    background(Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.6f), Color.Transparent)))

/**
 * While loading, covers the element with a light grey shimmering block in place of its content.
 */
fun Modifier.shimmerPlaceholder(loading: Boolean): Modifier =
    if (loading) background(Color.LightGrey.copy(alpha = 0.5f)).shimmer() else this

/**
 * A dashed outline of [width] and [color] with corners of [radius].
 */
fun Modifier.dashedBorder(width: Dp, color: Color, radius: Dp): Modifier = drawBehind {
    // Dashes and gaps scale with the stroke. At 1 dp on a density of 2 the stroke is 2 px, so
    // dashes are 8 px and gaps 4 px.
    val stroke = width.toPx()
    // Default offset and size make the outline follow the element's bounds. It is drawn before the
    // content, which paints over it.
    drawRoundRect(
        color = color,
        cornerRadius = CornerRadius(radius.toPx()),
        style = Stroke(width = stroke, pathEffect = PathEffect.dashPathEffect(floatArrayOf(4 * stroke, 2 * stroke)))
    )
}
