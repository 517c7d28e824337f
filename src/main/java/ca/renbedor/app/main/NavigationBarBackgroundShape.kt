/*
 * Builds the outline of the navigation bar background as a single closed path. The path is a
 * rectangle whose top edge sits `radius` below the top of the bounds. In the horizontal centre,
 * two cubic curves raise that edge into a hump that reaches y = 0. All lengths come from the
 * `dpToPx` extension, and the `density` argument is not read.
 */
package ca.renbedor.app.main

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.dralanor.coffeeshop.extensions.dpToPx

class NavigationBarBackgroundShape : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // `middle` is the x coordinate of the hump's peak. `startArc` and `endArc` place the hump
        // `fabSize` wide around it. For example, if `fabSize` came out as 140 px on a 1000 px wide
        // bar, the hump would span x = 430 to x = 570.
        val middle = size.width / 2f
        // Despite its name, `radius` is the y offset of the flat top edge. It is also the height
        // of the hump above that edge.
        val radius = 40f.dpToPx
        val fabSize = 140f.dpToPx
        val startArc = size.width / 2f - fabSize / 2f
        val endArc = size.width / 2f + fabSize / 2f
        // `offset` and `arcOffset` are control-point distances that set how steeply each half of
        // the hump rises and how flat its peak is.
        val offset = 40f.dpToPx
        val arcOffset = 36f.dpToPx
        val path = Path().apply {
            moveTo(0f, radius)
            lineTo(startArc, radius)
            // The left half rises from (startArc, radius) to (middle, 0). Its second control point
            // lies at y = 0, so the curve meets the peak horizontally.
            cubicTo(
                startArc + offset,
                radius,
                middle - arcOffset,
                0F,
                middle,
                0F
            )
            // The right half mirrors the left one and comes back down to (endArc, radius).
            cubicTo(
                middle + arcOffset,
                0F,
                endArc - offset,
                radius,
                endArc,
                radius
            )
            // From here, the path runs down the right side, across the bottom and back up the left
            // side to close the shape.
            lineTo(size.width, radius)
            lineTo(size.width, size.height)
            lineTo(0f, size.height)
            lineTo(0f, radius)
            close()
        }
        return Outline.Generic(path)
    }
}
