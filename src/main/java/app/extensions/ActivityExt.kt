/*
 * Reads device traits from an activity's resources: a tablet flag from a boolean resource, and
 * whether the current orientation is portrait.
 */
package app.extensions

import android.app.Activity
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import com.garmelia.android.rulesofgolf.common.R

val AppCompatActivity.isTablet: Boolean
    get() = resources.getBoolean(R.bool.isTablet)

val Activity.isPortrait: Boolean
    get() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
