/*
 * Leading-margin span that reserves a fixed width and draws a marker string at x equal to margin
 * times level.
 */
package app.items

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class BulletSpan(
    private val margin: Int,
    private val level: Int,
    private val text: String
) : LeadingMarginSpan {

    override fun drawLeadingMargin(
        canvas: Canvas, paint: Paint,
        x: Int, dir: Int,
        top: Int, baseline: Int, bottom: Int,
        text: CharSequence,
        start: Int, end: Int, first: Boolean, layout: Layout
    ) {
        // Draws only on the line where this span starts, so wrapped lines of the same item get the
        // margin but no second marker.
        if ((text as Spanned).getSpanStart(this) == start) {
            canvas.drawText(this.text, (margin * level).toFloat(), baseline.toFloat(), paint)
        }
    }

    override fun getLeadingMargin(first: Boolean): Int = margin
}
