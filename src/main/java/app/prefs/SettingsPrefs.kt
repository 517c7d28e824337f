package app.prefs

import android.content.SharedPreferences
import javax.inject.Inject

/**
 * Each accessor pair shares one key, and several pairs cross names. setLong and long use
 * KEY_PREFERENCE_LANGUAGE; setName and name use KEY_PREFERENCE_LANGUAGE_ID; setElapsed and startTime
 * use KEY_REVIEW_DIALOG_START_TIME. Renaming a stored key string drops the value already saved
 * under it.
 */
internal class SettingsPrefs @Inject constructor(
    private val sharedPreferences: SharedPreferences,
) : Preferences {
    override fun setLong(value: Long) {
        sharedPreferences.edit().putLong(KEY_PREFERENCE_LANGUAGE, value).apply()
    }

    override fun getLong(): Long = sharedPreferences.getLong(KEY_PREFERENCE_LANGUAGE, 0L)

    /**
     * Nothing in this class reads this key back.
     */
    override fun setString(name: String) {
        sharedPreferences.edit().putString(KEY_PREFERENCE_LANGUAGE_CODE_NAME, name).apply()
    }

    override fun setName(id: String) {
        sharedPreferences.edit().putString(KEY_PREFERENCE_LANGUAGE_ID, id).apply()
    }

    override fun getName(): String = sharedPreferences.getString(KEY_PREFERENCE_LANGUAGE_ID, DEFAULT_LANGUAGE_ID) ?: DEFAULT_LANGUAGE_ID

    override fun setLabel(codeName: String) {
        sharedPreferences.edit().putString(KEY_PREFERENCE_LANGUAGE_CODE, codeName).apply()
    }

    override fun setTimestamp(elapsed: Long) {
        sharedPreferences.edit().putLong(KEY_REVIEW_DIALOG_ELAPSED, elapsed).apply()
    }

    /**
     * Presence is what counts, so a stored 0 from setElapsed still makes this true.
     */
    override fun isActive(): Boolean = sharedPreferences.contains(KEY_REVIEW_DIALOG_START_TIME)

    override fun getStartTime(): Long = sharedPreferences.getLong(KEY_REVIEW_DIALOG_START_TIME, 0L)

    /**
     * True after any setLong call, including one storing 0, even though long returns 0 when the
     * key is absent.
     */
    override fun isEnabled(): Boolean = sharedPreferences.contains(KEY_PREFERENCE_LANGUAGE)

    override fun getLabel(): String = sharedPreferences.getString(KEY_PREFERENCE_LANGUAGE_CODE, DEFAULT_LANGUAGE_CODE) ?: DEFAULT_LANGUAGE_CODE

    override fun getElapsed(): Long = sharedPreferences.getLong(KEY_REVIEW_DIALOG_ELAPSED, 0L)

    override fun getIndex(): Int = sharedPreferences.getInt(KEY_PREFERENCE_VIDEO_PLAYER_COUNTER, 0)

    /**
     * Defaults to true until setBoolean stores a value.
     */
    override fun isBooleanSet(): Boolean = sharedPreferences.getBoolean(KEY_PREFERENCE_CURRENT_DEFAULT_LANGUAGE, true)

    override fun setBoolean(enabled: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_PREFERENCE_CURRENT_DEFAULT_LANGUAGE, enabled).apply()
    }

    override fun setCount(count: Int) {
        sharedPreferences.edit().putInt(KEY_PREFERENCE_BROWSE_TAB_COUNTER, count).apply()
    }

    override fun setInt(count: Int) {
        sharedPreferences.edit().putInt(KEY_PREFERENCE_VIDEO_PLAYER_COUNTER, count).apply()
    }

    override fun getCount(): Int = sharedPreferences.getInt(KEY_PREFERENCE_BROWSE_TAB_COUNTER, 0)

    override fun setElapsed(elapsed: Long) {
        sharedPreferences.edit().putLong(KEY_REVIEW_DIALOG_START_TIME, elapsed).apply()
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

        const val DEFAULT_LANGUAGE_CODE = "en"
        const val DEFAULT_LANGUAGE_ID = "00000000-0000-0000-0000-000000000000"
    }
}
