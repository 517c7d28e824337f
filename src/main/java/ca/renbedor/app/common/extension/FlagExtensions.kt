package ca.renbedor.app.common.extension

import android.content.Context

/**
 * The drawable of this flag asset name (flag_<code>), or null when the app has none.
 */
fun String.toFlagResourceId(context: Context): Int? =
    context.resources.getIdentifier(this, "drawable", context.packageName).takeIf { it != 0 }
