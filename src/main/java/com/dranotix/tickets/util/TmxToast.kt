/*
 * Shows short or long Android toasts from a string resource or from text. Every public call goes
 * through one private text show, which does nothing for a null context or a null or empty message.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.widget.Toast
import androidx.annotation.RestrictTo
import androidx.annotation.StringRes

@RestrictTo(RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP)
object TmxToast {
    @JvmStatic
    fun showLong(context: Context?, @StringRes resourceId: Int) {
        show(context, resourceId, isLong = true)
    }

    fun showLong(context: Context?, message: String?) {
        show(context, message, isLong = true)
    }

    @JvmStatic
    fun showShort(context: Context?, @StringRes resourceId: Int) {
        show(context, resourceId, isLong = false)
    }

    @JvmStatic
    fun showShort(context: Context?, message: String?) {
        show(context, message, isLong = false)
    }

    private fun show(context: Context?, @StringRes resourceId: Int, isLong: Boolean) {
        if (context != null) {
            // The resource is resolved first and the text overload is reused, so a resource that
            // resolves to empty text is skipped too.
            show(context, context.getString(resourceId), isLong)
        }
    }

    private fun show(context: Context?, message: String?, isLong: Boolean) {
        if (context != null && !message.isNullOrEmpty()) {
            Toast.makeText(
                context,
                message,
                if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            ).show()
        }
    }
}
