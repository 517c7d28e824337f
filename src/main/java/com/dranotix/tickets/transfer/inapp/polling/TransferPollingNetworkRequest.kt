/*
 * Sends a transfer polling request through TmxNetworkRequest with the app's standard headers and
 * reshapes accept or decline answers into a small JSON body. getHeaders assembles the fixed
 * headers, the MICROFLEX token when present and any caller extras. parseNetworkResponse lets the
 * parent build the body string. When the server sent a polling-rate header and the body has no
 * status, it replaces the body with only polling_key and polling_rate in milliseconds. Bodies with
 * a status, or answers without that header, pass through unchanged.
 */
package com.dranotix.tickets.transfer.inapp.polling

import android.content.Context
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.dranotix.tickets.common.appendUserAgent
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DeviceIdUtils
import com.dranotix.tickets.util.LocaleHelper

class TransferPollingNetworkRequest<R : TransferPollingResponse>(
    private val context: Context,
    url: String,
    successCallback: ((String) -> Unit),
    errorCallback: ((Throwable) -> Unit),
    requestBody: String = "",
    httpMethod: Int = Method.GET,
    private val headersExtra: Map<String, String>? = null
) :
    TmxNetworkRequest(context, httpMethod, url, requestBody, true, true,
        true, successCallback, errorCallback) {

    companion object {
        /**
         * Fallback rate in milliseconds (five seconds), used when the rate header's value comes
         * back null.
         */
        const val DEFAULT_POLLING_RATE = 5000
        /**
         * Multiplier that turns the header's seconds into milliseconds.
         */
        const val BASE_TO_MILLI = 1000
    }

    override fun getHeaders(): MutableMap<String, String> {
        val headerMap = mutableMapOf<String, String>()

        val accessToken = TokenManager.getInstance(context).getAccessToken(TMLoginApi.BackendName.MICROFLEX)
        // With no MICROFLEX token the header is left out rather than sent empty.
        if (!accessToken.isNullOrEmpty()) {
            headerMap["Access-Token-Mfx"] = accessToken
        }

        headerMap["Accept"] = "application/vnd.amgr.v1.2+json"
        headerMap["Accept-Language"] = LocaleHelper.getAcceptLanguageHeader()
        headerMap["X-API-Key"] = ConfigManager.getInstance(context).consumerApiKey
        headerMap["X-Tmx-Client-SDK"] = "Android v" + CommonUtils.getPsdkVersionString()
        headerMap["X-Tmx-Device-Id"] = DeviceIdUtils.getUniqueUserId(context)
        headerMap["Member-Id"] = UserInfoManager.getInstance(context).memberId
        headerMap.appendUserAgent(context)
        // Extras are added last, so they replace any same-named header set above.
        headersExtra?.let { headerMap.putAll(it) }

        return headerMap
    }

    override fun parseNetworkResponse(response: NetworkResponse?): Response<String>? {
        // The parent turns the raw bytes into the string result; a null result or null headers
        // skip all reshaping.
        val parentResponse = super.parseNetworkResponse(response)
        val headers: Map<String, String>? = response?.headers
        val responseJson = parentResponse?.result
        if (responseJson != null && headers != null) {
            if (headers.containsKey("x-tmx-host-transfer-polling-rate-seconds")) {

                val serviceResponseType = object : TypeToken<TransferPollingResponse>() {}.type
                val serviceResponse: TransferPollingResponse? = Gson().fromJson(responseJson, serviceResponseType)
                // A null status, or a body that parses to null, is treated as an accept or decline
                // answer.
                if (serviceResponse?.status == null) {
                    // response is Accept/Decline response
                    val acceptDeclineResponse: AcceptInviteResponse? = AcceptInviteResponse.fromJson(responseJson)
                    // A header of "3" gives 3 × 1000 = 3000 ms; a non-numeric value makes toLong
                    // throw NumberFormatException.
                    acceptDeclineResponse?.pollingRate =
                        headers["x-tmx-host-transfer-polling-rate-seconds"]?.toLong()?.times(BASE_TO_MILLI) ?: DEFAULT_POLLING_RATE.toLong()

                    // The new body keeps only polling_key and polling_rate, and every other field
                    // of the original answer is dropped.
                    val acceptDeclineResponseJsonObject = JsonObject()
                    acceptDeclineResponseJsonObject.addProperty("polling_key", acceptDeclineResponse?.pollingKey)
                    acceptDeclineResponseJsonObject.addProperty("polling_rate", acceptDeclineResponse?.pollingRate)
                    // Cache headers still come from the original response, while the body is the
                    // rewritten string.
                    return Response.success(Gson().toJson(acceptDeclineResponseJsonObject).toString(),
                        HttpHeaderParser.parseCacheHeaders(response))
                }
            }
        }
        return parentResponse
    }

}
