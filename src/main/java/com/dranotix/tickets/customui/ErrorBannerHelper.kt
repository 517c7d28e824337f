/*
 * Keeps per-list refresh times in one private SharedPreferences file and builds error banners from
 * them. A caller logs an update after a successful load and later passes getLastUpdate's value to
 * makeErrorBanner, which turns the age into a "last updated" line. A null context reads as never
 * updated and writes nothing.
 */
package com.dranotix.tickets.customui

import android.content.Context
import android.view.ViewGroup
import com.dranotix.tickets.R
import com.dranotix.tickets.util.DateUtil

/**
 * Error banners of the lists, and the time each list was last brought up to date.
 */
object ErrorBannerHelper {

    enum class ErrorType {
        /** No network: what is shown is the last stored copy. */
        OFFLINE,
        /** The server answered with an error. */
        SERVER_ERROR,
        /** Refreshed too often; try again later. */
        REFRESH_QUOTA
    }

    /**
     * One file holds every key, so each list needs its own distinct key.
     */
    private const val PREFERENCES = "tmx_last_updates"

    /** When [key] was last brought up to date (ms since the epoch), 0 when never. */
    @JvmStatic
    fun getLastUpdate(context: Context?, key: String): Long =
        context?.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)?.getLong(key, 0L) ?: 0L

    /** Notes that [key] was brought up to date now. */
    @JvmStatic
    fun logLastUpdate(context: Context?, key: String) {
        // apply() writes to disk asynchronously, but a read right after it already sees the new
        // value.
        context?.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)?.edit()
            ?.putLong(key, System.currentTimeMillis())?.apply()
    }

    /**
     * The banner of [errorType]: what went wrong, and when the list was last updated. A repeated
     * error offers no retry button. Null when [parent] has no context to build it in.
     */
    @JvmStatic
    fun makeErrorBanner(
        parent: ViewGroup,
        errorType: ErrorType,
        statusCode: Int,
        lastUpdate: Long,
        repeated: Boolean,
        callback: () -> Unit,
        vShift: Int
    ): TmxSnackbar? {
        val context = parent.context ?: return null
        val line1 = context.getString(
            when (errorType) {
                ErrorType.OFFLINE -> R.string.tickets_banner_offline
                ErrorType.SERVER_ERROR -> R.string.tickets_banner_server_error
                ErrorType.REFRESH_QUOTA -> R.string.tickets_refresh_quota_line_2
            }
        )
        // A list never updated (0) gets an empty second line. A lastUpdate 90000 ms old passes an
        // interval of 90000 to DateUtil.
        val line2 = if (lastUpdate > 0) {
            context.getString(R.string.tickets_banner_last_updated, DateUtil.makeIntervalTimeText(context, System.currentTimeMillis() - lastUpdate))
        } else ""
        // A repeated error shows close instead of retry. The callback is still passed, so the
        // close button runs it too.
        val buttonType = if (repeated) TmxSnackbar.ButtonType.CLOSE else TmxSnackbar.ButtonType.RETRY
        // The status code is passed to make as a Double, and a value of 0 or less adds no code to
        // the banner.
        return TmxSnackbar.make(parent, line1, line2, statusCode.toDouble(), buttonType, vShift, callback)
    }
}
