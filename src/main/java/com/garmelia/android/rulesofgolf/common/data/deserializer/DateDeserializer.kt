/*
 * Turns a JSON string into a java.util.Date by trying a fixed list of patterns in order and
 * returning the first strict parse that succeeds. An empty string gives null, and a string no
 * pattern accepts raises JsonParseException.
 */
package com.garmelia.android.rulesofgolf.common.data.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object DateDeserializer : JsonDeserializer<Any?> {
    /**
     * Order matters because the first success wins. A timestamp with hours and minutes after the T
     * but no seconds fails the first two patterns and is taken by the third. Parsed values use the
     * device's default time zone.
     */
    private val SUPPORTED_FORMATS = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSS",
        "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy-MM-dd'T'HH:mm",
        "yyyy-MM-dd",
        "dd-MM-yyyy",
        "yyyy/MM/dd",
        "dd/MM/yyyy",
        "HH:mm:ss"
    )

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any? {
        val dateString = json.asString
        // An empty string is treated as no date rather than as a parse error.
        if (dateString.isNullOrEmpty()) {
            return null
        }
        // Each attempt builds a new strict formatter. Any failure, including the null-result
        // exception just below, is swallowed and the next format is tried.
        SUPPORTED_FORMATS.forEach {
            try {
                val parsedDate: Date? = SimpleDateFormat(it, Locale.US)
                    .apply { isLenient = false }
                    .parse(dateString)
                return parsedDate ?: throw JsonParseException(
                    "Not deserializable date: $dateString using format $it"
                )
            } catch (ex: Exception) {
                // do nothing
            }
        }
        // Reached only when all eight patterns have failed, and the message lists them so the
        // caller can see what was tried.
        throw JsonParseException(
            "Undeserializable date: $dateString Supported formats: $SUPPORTED_FORMATS"
        )
    }
}
