/*
 * Shows rows for display only: both touch hooks on the list itself return false, so the list never
 * claims a gesture for itself.
 */
package ca.renbedor.app.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.AttrRes
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that takes no touches: it neither scrolls nor lets its rows be tapped, so touches
 * fall through to the view that holds it.
 */
class UntouchableRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Never intercepting means the list never takes a touch stream away from its children to start
     * a scroll drag.
     */
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean = false

    /**
     * Returning false reports the event as unhandled, so it goes back to the parent; the lint
     * suppression covers the missing performClick call.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?): Boolean = false
}
