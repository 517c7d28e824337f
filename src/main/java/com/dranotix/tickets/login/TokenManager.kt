/*
 * Stores one access token per backend in the "tmx_tokens" preferences, under a key built from the
 * backend's name, such as access_token_HOST. Every caller gets one shared instance.
 */
package com.dranotix.tickets.login

import android.content.Context
import android.content.SharedPreferences

/**
 * Access tokens of the signed-in accounts, one per backend, kept in the app's preferences.
 */
class TokenManager private constructor(private val preferences: SharedPreferences) {

    /** The token of [backendName], or "" when that account is not signed in. */
    fun getAccessToken(backendName: TMLoginApi.BackendName): String =
        preferences.getString(key(backendName), null).orEmpty()

    fun setAccessToken(backendName: TMLoginApi.BackendName, accessToken: String?) {
        // Passing null removes the key, after which getAccessToken returns an empty string.
        preferences.edit().putString(key(backendName), accessToken).apply()
    }

    fun clearAll() {
        // Empties the whole token file, signing every backend out at once.
        preferences.edit().clear().apply()
    }

    private fun key(backendName: TMLoginApi.BackendName) = "access_token_${backendName.name}"

    companion object {
        @Volatile
        private var instance: TokenManager? = null

        @JvmStatic
        fun getInstance(context: Context): TokenManager =
            instance ?: synchronized(this) {
                // Only the first caller's application context is used.
                instance ?: TokenManager(
                    context.applicationContext.getSharedPreferences("tmx_tokens", Context.MODE_PRIVATE)
                ).also { instance = it }
            }
    }
}
