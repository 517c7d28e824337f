/*
 * Maps the app's two languages to the strings and Klock locale each consumer expects: compact
 * culture codes, hyphenated culture codes and two-letter names, and maps back from either culture
 * form.
 */
package ca.renbedor.app.model

import com.soywiz.klock.KlockLocale
import com.soywiz.klock.locale.french

enum class Locale {
    FR,
    EN;

    fun toCulture(): String {
        return when (this) {
            FR -> "frCA"
            EN -> "enCA"
        }
    }
    /**
     * Hyphenated form of toCulture; a new language needs both forms, since fromCulture accepts
     * each.
     */
    fun toCulturev2(): String {
        return when (this) {
            FR -> "fr-CA"
            EN -> "en-CA"
        }
    }
    fun toKlockLocale(): KlockLocale {
        return when (this) {
            FR -> KlockLocale.french
            EN -> KlockLocale.english
        }
    }
    fun toName(): String {
        return when (this) {
            FR -> "fr"
            EN -> "en"
        }
    }

    companion object {
        // Accepts both culture formats; anything else falls back to English
        fun fromCulture(culture: String?): Locale {
            return if (culture == "frCA") FR else if(culture == "fr-CA") FR else EN
        }
    }
}
