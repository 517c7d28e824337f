/*
 * Extension helpers on View that pair a focus change with showing or hiding the soft keyboard, and
 * render a view into a new bitmap.
 */
package ca.renbedor.app.common.extension

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.dralanor.coffeeshop.extensions.hideKeyboard

fun View.requestFocusAndShowKeyboard() {
    if (requestFocus()) {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, 0)
    }
}

fun View.clearFocusAndHideKeyboard() {
    clearFocus()
    context?.hideKeyboard()
}

fun View.takeScreenshot(width: Int, height: Int, xOffset: Float): Bitmap {
    val screenshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(screenshot)
    // Shifting the canvas left makes the bitmap start xOffset pixels into the view; for example,
    // xOffset 100 with width 200 captures view columns 100 to 299.
    canvas.translate(-xOffset, 0f)
    draw(canvas)
    return screenshot
}
