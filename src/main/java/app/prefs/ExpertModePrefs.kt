/*
 * Persists two booleans through Toggle: setEnabled and isActive share the expert-mode key, while
 * reset writes true to the dialog-shown key that isEnabled reads. Both getters return false until
 * written.
 */
package app.prefs

import android.content.SharedPreferences
import app.expert.Toggle
import javax.inject.Inject

internal class ExpertModePrefs @Inject constructor(
    private val sharedPreferences: SharedPreferences,
) : Toggle {
    override fun setEnabled(enabled: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_PREFERENCE_EXPERT_MODE, enabled).apply()
    }

    override fun reset() {
        // Only ever stores true; nothing in this class sets this key back to false.
        sharedPreferences.edit().putBoolean(KEY_PREFERENCE_EXPERT_MODE_DIALOG_IS_SHOWN, true).apply()
    }

    override fun isActive(): Boolean = sharedPreferences.getBoolean(KEY_PREFERENCE_EXPERT_MODE, false)

    override fun isEnabled(): Boolean = sharedPreferences.getBoolean(KEY_PREFERENCE_EXPERT_MODE_DIALOG_IS_SHOWN, false)

    private companion object {
        const val KEY_PREFERENCE_EXPERT_MODE = "expertModeData"
        const val KEY_PREFERENCE_EXPERT_MODE_DIALOG_IS_SHOWN = "advanceModeDialogIsShown"
    }
}
