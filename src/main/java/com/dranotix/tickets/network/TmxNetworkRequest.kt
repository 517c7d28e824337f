/*
 * Volley JSON request that decorates each call with client, locale, API-key and per-backend
 * authentication headers and decodes the response as a string. Constructors capture the activity
 * and application contexts, then init records which backends (host, Archtics, Microflex) should
 * get headers, snapshots the sign-in emails of logged-in backends and installs a TmxRetryPolicy
 * bound to this request. Volley later calls getHeaders, which reads current tokens from
 * TokenManager on each call. parseNetworkResponse and parseNetworkError check responses for
 * game-day headers and for account-switching errors on a 400, and a 401 failure triggers a local
 * failure-dialog broadcast.
 */
package com.dranotix.tickets.network

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.volley.AuthFailureError
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonRequest
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.common.appendUserAgent
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DeviceIdUtils
import com.dranotix.tickets.util.GameDayHelper
import com.dranotix.tickets.util.LocaleHelper
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

open class TmxNetworkRequest : JsonRequest<String> {
    /**
     * Kept as passed in so the retry policy and the 401 broadcast get the caller's context;
     * mContext holds its application context for everything else.
     */
    private lateinit var mActivityContext: Context
    private lateinit var mContext: Context

    //If true, the headers will be skipped over.
    private var noHeaders = false

    /**
     * Per-backend switches read by getHeaders; set by init and changeable later through the enable
     * methods.
     */
    private var mArchticsRequest = false
    private var mHostRequest = false
    private var mMfxRequest = false
    /**
     * Sign-in emails captured once in init; each stays empty for a backend that was excluded or
     * not logged in, and later enable calls do not refresh them.
     */
    private var mArchticsSigninEmail = ""
    private var mHostSigninEmail = ""
    private var mMfxSigninEmail = ""

    /**
     * Includes headers for all three backends.
     */
    constructor(
        context: Context, method: Int, url: String?, requestBody: String?,
        listener: Response.Listener<String>, errorListener: Response.ErrorListener
    ) : super(method, url, requestBody, listener, errorListener) {
        mActivityContext = context
        mContext = context.applicationContext

        init(true, true, true, context)
    }

    /**
     * Lets the caller choose which backends get token and email headers.
     */
    constructor(
        context: Context,
        method: Int,
        url: String?,
        requestBody: String?,
        includeHostHeaders: Boolean,
        includeArchticsHeaders: Boolean,
        includeMfxHeaders: Boolean,
        listener: Response.Listener<String>,
        errorListener: Response.ErrorListener
    ) : super(method, url, requestBody, listener, errorListener) {
        mActivityContext = context
        mContext = context.applicationContext

        init(includeHostHeaders, includeArchticsHeaders, includeMfxHeaders, context)
    }

    /**
     * With skipHeaders true, getHeaders stops after the base headers, although init still records
     * all three backends as enabled and captures their emails.
     */
    constructor(
        context: Context,
        method: Int,
        url: String?,
        requestBody: String?,
        listener: Response.Listener<String>,
        errorListener: Response.ErrorListener,
        skipHeaders: Boolean
    ) : super(method, url, requestBody, listener, errorListener) {
        mActivityContext = context
        mContext = context.applicationContext

        // Set the value to skip headers
        noHeaders = skipHeaders

        init(true, true, true, context)
    }

    /**
     * Runs from every constructor because the emails and the retry policy are set only here. Each
     * email is copied only when its flag is true, the backend reports logged in and stored member
     * info exists; for example, includeHostHeaders true with host logged out leaves
     * mHostSigninEmail empty, so no host email header is sent.
     */
    private fun init(
        includeHostHeaders: Boolean,
        includeArchticsHeaders: Boolean,
        includeMfxHeaders: Boolean,
        context: Context
    ) {
        mHostRequest = includeHostHeaders
        mArchticsRequest = includeArchticsHeaders
        mMfxRequest = includeMfxHeaders

        val userInfoManager = UserInfoManager.getInstance(context)

        val hostMemberInfo = userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)
        if (includeHostHeaders && TMLoginApi.getInstance(mContext).isLoggedIn(TMLoginApi.BackendName.HOST) && hostMemberInfo != null) {
            mHostSigninEmail = hostMemberInfo.email
        }

        val archticsMemberInfo =
            userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)
        if (includeArchticsHeaders && TMLoginApi.getInstance(mContext)
                .isLoggedIn(TMLoginApi.BackendName.ARCHTICS)
            && archticsMemberInfo != null
        ) {
            mArchticsSigninEmail = archticsMemberInfo.email
        }

        val mfxMemberInfo =
            userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.MICROFLEX)
        if (includeMfxHeaders && TMLoginApi.getInstance(mContext)
                .isLoggedIn(TMLoginApi.BackendName.MICROFLEX)
            && mfxMemberInfo != null
        ) {
            mMfxSigninEmail = mfxMemberInfo.email
        }

        // The policy receives both the activity context and this request.
        retryPolicy = TmxRetryPolicy(mActivityContext, this)
    }

    /**
     * Changes only whether token headers are added on the next getHeaders call; the email captured
     * in init is not affected.
     */
    fun enableHostRequest(value: Boolean) {
        mHostRequest = value
    }

    fun enableArchticsRequest(value: Boolean) {
        mArchticsRequest = value
    }

    fun enableMfxRequest(value: Boolean) {
        mMfxRequest = value
    }

    /**
     * Returns null when Volley passes no response.
     */
    override fun parseNetworkResponse(response: NetworkResponse?): Response<String>? {
        try {
            if (response == null) return null
            // Game-day headers are checked on every parsed response; the launch happens only when
            // processing returns true.
            if (GameDayHelper.processHeadersForGameDay(response.headers, mContext)) {
                GameDayHelper.launchGameDayIfEnabled(mContext)
            }
            // The charset comes from the response Content-Type, falling back to PROTOCOL_CHARSET
            // when none is declared.
            val json = String(
                response.data, Charset.forName(
                    HttpHeaderParser.parseCharset(
                        response.headers,
                        PROTOCOL_CHARSET
                    )
                )
            )

            // A 400 whose body UserInfoManager reports as an account-switching error, with account
            // switching enabled, yields null; any other case, including other 400s, returns
            // success with cache headers parsed from the response.
            return if (TmxNetworkRequest.BAD_REQUEST == response.statusCode && ConfigManager.getInstance(
                    mContext
                ).isAccountSwitchEnabled && UserInfoManager.getInstance(
                    mContext
                ).checkAccountSwitchingErrors(json)
            ) {
                null
            } else Response.success(
                json,
                HttpHeaderParser.parseCacheHeaders(response)
            )
        } catch (e: UnsupportedEncodingException) {
            // Decoding failures become a Volley ParseError.
            return Response.error(ParseError(e))
        }
    }

    /**
     * Returns the same error object it received, possibly with a cause attached.
     */
    override fun parseNetworkError(volleyError: VolleyError?): VolleyError? {
        if (volleyError != null) {
            val response = volleyError.networkResponse

            // A 401 sends FAILURE_DIALOG_BROADCAST locally through the application context, before
            // any body handling.
            if (response != null
                && response.statusCode == TmxNetworkRequest.UNAUTHORIZED_ERROR_CODE
            ) {
                val failureDialogBroadcastIntent = Intent()
                failureDialogBroadcastIntent.action = FAILURE_DIALOG_BROADCAST
                LocalBroadcastManager.getInstance(mActivityContext.applicationContext)
                    .sendBroadcast(failureDialogBroadcastIntent)
            }

            // Body handling runs only when the error carries response data, repeating the game-day
            // check done for parsed responses.
            if (volleyError.networkResponse?.data != null) {
                if (GameDayHelper.processHeadersForGameDay(
                        volleyError.networkResponse.headers,
                        mContext
                    )
                ) {
                    GameDayHelper.launchGameDayIfEnabled(mContext)
                }
                // An empty body gives a null cause message; otherwise the body is decoded with
                // Kotlin's default UTF-8.
                val errorResponseMessage =
                    if (volleyError.networkResponse.data.isEmpty()) null else String(volleyError.networkResponse.data)
                volleyError.initCause(VolleyError(errorResponseMessage))
            }
        }
        return volleyError
    }

    /**
     * Built fresh on every call, so token changes in TokenManager are picked up when the request
     * is sent. LinkedHashMap keeps headers in insertion order, and a later write to an existing
     * key replaces its value.
     */
    @Throws(AuthFailureError::class)
    override fun getHeaders(): MutableMap<String, String> {
        val headerParams: MutableMap<String, String> = LinkedHashMap()
        headerParams.put(TMX_HEADER_CONTENT_TYPE_KEY, TMX_HEADER_CONTENT_TYPE_VALUE)
        headerParams.put(TMX_HEADER_ACCEPT_KEY, TMX_HEADER_ACCEPT_VALUE)

        val acceptLanguageHeader = LocaleHelper.getAcceptLanguageHeader()
        headerParams.put(TMX_HEADER_ACCEPT_LANGUAGE_KEY, acceptLanguageHeader)
        headerParams.put(
            TMX_CLIENT_HEADER_KEY,
            TMX_CLIENT_HEADER_VALUE_PREFIX + CommonUtils.getPsdkVersionString()
        )
        headerParams.put(
            TMX_HEADER_API_KEY,
            ConfigManager.getInstance(mContext).consumerApiKey
        )
        // User-Agent is appended before the noHeaders check, so requests that skip headers still
        // send it along with the five headers above.
        appendUserAgent(headerParams, mContext)
        if (this.noHeaders)
            return headerParams

        // Each backend block needs both its enable flag and a non-empty access token; the token is
        // read once to test it and again to write it.
        if (mHostRequest && TokenManager.getInstance(mContext)
                .getAccessToken(TMLoginApi.BackendName.HOST).isNotEmpty()
        ) {
            // Host sends a fixed session ID from TmxGlobalConstants next to its token.
            headerParams.put(
                TMX_HEADER_SESSION_ID_HOST_KEY,
                TmxGlobalConstants.SESSION_ID_HOST_VALUE
            )
            headerParams[TMX_HEADER_ACCESS_TOKEN_HOST_KEY] =
                TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST)
        }
        if (mArchticsRequest && TokenManager.getInstance(mContext)
                .getAccessToken(TMLoginApi.BackendName.ARCHTICS).isNotEmpty()
        ) {
            // Archtics sends the member ID from UserInfoManager next to its token.
            headerParams.put(TMX_HEADER_MEMBER_ID_KEY, UserInfoManager.getInstance(mContext).memberId)
            headerParams.put(
                TMX_HEADER_ACCESS_TOKEN_ARCHTICS_KEY,
                TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.ARCHTICS)
            )
        }
        if (mMfxRequest && TokenManager.getInstance(mContext)
                .getAccessToken(TMLoginApi.BackendName.MICROFLEX).isNotEmpty()
        ) {

            // Microflex marks the service as MICROFLEX and sends the member ID under both its
            // member-ID and session-ID headers.
            headerParams.put(TMX_SERVICE_KEY, "MICROFLEX")
            headerParams.put(TMX_MFX_MEMBER_ID_KEY, UserInfoManager.getInstance(mContext).memberId)
            headerParams.put(
                TMX_HEADER_SESSION_ID_MFX_KEY,
                UserInfoManager.getInstance(mContext).memberId
            )
            headerParams.put(
                TMX_HEADER_ACCESS_TOKEN_MFX_KEY,
                TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.MICROFLEX)
            )
        }

        // Email headers depend only on the values captured in init, not on the current flags or
        // tokens.
        if (mHostSigninEmail.isNotEmpty()) {
            headerParams[TMX_HEADER_MOCK_EMAIL_HOST] = mHostSigninEmail
        }
        if (mArchticsSigninEmail.isNotEmpty()) {
            headerParams[TMX_HEADER_MOCK_EMAIL_ARCHTICS] = mArchticsSigninEmail
        }
        if (mMfxSigninEmail.isNotEmpty()) {
            headerParams[TMX_HEADER_MOCK_EMAIL_MFX] = mMfxSigninEmail
        }

        //Device Identifier headers
        headerParams[TMX_HEADER_DEVICE_ID] = DeviceIdUtils.getUniqueUserId(mContext)
        // Device ID, SID/BID and SportXR headers are added last, after any backend headers.
        putSidAndBidHeaders(headerParams)

        SportXRHeadersAggregator(mContext).addHeaders(headerParams)

        return headerParams
    }

    /**
     * Adds nothing when no TMAuthentication is available; a missing SID or BID is sent as an empty
     * string rather than left out.
     */
    private fun putSidAndBidHeaders(params: MutableMap<String, String>) {
        TicketsSDKSingleton.getTMAuthentication()?.let {
            val sid = it.getSID()
            val bid = it.getBID()
            params[TMX_HEADER_SID] = sid ?: ""
            params[TMX_HEADER_BID] = bid ?: ""
        }
    }

    companion object {

        private const val TAG = "TmxNetworkRequest"
        protected const val TMX_HEADER_CONTENT_TYPE_KEY: String = "Content-Type"
        protected const val TMX_HEADER_CONTENT_TYPE_VALUE: String = "application/json"
        const val TMX_HEADER_ACCEPT_KEY: String = "Accept"
        private const val TMX_HEADER_ACCEPT_VALUE = "application/vnd.amgr.v1.2+json"
        const val TMX_HEADER_ACCEPT_LANGUAGE_KEY = "Accept-Language"
        protected const val TMX_HEADER_MEMBER_ID_KEY: String = "Member-Id"
        private const val TMX_HEADER_SESSION_ID_HOST_KEY = "Session-Id-Host"

        private const val TMX_HEADER_SESSION_ID_MFX_KEY = "Session-Id-Mfx"
        private const val TMX_HEADER_MOCK_EMAIL_HOST = "x-tmx-email-host"
        private const val TMX_HEADER_MOCK_EMAIL_ARCHTICS = "x-tmx-email-archtics"
        private const val TMX_HEADER_MOCK_EMAIL_MFX = "x-tmx-email-mfx"
        const val TMX_HEADER_ACCESS_TOKEN_HOST_KEY = "Access-Token-Host"
        const val TMX_HEADER_ACCESS_TOKEN_ARCHTICS_KEY = "Access-Token-Archtics"
        const val TMX_HEADER_ACCESS_TOKEN_MFX_KEY = "Access-Token-Mfx"
        const val TMX_HEADER_API_KEY = "X-API-Key"
        const val TMX_HEADER_AUTHORIZATION_KEY = "Authorization"
        const val TMX_HEADER_GLOBAL_ID_KEY = "X-Tmx-Global-User-Id"
        protected const val TMX_BRANDING_COLOR: String = "x-tmx-branding-color"
        const val TMX_CLIENT_HEADER_KEY: String = "X-Tmx-Client-SDK"
        const val TMX_CLIENT_HEADER_VALUE_PREFIX: String = "Android v"
        const val TMX_X_PLAY_INTEGRITY_TOKEN: String = "x-play-integrity-token"
        const val TMX_X_PLAY_INTEGRITY_PACKAGE_NAME: String = "x-play-integrity-package-name"
        const val TMX_HOST_MEMBER_ID: String = "x-host-member-id"
        const val TMX_MFX_MEMBER_ID_KEY: String = "x-microflex-member-id"
        const val TMX_HEADER_DEVICE_ID: String = "X-Tmx-Device-Id"
        const val TMX_HEADER_TRANSFER_POLLING_RATE =
            "x-tmx-host-transfer-polling-rate-seconds"//in seconds
        const val TMX_HEADER_SPORTXR_TOKEN = "access-token-sportxr"

        //Cache Actions Header Values
        protected const val TMX_HEADER_SERVER_CACHE_CONTROL: String = "Cache-Control"
        protected const val TMX_HEADER_SERVER_CACHE_INVALIDATE: String = "must-revalidate"

        private const val TMX_EMAIL_KEY_HOST = "x-tmx-email-host"
        private const val TMX_EMAIL_KEY_ARCHTICS = "x-tmx-email-archtics"
        private const val TMX_EMAIL_KEY_MFX = "x-tmx-email-mfx"

        private const val TMX_SERVICE_KEY = "x-tmx-service"

        //Headers for SID/BID or SessionID/BlockId
        private const val TMX_HEADER_SID: String = "X-TM-SESSION-SID"
        private const val TMX_HEADER_BID: String = "X-TM-SESSION-BID"
        const val DVT_HEADER = "x-tmx-dvt"

        /**
         * Action of the local broadcast sent when an error response has status 401.
         */
        const val FAILURE_DIALOG_BROADCAST = "failureDialogBroadcast"

        /**
         * Status that, with account switching enabled, leads parseNetworkResponse to check the
         * body for account-switching errors.
         */
        const val BAD_REQUEST = 400
        /**
         * Status that triggers the failure-dialog broadcast in parseNetworkError.
         */
        private const val UNAUTHORIZED_ERROR_CODE = 401
    }

    /**
     * Typed overload that stores a RequestTag through Volley's setTag.
     */
    fun setTag(tag: RequestTag?): Request<*> {
        return super.setTag(tag)
    }

    /**
     * The as? cast returns null when no tag is set or the tag is not a RequestTag, instead of
     * throwing.
     */
    override fun getTag(): RequestTag? {
        return super.getTag() as? RequestTag
    }
}
