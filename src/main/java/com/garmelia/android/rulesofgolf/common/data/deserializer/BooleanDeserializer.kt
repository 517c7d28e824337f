/*
 * Maps a JSON value to a Boolean from its string form, and returns null when the element itself is
 * null.
 */
package com.garmelia.android.rulesofgolf.common.data.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

internal object BooleanDeserializer : JsonDeserializer<Any?> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any? {
        return json?.let {
            val value = json.asString
            // Matching is exact and case-sensitive: "1", "true" and "Y" give true, while "TRUE",
            // "yes" or "0" give false.
            value == "1" || value == "true" || value == "Y"
        }
    }
}
