package extensions

import android.app.Activity
import android.view.View
import app.extensions.HighlightColors

/**
 * Hides the soft keyboard shown for the window that holds [view], before the activity moves to
 * another screen.
 */
fun Activity.hideKeyboard(view: View) = HighlightColors.hideKeyboard(this, view)
