/*
 * OkHttp runs this on every call made by the client that RetrofitObject builds, before
 * SessionInterceptor. It copies the request and sets four headers that do not depend on who is
 * signed in; the consumer key is read again on each call.
 */
package com.dranotix.tickets.network.retrofit

import android.content.Context
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.util.DeviceIdUtils
import com.dranotix.tickets.util.LocaleHelper
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the app's consumer key, the device id and the language to a tickets API call.
 */
class EnvironmentInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header replaces any value the caller already set under the same name, so these values
        // always win.
        val request = chain.request().newBuilder()
            .header(TmxNetworkRequest.TMX_HEADER_API_KEY, ConfigManager.getInstance(context).consumerApiKey)
            .header(TmxNetworkRequest.TMX_HEADER_DEVICE_ID, DeviceIdUtils.getUniqueUserId(context))
            .header(TmxNetworkRequest.TMX_HEADER_ACCEPT_LANGUAGE_KEY, LocaleHelper.getAcceptLanguageHeader())
            .header(TmxNetworkRequest.TMX_HEADER_ACCEPT_KEY, ACCEPT_VALUE)
            .build()
        return chain.proceed(request)
    }

    private companion object {
        const val ACCEPT_VALUE = "application/vnd.amgr.v1.2+json"
    }
}
