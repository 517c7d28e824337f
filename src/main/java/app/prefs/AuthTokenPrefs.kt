/*
 * Keeps two token strings in the injected SharedPreferences behind LabeledNode: getNote and
 * setNote use the auth-token key, and getLabel and setLabel use the refresh-token key. Getters
 * return null until a value is stored.
 */
package app.prefs

import android.content.SharedPreferences
import app.expert.LabeledNode
import javax.inject.Inject

internal class AuthTokenPrefs @Inject constructor(
    private val sharedPreferences: SharedPreferences,
) : LabeledNode {
    override fun getNote(): String? {
        return sharedPreferences.getString(KEY_AUTH_TOKEN, null)
    }

    override fun getLabel(): String? {
        return sharedPreferences.getString(KEY_REFRESH_TOKEN, null)
    }

    override fun setNote(authToken: String) {
        sharedPreferences.edit().putString(KEY_AUTH_TOKEN, authToken).apply()
    }

    override fun setLabel(authToken: String) {
        sharedPreferences.edit().putString(KEY_REFRESH_TOKEN, authToken).apply()
    }

    override fun clear2() {
        // Clears every key in these preferences, not only the two token keys.
        sharedPreferences.edit().clear().apply()
    }

    private companion object {
        const val KEY_AUTH_TOKEN = "KEY_AUTH_TOKEN"
        const val KEY_REFRESH_TOKEN = "KEY_REFRESH_TOKEN"
    }
}
