/*
 * Builds a closed, filled outline for a bottom border line with a raised bump near its right end.
 * The Size extensions give each curve point as an offset from the bottom-right corner. The path
 * function traces the lower edge through those points, then runs back along the same points
 * shifted up by the stroke width.
 */
package ca.renbedor.app.common.compose

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import com.dralanor.coffeeshop.extensions.dpToPx

private val holeWidth = 100.dpToPx
private val holeHeight = 16.dpToPx
internal val Size.controlPoint1x get() = width - 25.dpToPx
internal val Size.controlPoint1y get() = height
internal val Size.controlPoint2x get() = width - 30.dpToPx
internal val Size.controlPoint2y get() = height - holeHeight
/**
 * Peak of the bump: for a 300dp width it sits at 250dp, 16dp above the bottom, midway between the
 * two curves.
 */
internal val Size.bezier1EndX get() = width - holeWidth / 2f
internal val Size.bezier1EndY get() = height - holeHeight
internal val Size.controlPoint3x get() = width - 70.dpToPx
internal val Size.controlPoint3y get() = height - holeHeight
internal val Size.controlPoint4x get() = width - 75.dpToPx
internal val Size.controlPoint4y get() = height
internal val Size.bezier2EndX get() = width - holeWidth
internal val Size.bezier2EndY get() = height

// Thin line along the bottom edge with a curved notch near the right side
fun Size.createMapHeaderBottomLinePath(): Path {
    return Path().apply {
        val strokeWidth = 1.dpToPx
        moveTo(width, height)
        cubicTo(controlPoint1x, controlPoint1y, controlPoint2x, controlPoint2y, bezier1EndX, bezier1EndY)
        cubicTo(controlPoint3x, controlPoint3y, controlPoint4x, controlPoint4y, bezier2EndX, bezier2EndY)

        lineTo(0f, height)
        lineTo(0f, height - strokeWidth)

        // The upper edge retraces the bump in reverse order, so the filled band stays one stroke
        // width thick all along.
        lineTo(width - holeWidth, height - strokeWidth)
        cubicTo(controlPoint4x, controlPoint4y - strokeWidth, controlPoint3x, controlPoint3y - strokeWidth, bezier1EndX, bezier1EndY - strokeWidth)
        cubicTo(controlPoint2x, controlPoint2y - strokeWidth, controlPoint1x, controlPoint1y - strokeWidth, width, height - strokeWidth)
        close()
    }
}
