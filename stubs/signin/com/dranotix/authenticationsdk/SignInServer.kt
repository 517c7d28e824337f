// Sign-in stand-in (sign-in is not rebuilt): asks the local server replacement to check the credentials.
package com.dranotix.authenticationsdk

import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

/**
 * The sign-in service of the local server replacement. Its root is read once from the system
 * property `tickets.server.url` (default: `golf.server.url`, or http://127.0.0.1:8180, plus
 * `/tickets`).
 */
internal object SignInServer {

    val baseUrl: String by lazy {
        System.getProperty("tickets.server.url")
            ?: (System.getProperty("golf.server.url", "http://127.0.0.1:8180").trimEnd('/') + "/tickets")
    }

    /**
     * The outcome of one sign-in: the access token and member on success, or the message the
     * server gave when it refused.
     */
    sealed class Result {
        data class Success(val accessToken: String, val member: JSONObject?) : Result()
        data class Refused(val message: String) : Result()
    }

    /**
     * POST /signin/token with the credentials. 200 gives the token; any other status is a refusal.
     * Throws IOException when the server can't be reached.
     */
    fun signIn(apiKey: String, email: String, password: String): Result =
        token(JSONObject().put("api_key", apiKey).put("email", email).put("password", password))

    /**
     * POST /signin/token with the code the authorize page redirected with (modern-accounts login):
     * the code is good once, for the consumer key and redirect URI it was given for.
     */
    fun exchangeCode(apiKey: String, code: String, redirectUri: String, locale: String, quickLogin: Boolean, quickLoginDisabled: Boolean): Result =
        token(
            JSONObject().put("api_key", apiKey).put("grant_type", "authorization_code").put("code", code)
                .put("redirect_uri", redirectUri).put("lang", locale).put("quick_login", quickLogin && !quickLoginDisabled)
        )

    private fun token(body: JSONObject): Result {
        val connection = URL("${baseUrl.trimEnd('/')}/signin/token").openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
            val status = connection.responseCode
            val stream = if (status in 200..299) connection.inputStream else connection.errorStream
            val text = stream?.bufferedReader()?.use { it.readText() }.orEmpty()
            val json = runCatching { JSONObject(text) }.getOrNull()
            val token = json?.optString("access_token").orEmpty()
            return if (status in 200..299 && token.isNotEmpty()) {
                Result.Success(token, json?.optJSONObject("member"))
            } else {
                Result.Refused(json?.optString("message").orEmpty().ifEmpty { "HTTP $status" })
            }
        } finally {
            connection.disconnect()
        }
    }

    /**
     * POST /signin/logout with the token, so that the server forgets it. Failures are ignored: the
     * local session is cleared anyway.
     */
    fun signOut(accessToken: String) {
        runCatching {
            val connection = URL("${baseUrl.trimEnd('/')}/signin/logout").openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.setRequestProperty("Authorization", "Bearer $accessToken")
                connection.responseCode
            } finally {
                connection.disconnect()
            }
        }
    }
}
