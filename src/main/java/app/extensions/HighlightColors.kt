/*
 * Dismisses the soft keyboard through the system input method service, keyed by the view's window
 * token.
 */
package app.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Keyboard helper the SDK's widgets call in static form (the search field hides the keyboard on
 * submit and on back).
 */
object HighlightColors {

    /**
     * Hides the soft keyboard shown for the view's window; the view keeps its focus.
     */
    @JvmStatic
    fun hideKeyboard(context: Context, view: View) {
        // The as? cast turns a missing or unexpected service into a no-op instead of a crash;
        // flags 0 asks for a plain, unconditional hide.
        val keyboard = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        keyboard?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
