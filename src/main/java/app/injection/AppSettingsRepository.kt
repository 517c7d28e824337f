/*
 * Implements PreferencesStore on top of the app's Preferences: the setters and most getters pass
 * straight through to it, and the defaults are fixed constants. The language code prefers the
 * injected SdkLanguage over the stored value. getDeviceLanguageCode maps the current Locale tag
 * onto the codes the app uses and does not touch storage.
 */
package app.injection

import android.content.Context
import app.prefs.Preferences
import com.garmelia.android.rulesofgolf.common.core.language.SdkLanguage
import java.util.Locale
import javax.inject.Inject

class AppSettingsRepository @Inject constructor(
        context: Context, private val sharedPreferences: Preferences,
        private val sdkLanguage: SdkLanguage): PreferencesStore {

    override fun setLanguageId(id: String) {
        sharedPreferences.setLanguageId(id)
    }

    /**
     * Always "en", regardless of the device locale that getDeviceLanguageCode inspects.
     */
    override fun getDefaultLanguageCode(): String {
        return "en"
    }

    override fun getDefaultLanguageId(): String {
        // Always returns this fixed all-zero string; the value set by setLanguageCodeName is not
        // read back here.
        return "00000000-0000-0000-0000-000000000000"
    }

    /**
     * Tests the tag from Locale.getDefault() by substring in branch order, so the first branch
     * that matches wins: "es-AR" stays "es-AR", while "pt-AO" reaches the pt branch and becomes
     * "pt-PT".
     */
    override fun getDeviceLanguageCode(): String {
        val id = Locale.getDefault().toLanguageTag()
        // A tag that matches no branch comes back unchanged; for example, "zh-Hant-HK" is not the
        // exact Taiwan tag and does not contain "zh-Hans", so it is returned as is.
        return when {
            id.contains("en") -> "en"
            id == "zh-Hant-TW" -> "zh-TW"
            id.contains("zh-Hans") -> "zh-CN"
            id.contains("de") -> "de-DE"
            id.contains("da") -> "da-DK"
            id.contains("sv") -> "sv-SE"
            id.contains("it") -> "it-IT"
            id.contains("no") -> "nb-NO"
            id.contains("ko") -> "ko-KR"
            id.contains("es") -> if (id == "es-AR") "es-AR" else "es-ES"
            id.contains("nl") -> if (id == "nl-BE") "nl-BE" else "nl-NL"
            id.contains("pt") -> if (id == "pt-BR") "pt-BR" else "pt-PT"
            else -> id
        }
    }

    override fun getLanguageId(): String {
        return sharedPreferences.getLanguageId()
    }

    override fun getLanguageCode(): String {
        // Prefer the SDK language when one was provided, else fall back to the stored one
        return sdkLanguage.takeIf { it != SdkLanguage.NOT_PROVIDED }?.languageCode
                ?: sharedPreferences.getLanguageCode()
    }

    override fun isDefaultLanguage(): Boolean {
        return sharedPreferences.isDefaultLanguage()
    }

    override fun setDefaultLanguage(isDefaultLanguage: Boolean) {
        sharedPreferences.setDefaultLanguage(isDefaultLanguage)
    }

    override fun setLanguageCodeName(codeName: String) {
        sharedPreferences.setLanguageCodeName(codeName)
    }

    override fun setLanguageCode(code: String) {
        sharedPreferences.setLanguageCode(code)
    }
}
