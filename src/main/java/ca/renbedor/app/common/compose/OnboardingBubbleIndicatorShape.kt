/*
 * A Compose Shape whose outline is a triangle filling whatever size it is given, for backgrounds
 * or clipping.
 */
package ca.renbedor.app.common.compose

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * The pointer of the onboarding bubble: a triangle whose tip is at the top centre and whose base
 * is the bottom edge, joining the bubble below it.
 */
class OnboardingBubbleIndicatorShape : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val path = Path().apply {
            // Example: at 20 x 10 px the tip is at (10, 0) and the base runs from (20, 10) to (0,
            // 10).
            moveTo(size.width / 2f, 0f)
            lineTo(size.width, size.height)
            lineTo(0f, size.height)
            close()
        }
        // A generic outline, since the path is neither a rectangle nor a rounded rectangle. Layout
        // direction is ignored, so right-to-left looks the same.
        return Outline.Generic(path)
    }
}
