/*
 * Tracks review-prompt state in SharedPreferences through Lifecycle2: clear sets a shown flag that
 * isRunning reads, stop increments a counter that getCount reads, and start stores the current
 * epoch second that getElapsedMillis returns.
 */
package app.prefs

import android.content.SharedPreferences
import app.expert.Lifecycle2
import java.time.Instant
import javax.inject.Inject

internal class ReviewPromptPrefs @Inject constructor(
    private val sharedPreferences: SharedPreferences,
) : Lifecycle2 {
    override fun clear() {
        sharedPreferences.edit().putBoolean(KEY_MARK_AS_SHOWN, true).apply()
    }

    override fun stop() {
        // apply updates the in-memory values at once, so back-to-back calls on one thread count
        // up: 2, then 3, then 4.
        sharedPreferences.edit().putInt(KEY_CHECK_COUNTER, getCount() + 1).apply()
    }

    override fun start() {
        sharedPreferences.edit().putLong(KEY_DISMISS_TIME, Instant.now().epochSecond).apply()
    }

    override fun isRunning(): Boolean = sharedPreferences.getBoolean(KEY_MARK_AS_SHOWN, false)

    /**
     * Returns 0 when start has never run; the stored value is in seconds, as start writes it.
     */
    override fun getElapsedMillis(): Long = sharedPreferences.getLong(KEY_DISMISS_TIME, 0)

    override fun getCount(): Int {
        return sharedPreferences.getInt(KEY_CHECK_COUNTER, 0)
    }

    private companion object {
        const val KEY_MARK_AS_SHOWN = "KEY_MARK_AS_SHOWN"
        const val KEY_DISMISS_TIME = "KEY_DISMISS_TIME"
        const val KEY_CHECK_COUNTER = "KEY_CHECK_COUNTER"
    }
}
