/*
 * Adds the SportXR token header to an outgoing header map, only when the configured SportXR
 * consumer key is present and non-blank; the value written is the HOST backend access token.
 */
package com.dranotix.tickets.network

import android.content.Context
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager

internal class SportXRHeadersAggregator(private val context: Context) {

    fun addHeaders(headers: MutableMap<String, String>) {
        val config = ConfigManager.getInstance(context)
        val sportsXrSettings = config.sportsXRServiceSettings
        val consumerKey = sportsXrSettings.consumerKey
        if (consumerKey.isNullOrBlank()) {

            // Exit if no sportXR settings to add
            return
        }
            // Writing into the caller's map replaces any value already stored under this key.
            val sportsXrToken = TokenManager.getInstance(context)
                .getAccessToken(TMLoginApi.BackendName.HOST)
            headers[TmxNetworkRequest.TMX_HEADER_SPORTXR_TOKEN] = sportsXrToken

    }
}
