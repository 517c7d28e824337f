/*
 * Reads night mode by masking uiMode with UI_MODE_NIGHT_MASK, so the UI mode type bits sharing
 * that int do not affect the check; also adds a View helper that hides without collapsing.
 */
package app.extensions

import android.content.Context
import android.content.res.Configuration
import android.view.View

/**
 * True when the configuration's night mode is on.
 */
fun Context.isDarkTheme(): Boolean =
    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

/**
 * Hides the view and keeps its space (INVISIBLE), unlike hide().
 */
fun View.makeInvisible() {
    visibility = View.INVISIBLE
}
