/*
 * Infers whether the soft keyboard is shown by comparing the view group's last measured height
 * with the height offered in each new measure pass.
 */
package ca.renbedor.app.common

import android.view.View
import android.view.ViewGroup

class KeyboardAwareDelegate(private val originalViewGroup: ViewGroup) {
    private var isKeyboardShown: Boolean = false

    fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMeasureSpecSize = View.MeasureSpec.getSize(heightMeasureSpec)

        val originalViewGroupHeight = originalViewGroup.measuredHeight
        // For example, if the last measured height is 1800 and the spec offers 1000, the flag
        // becomes true.
        if (originalViewGroupHeight > heightMeasureSpecSize) {
            if (!isKeyboardShown) {
                isKeyboardShown = true
            }
        }
        if (isKeyboardShown) {
            // Equal heights leave the flag unchanged.
            if (heightMeasureSpecSize > originalViewGroupHeight) {
                isKeyboardShown = false
            }
        }
    }
}
