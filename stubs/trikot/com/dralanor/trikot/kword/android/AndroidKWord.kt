// Stand-in for the missing com.dralanor.trikot library (kword), written from this project's callers.
package com.dralanor.trikot.kword.android

import android.app.Application
import com.dralanor.trikot.kword.KWord
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/**
 * Loads the app's translations into [KWord]: setting [currentLanguageCode] has it read
 * `assets/translation/<code>.json` (one flat JSON object, key to text) of the running application
 * at its first use.
 */
object AndroidKWord {
    var currentLanguageCode: String = "en"
        set(value) {
            field = value
            KWord.changeLocaleStrings { readTranslations(value) }
        }

    private fun readTranslations(languageCode: String): Map<String, String> {
        val path = "translation/$languageCode.json"
        val text = currentApplication()?.assets?.let { assets ->
            runCatching { assets.open(path).bufferedReader().use { it.readText() } }.getOrNull()
        } ?: javaClass.classLoader?.getResourceAsStream("assets/$path")?.bufferedReader()?.use { it.readText() }
        ?: return emptyMap()
        return parseTable(text)
    }

    internal fun parseTable(text: String): Map<String, String> =
        (Json.parseToJsonElement(text) as? JsonObject)?.jsonObject
            ?.mapNotNull { (key, value) -> (value as? JsonPrimitive)?.content?.let { key to it } }
            ?.toMap()
            .orEmpty()

    private fun currentApplication(): Application? = runCatching {
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application?
    }.getOrNull()
}
