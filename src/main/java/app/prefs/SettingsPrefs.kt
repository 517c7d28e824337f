/*
 * Saves app settings as separate SharedPreferences entries: a sync timestamp, language code, name
 * and id, review-dialog start and elapsed times, a default-language flag and two usage counters.
 * Each setter writes one key and each getter reads it back with a fixed default, so this class
 * caches nothing. The two has-methods test key presence rather than the stored value.
 */
package app.prefs

import android.content.SharedPreferences
import javax.inject.Inject

/**
 * Each accessor pair shares one key. setLastSyncTime and lastSyncTime use KEY_PREFERENCE_LANGUAGE;
 * setLanguageId and languageId use KEY_PREFERENCE_LANGUAGE_ID; setReviewDialogStartTime and
 * reviewDialogStartTime use KEY_REVIEW_DIALOG_START_TIME. Renaming a stored key string drops the
 * value already saved under it.
 */
internal class SettingsPrefs @Inject constructor(
    private val sharedPreferences: SharedPreferences,
) : Preferences {
    override fun setLastSyncTime(value: Long) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after sees the new value.
        sharedPreferences.edit().putLong(KEY_PREFERENCE_LANGUAGE, value).apply()
    }

    override fun getLastSyncTime(): Long = sharedPreferences.getLong(KEY_PREFERENCE_LANGUAGE, 0L)

    override fun setLanguageCodeName(codeName: String) {
        sharedPreferences.edit().putString(KEY_PREFERENCE_LANGUAGE_CODE_NAME, codeName).apply()
    }

    override fun setLanguageId(id: String) {
        sharedPreferences.edit().putString(KEY_PREFERENCE_LANGUAGE_ID, id).apply()
    }

    /**
     * The Elvis fallback keeps the result non-null if getString yields null; an absent key already
     * gets the default.
     */
    override fun getLanguageId(): String = sharedPreferences.getString(KEY_PREFERENCE_LANGUAGE_ID, DEFAULT_LANGUAGE_ID) ?: DEFAULT_LANGUAGE_ID

    override fun setLanguageCode(code: String) {
        sharedPreferences.edit().putString(KEY_PREFERENCE_LANGUAGE_CODE, code).apply()
    }

    override fun setReviewDialogElapsedTime(elapsed: Long) {
        // Stores the value as given; getReviewDialogElapsedTime returns it, or 0 before the first
        // write.
        sharedPreferences.edit().putLong(KEY_REVIEW_DIALOG_ELAPSED, elapsed).apply()
    }

    /**
     * Presence is what counts, so a stored 0 from setReviewDialogStartTime still makes this true.
     */
    override fun hasReviewDialogStartTime(): Boolean = sharedPreferences.contains(KEY_REVIEW_DIALOG_START_TIME)

    /**
     * Returns 0 when absent, so callers needing to tell unset from 0 check
     * hasReviewDialogStartTime first.
     */
    override fun getReviewDialogStartTime(): Long = sharedPreferences.getLong(KEY_REVIEW_DIALOG_START_TIME, 0L)

    /**
     * True after any setLastSyncTime call, including one storing 0, even though lastSyncTime
     * returns 0 when the key is absent.
     */
    override fun hasLastSyncTime(): Boolean = sharedPreferences.contains(KEY_PREFERENCE_LANGUAGE)

    override fun getLanguageCode(): String = sharedPreferences.getString(KEY_PREFERENCE_LANGUAGE_CODE, DEFAULT_LANGUAGE_CODE) ?: DEFAULT_LANGUAGE_CODE

    override fun getReviewDialogElapsedTime(): Long = sharedPreferences.getLong(KEY_REVIEW_DIALOG_ELAPSED, 0L)

    /**
     * Counters default to 0 and setters overwrite, so an increment is a get then set by the
     * caller: read 3, write 4.
     */
    override fun getVideoPlayerCounter(): Int = sharedPreferences.getInt(KEY_PREFERENCE_VIDEO_PLAYER_COUNTER, 0)

    /**
     * Defaults to true until setDefaultLanguage stores a value.
     */
    override fun isDefaultLanguage(): Boolean = sharedPreferences.getBoolean(KEY_PREFERENCE_CURRENT_DEFAULT_LANGUAGE, true)

    override fun setDefaultLanguage(enabled: Boolean) {
        // Writing false makes isDefaultLanguage return false until true is written again.
        sharedPreferences.edit().putBoolean(KEY_PREFERENCE_CURRENT_DEFAULT_LANGUAGE, enabled).apply()
    }

    override fun setBrowseTabCounter(count: Int) {
        sharedPreferences.edit().putInt(KEY_PREFERENCE_BROWSE_TAB_COUNTER, count).apply()
    }

    override fun setVideoPlayerCounter(count: Int) {
        sharedPreferences.edit().putInt(KEY_PREFERENCE_VIDEO_PLAYER_COUNTER, count).apply()
    }

    override fun getBrowseTabCounter(): Int = sharedPreferences.getInt(KEY_PREFERENCE_BROWSE_TAB_COUNTER, 0)

    override fun setReviewDialogStartTime(startTime: Long) {
        sharedPreferences.edit().putLong(KEY_REVIEW_DIALOG_START_TIME, startTime).apply()
    }

    private companion object {
        const val KEY_PREFERENCE_LANGUAGE = "timestampStoredData"
        const val KEY_PREFERENCE_LANGUAGE_CODE_NAME = "languageNameStoredData"
        const val KEY_PREFERENCE_LANGUAGE_CODE = "languageCodeStoredData"
        const val KEY_PREFERENCE_LANGUAGE_ID = "languageIdStoredData"
        const val KEY_REVIEW_DIALOG_ELAPSED = "showNotificationsOnboarding"
        const val KEY_REVIEW_DIALOG_START_TIME = "timestampReviewAppDialog"
        const val KEY_PREFERENCE_CURRENT_DEFAULT_LANGUAGE =
            "currentDefaultLanguageEnabled"

        const val KEY_PREFERENCE_VIDEO_PLAYER_COUNTER = "videoPlayerCounter"
        const val KEY_PREFERENCE_BROWSE_TAB_COUNTER = "browseTabCounter"

        /**
         * Returned by getLanguageCode and getLanguageId when their keys are absent.
         */
        const val DEFAULT_LANGUAGE_CODE = "en"
        const val DEFAULT_LANGUAGE_ID = "00000000-0000-0000-0000-000000000000"
    }
}
