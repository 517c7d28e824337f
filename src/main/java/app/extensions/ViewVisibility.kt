/*
 * All visibility writes go through the @JvmStatic methods here, and the extension functions below
 * only forward to them. A change in this object therefore applies to Java and Kotlin callers
 * alike.
 */
package app.extensions

import android.view.View

/**
 * Hides (GONE) or shows (VISIBLE) a view; Java callers and the extension forms below go through
 * here.
 */
object ViewVisibility {
    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        if (visible) show(view) else hide(view)
    }
}

fun View.hide() = ViewVisibility.hide(this)

fun View.show() = ViewVisibility.show(this)

fun View.setVisible(visible: Boolean) = ViewVisibility.setVisible(this, visible)
