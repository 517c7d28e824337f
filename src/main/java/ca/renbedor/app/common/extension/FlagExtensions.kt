package ca.renbedor.app.common.extension

import android.content.Context
import ca.renbedor.app.helper.formatter.toFlagAssetName

/**
 * The drawable of the flag for this country code (flag_<code>), or null when the app has none.
 */
fun String.toFlagResourceId(context: Context): Int? =
    context.resources.getIdentifier(toFlagAssetName(), "drawable", context.packageName).takeIf { it != 0 }
