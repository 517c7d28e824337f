/*
 * Builds an ErrorResponse from a JSON object wrapped in one outer key. ResponseStatus is handed to
 * the Gson context, and RequestId is read as a string.
 */
package com.garmelia.android.rulesofgolf.common.data.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import app.content.response.ErrorResponse
import app.content.response.ResponseStatus
import java.lang.reflect.Type

internal object ErrorResponseDeserializer : JsonDeserializer<Any?> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): Any? {
        val jsonObj = json?.asJsonObject!!
        val jsonObjKeys = jsonObj.keySet()
        // Only the first key is read, whatever its name, for example
        // {"X":{"ResponseStatus":{},"RequestId":"r"}}. An empty outer object throws at first().
        return jsonObj.getAsJsonObject(jsonObjKeys.first()).let { result ->
            result.getAsJsonObject("ResponseStatus").let { status ->
                ErrorResponse(
                    context.deserialize(status, ResponseStatus::class.java),
                    result.get("RequestId").asString
                )
            }
        }
    }
}
