/*
 * Edits a view's layout params, padding and margins in place, and adds outline clipping, touch
 * area widening and a wait for measurement. The size and margin setters change the existing layout
 * params and assign them back, which makes the view lay out again. A view without params, or with
 * params of another kind, is left as it is.
 */
package com.dralanor.coffeeshop.extensions

import android.graphics.Outline
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Layout params stay null until the view gets a parent or is given params, so an earlier call does
 * nothing.
 */
fun View.setHeight(height: Int) {
    val params = layoutParams ?: return
    params.height = height
    // Reassigning the same object is what makes the view lay out again; changing the height field
    // alone would not.
    layoutParams = params
}

fun View.setWidth(width: Int) {
    val params = layoutParams ?: return
    params.width = width
    layoutParams = params
}

/**
 * Keeps the other three paddings. These setters use left and right rather than start and end, so
 * they are not mirrored in right-to-left layouts.
 */
fun View.setPaddingLeft(padding: Int) = setPadding(padding, paddingTop, paddingRight, paddingBottom)

fun View.setPaddingRight(padding: Int) = setPadding(paddingLeft, paddingTop, padding, paddingBottom)

fun View.setPaddingTop(padding: Int) = setPadding(paddingLeft, padding, paddingRight, paddingBottom)

fun View.setPaddingBottom(padding: Int) = setPadding(paddingLeft, paddingTop, paddingRight, padding)

/**
 * Runs the block on the view's margin layout params and applies them. A view whose params carry
 * no margins (or that has no params yet) is left unchanged.
 */
private inline fun View.updateMargins(block: ViewGroup.MarginLayoutParams.() -> Unit) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.block()
    layoutParams = params
}

fun View.setMarginTop(margin: Int) = updateMargins { topMargin = margin }

fun View.setMarginBottom(margin: Int) = updateMargins { bottomMargin = margin }

fun View.setMarginStart(margin: Int) = updateMargins { marginStart = margin }

fun View.setMarginEnd(margin: Int) = updateMargins { marginEnd = margin }

/**
 * The same margin on all four sides.
 */
fun View.setMargins(margin: Int) = updateMargins {
    // Start and end are set as well, because a start or end margin set earlier would otherwise win
    // over left and right.
    setMargins(margin, margin, margin, margin)
    marginStart = margin
    marginEnd = margin
}

/**
 * Sets the layout gravity of a view placed in a FrameLayout or a CoordinatorLayout.
 */
fun setGravity(view: View, gravity: Int) {
    when (val params = view.layoutParams) {
        is CoordinatorLayout.LayoutParams -> params.gravity = gravity
        is FrameLayout.LayoutParams -> params.gravity = gravity
        else -> return
    }
    // Reassigned so the new gravity takes effect with a new layout pass.
    view.layoutParams = view.layoutParams
}

/**
 * The right edge of the view in its parent, translation included (x + width).
 */
val View.endX: Float
    get() = x + width

/**
 * Rounds the corners of the view (and clips its content) to the given radius in pixels.
 */
fun View.setCornerRadius(radius: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Reads the view's size each time the outline is requested, so the rounding follows
            // the current size.
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    // Without clipToOutline the outline only shapes the shadow, and the content would still draw
    // square corners.
    clipToOutline = true
}

/**
 * Widens the area that receives this view's touches by extraSpace pixels on each side, through a
 * TouchDelegate on the parent (set once the view is laid out).
 */
fun View.increaseTouchArea(extraSpace: Int) {
    // A view whose parent is not a View gets no wider area.
    val parentView = parent as? View ?: return
    // Posted to the parent's queue so the hit rect is read after pending layout work, once the
    // view has a position.
    parentView.post {
        val rect = Rect()
        getHitRect(rect)
        rect.top -= extraSpace
        rect.left -= extraSpace
        rect.bottom += extraSpace
        rect.right += extraSpace
        // A parent holds one TouchDelegate, so a later call for another child of the same parent
        // replaces this one. For example, extraSpace 10 on a 48x48 view at 0,0 covers -10,-10 to
        // 58,58.
        parentView.touchDelegate = TouchDelegate(rect, this)
    }
}

/**
 * Runs the action once the view has a measured size: at once if it already has one, else just
 * before the first draw after it is measured.
 */
fun View.doOnPreDrawWhenMeasured(action: () -> Unit) {
    // Both sizes must be above zero, so a view measured with zero width keeps waiting.
    if (measuredWidth > 0 && measuredHeight > 0) {
        action()
        return
    }
    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            if (measuredWidth > 0 && measuredHeight > 0) {
                if (viewTreeObserver.isAlive) {
                    // Removed before the action runs, so the action fires only once. isAlive is
                    // checked first because removing a listener from a dead observer throws.
                    viewTreeObserver.removeOnPreDrawListener(this)
                }
                action()
            }
            // Returning true lets every draw go ahead, including the frames drawn before the view
            // is measured.
            return true
        }
    })
}
