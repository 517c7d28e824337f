/*
 * Resolves text keys to translated strings using two maps. The fallback map is filled once at
 * construction for the default language. The current map is reloaded whenever the chosen language
 * changes. Every getter funnels into translate, which picks the language and then looks the key
 * up.
 */
package app.translations

import app.injection.PreferencesStore
import app.model.WorkshopLabelKey
import app.quiz.data.QuestionDao
import com.garmelia.android.rulesofgolf.common.core.language.SdkLanguage
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TextProvider @Inject constructor(
    val translationsDao: QuestionDao,
    val languageUtils: PreferencesStore,
    val sdkLanguage: SdkLanguage
) {

    /**
     * Starts empty and is refilled only by translate, when the resolved language code differs from
     * currentLanguageCode.
     */
    val translations = mutableMapOf<String, String>()
    val fallbackTranslations = mutableMapOf<String, String>()
    var currentLanguageCode: String

    init {
        currentLanguageCode = languageUtils.getDefaultLanguageCode()
        loadTranslations(languageUtils.getDefaultLanguageCode(), fallbackTranslations)
    }

    /**
     * Clears the container first, so no key from a previous language lingers. Rows for each label
     * key are queried separately and merged, so a later row with the same key overwrites an
     * earlier one.
     */
    fun loadTranslations(languageCode: String, container: MutableMap<String, String>) {
        container.clear()
        WorkshopLabelKey.values().forEach { key ->
            val translationsFromDB = translationsDao.findForQuestion(key.key, languageCode).associate {
                Pair(it.key, it.value)
            }
            container.putAll(translationsFromDB)
        }
    }

    fun translateWithPlaceholders(key: String): String {
        return translate(key)
            .replace("%1\$@", "%s")
    }

    /** The text for [key]; the screens call it under each of these names. */
    fun getText(key: String): String = translate(key)

    operator fun get(key: String): String = translate(key)

    fun getString(key: String): String = translate(key)

    fun text(key: String): String = translate(key)

    /** A format string for String.format, with the iOS-style placeholder turned into %s. */
    fun getFormat(key: String): String = translateWithPlaceholders(key)

    // Falls back to the fallback translations, then to the key itself.
    fun translate(key: String): String {
        // An SDK language other than NOT_PROVIDED takes priority; otherwise the device language is
        // used.
        var languageCode = sdkLanguage.takeIf { it != SdkLanguage.NOT_PROVIDED }?.languageCode ?: languageUtils.getDeviceLanguageCode()
        if (languageCode != currentLanguageCode) {
            currentLanguageCode = languageCode
            loadTranslations(languageCode, translations)
        }
        // Empty strings count as missing, e.g. an empty current entry with fallback "Hole" yields
        // "Hole".
        return translations[key].takeIf {
            !it.isNullOrEmpty()
        } ?: fallbackTranslations[key].takeIf {
            !it.isNullOrEmpty()
        } ?: key
    }

}
