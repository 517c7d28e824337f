/*
 * Outlines text by drawing it twice on each pass: first filled in the current text colour, then
 * stroked in the outline colour at the outline width. The colour and width come from styled
 * attributes, or default to the text colour and zero. The isDrawing flag blocks the invalidate
 * calls that setTextColor makes during onDraw, so drawing does not schedule itself again.
 */
package com.garmelia.android.rulesofgolf.common.presentation.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.garmelia.android.rulesofgolf.common.R

class OutlineTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(
    context, attrs, defStyleAttr
) {
    private var isDrawing = false
    private var outlineColor: Int
    private var outlineWidth: Float

    init {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.OutlineTextView)
            outlineColor = ta.getColor(R.styleable.OutlineTextView_outlineColor, currentTextColor)
            outlineWidth = ta.getDimension(R.styleable.OutlineTextView_outlineWidth, 0F)
            ta.recycle()
        } else {
            outlineColor = currentTextColor
            outlineWidth = 0F
        }
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the value from getDimension, already in pixels,
        // stays unchanged.
        setOutlineWidth(0, outlineWidth)
    }

    /**
     * The unit is a TypedValue constant. For example, COMPLEX_UNIT_DIP with 2 at density 3 gives 6
     * px. The setters do not invalidate, so a new value shows at the next draw.
     */
    fun setOutlineWidth(unit: Int, width: Float) {
        outlineWidth = TypedValue.applyDimension(unit, width, context.resources.displayMetrics)
    }

    fun setOutlineColor(color: Int) {
        outlineColor = color
    }

    /**
     * While onDraw runs, setTextColor would request another draw. Returning early prevents that
     * loop.
     */
    override fun invalidate() {
        if (isDrawing) {
            return
        }
        super.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        isDrawing = true
        paint.style = Paint.Style.FILL
        super.onDraw(canvas)
        // Saved before switching to the outline colour, so the fill colour can be restored
        // afterwards.
        val currentTextColor = currentTextColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = outlineWidth
        setTextColor(outlineColor)
        super.onDraw(canvas)
        setTextColor(currentTextColor)
        isDrawing = false
    }
}
