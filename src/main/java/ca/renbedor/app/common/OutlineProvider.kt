/*
 * Builds a square-cornered outline from the view's background bounds, scaled about their centre
 * and shifted down by yShift pixels.
 */
package ca.renbedor.app.common

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

class OutlineProvider(
    var scaleX: Float,
    var scaleY: Float,
    var yShift: Int,
    private val rect: Rect = Rect()
) : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        // If the view or its background is null, rect keeps the bounds from the previous call
        // because the same instance is reused.
        view?.background?.copyBounds(rect)
        scale(rect, scaleX, scaleY)
        rect.offset(0, yShift)
        outline?.setRoundRect(rect, 0f)
    }

    private fun scale(rect: Rect, scaleX: Float, scaleY: Float) {
        with(rect) {
            val newWidth = width() * scaleX
            val newHeight = height() * scaleY
            // For example, a width of 100 with scaleX 0.8 gives newWidth 80 and dx 10, so left
            // moves in by 10 and right moves in by 10.
            val dx = (width() - newWidth) / 2
            val dy = (height() - newHeight) / 2
            set(
                (left + dx).toInt(),
                (top + dy).toInt(),
                (right - dx).toInt(),
                (bottom - dy).toInt()
            )
        }
    }
}
