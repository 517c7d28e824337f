/*
 * Draws a circular percentage ring: a full faint track with a foreground arc on top whose length
 * follows progress. The Box stacks a Material indicator for the track and a Canvas of the same
 * size for the arc, both drawn with the same strokeWidth so the rings line up.
 */
package ca.renbedor.app.common.compose.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun StatsPercentIndicator(
    modifier: Modifier = Modifier,
    size: Dp,
    progress: Float,
    color: Color,
    trackColor: Color = color.copy(alpha = 0.15f),
    strokeWidth: Dp = ProgressIndicatorDefaults.StrokeWidth
) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
    ) {
        // Progress fixed at 1f draws a complete circle in trackColor, which defaults to color at
        // 15% alpha.
        CircularProgressIndicator(progress = 1f, modifier = Modifier.size(size), color = trackColor, strokeWidth = strokeWidth)
        // DrawScope needs the stroke width in pixels, so the Dp value is converted with the
        // current density.
        val foregroundIndicatorStroke = with(LocalDensity.current) {
            Stroke(
                width = strokeWidth.toPx(),
                cap = StrokeCap.Round
            )
        }
        Canvas(
            Modifier
                .progressSemantics(progress)
                .size(size)
        ) {
            // 270f starts the arc at the top, and the sweep scales with progress: 0.25 gives 90
            // degrees.
            drawDeterminateCircularIndicator(
                startAngle = 270f,
                sweep = progress * 360f,
                color = color,
                stroke = foregroundIndicatorStroke
            )
        }
    }
}

private fun DrawScope.drawDeterminateCircularIndicator(
    startAngle: Float,
    sweep: Float,
    color: Color,
    stroke: Stroke
) {
    drawCircularIndicator(startAngle, sweep, color, stroke)
}

private fun DrawScope.drawCircularIndicator(
    startAngle: Float,
    sweep: Float,
    color: Color,
    stroke: Stroke
) {
    // The arc is inset by half the stroke so that the stroke stays inside the canvas: a 100px
    // width with a 4px stroke gives topLeft (2,2) and a 96px square.
    val diameterOffset = stroke.width / 2
    val arcDimen = size.width - 2 * diameterOffset
    drawArc(
        color = color,
        startAngle = startAngle,
        sweepAngle = sweep,
        useCenter = false,
        topLeft = Offset(diameterOffset, diameterOffset),
        size = Size(arcDimen, arcDimen),
        style = stroke
    )
}
