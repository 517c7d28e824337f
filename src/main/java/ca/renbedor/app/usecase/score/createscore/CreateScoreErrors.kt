/*
 * Turns an HTTP error from score creation into a more specific error by reading its body, or
 * returns the original exception.
 */
package ca.renbedor.app.usecase.score.createscore

import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.http.getBodyString
import kotlinx.serialization.json.Json

internal object CreateScoreErrors {
    fun handleError(jsonParser: Json, error: HttpResponseException): Throwable {
        getBodyString(error.httpResponse)?.let { body ->
            val response = runCatching {
                // The whole body is lowercased before decoding, so keys match adjscore in any
                // case; if decoding fails, the response is null.
                jsonParser.decodeFromString(
                    CreateScoreErrorResponse.serializer(),
                    body.lowercase()
                )
            }.getOrNull()
            val responseErrors = response?.adjscore
            // Any adjscore entry wins over the message check below.
            if (responseErrors?.isNotEmpty() == true) return InvalidADJGrossScoreError()
            if (response?.message?.lowercase()?.contains("unable to post duplicate score") == true)
                return DuplicateScoreError()
        }
        // Reached when there is no body, the body does not decode, or it matches neither case.
        return error
    }

    class DuplicateScoreError : Throwable()
    class InvalidADJGrossScoreError : Throwable()
}
