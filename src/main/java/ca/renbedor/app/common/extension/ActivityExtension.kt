/*
 * Activity helpers that hide the soft keyboard for the focused view, read the serialized string
 * extra from the launching intent, and cast the application to GolfApplication.
 */
package ca.renbedor.app.common.extension

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import ca.renbedor.app.common.GolfApplication

private const val KEY_SERIALIZED_DATA = "KEY_SERIALIZED_DATA"

fun Activity.hideKeyboard() {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
}

/**
 * Null when the intent has no extras or no string under this key.
 */
val Activity.extraSerializedData get() = intent.extras?.getString(KEY_SERIALIZED_DATA)

val Activity.golfApplication get() = application as GolfApplication
