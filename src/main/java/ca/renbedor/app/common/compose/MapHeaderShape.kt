/*
 * Builds a closed outline from the top-left corner along the top edge and down the right edge,
 * then through two chained cubic Bézier curves whose points are all read from Size extensions so
 * they scale with the bounds, then to the bottom-left corner and back to the origin.
 */
package ca.renbedor.app.common.compose

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class MapHeaderShape : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val rcPath = Path().apply {
            lineTo(x = size.width, 0f)
            lineTo(x = size.width, size.height)
            cubicTo(
                size.controlPoint1x, size.controlPoint1y,
                size.controlPoint2x, size.controlPoint2y,
                size.bezier1EndX, size.bezier1EndY
            )
            cubicTo(
                size.controlPoint3x, size.controlPoint3y,
                size.controlPoint4x, size.controlPoint4y,
                size.bezier2EndX, size.bezier2EndY
            )
            lineTo(0f, size.height)
            lineTo(x = 0f, 0f)
        }
        // close() joins the end of the path to its start point, which the final lineTo has already
        // reached.
        return Outline.Generic(path = rcPath.apply { close() })
    }
}
