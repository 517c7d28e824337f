/*
 * Holds the SDK's endpoint URLs, paths and redirect scheme for several server environments, and
 * keeps one active set in mutable fields that the rest of the SDK reads. The nested objects are
 * fixed tables, one per environment. setEnvironment picks a table, copies its values into the
 * top-level fields through one private setter per environment, and then rebuilds the Retrofit
 * client. The mutable fields start with the production values, so code that reads them before any
 * setEnvironment call gets production.
 */
package com.dranotix.tickets

import android.content.Context

import com.dranotix.tickets.network.retrofit.RetrofitObject
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

import java.util.UUID

/**
 * this object class contains global constants for the SDK
 */
object TmxGlobalConstants {
    //PROD Environment Values
    object ProductionEnv {
        const val TMX_BASE_URL = "https://app.vendor.example"
        const val HOSTNAME_UK_BASE_URL = "https://app.vendor-uk.example"
        const val TMX_URL_CONFIG = "/tmx-prod/v1"
        const val MODERN_ACCOUNTS_REDIRECT_SCHEME = "psdkprodscheme"
        /**
         * The forgot-password URLs in every table except the preprod, test and QA signup URLs
         * carry one %s slot that must be filled before use.
         */
        const val NEW_FORGET_PASSWORD_BASE_URL =
            "https://am.vendor.example/%s/interstitial-oauth-signup"
        const val NEW_FORGET_PASSWORD_BASE_URL_CA =
            "https://am.vendor.example/%s/fr-ca/interstitial-oauth-signup"
        const val OLD_FORGOT_PASSWORD_URL =
            "https://oss.vendor.example/aps/m/%s/EN/apimobile/#/forgot-password"
        const val LOCALIZATIONS_ENDPOINT = "https://psdk.vendor.example"
        const val HOST_AM_TICKETMASTER = "https://am.vendor.example/"
        const val HOST_AM_DOMAIN_COOKIE = ".vendor.example"
        const val SPORTSXR_IDENTITY_URL = "https://web-identity.partner.example"
    }

    /**
     * PreprodEnv.TMX_BASE_URL is never read; setPreprodEnvironment receives its base URL from
     * setEnvironment, which takes it from ProductionEnv.
     */
    object PreprodEnv {
        const val TMX_BASE_URL = "https://app.vendor.example"
        const val HOSTNAME_UK_BASE_URL = "https://app.vendor-uk.example"
        const val TMX_URL_CONFIG = "/tmx-preprod/v1"
        const val MODERN_ACCOUNTS_REDIRECT_SCHEME = "psdkpreprodscheme"
        const val NEW_FORGET_PASSWORD_BASE_URL =
            "https://stg1-am.vendor.example/genesis/interstitial-oauth-signup"
        const val NEW_FORGET_PASSWORD_BASE_URL_CA =
            "https://stg1-am.vendor.example/genesis/interstitial-oauth-signup"
        const val OLD_FORGOT_PASSWORD_URL = "https://stg1.acctmgr.vendor-internal.example/aps/%s"
        const val LOCALIZATIONS_ENDPOINT = "https://psdk-dev.vendor.example"
        const val HOST_AM_TICKETMASTER = "https://am.preprod.vendor-preprod.example/"
        const val HOST_AM_DOMAIN_COOKIE = ".vendor-preprod.example"
        const val SPORTSXR_IDENTITY_URL = "https://web-identity.uat.partner.example"
    }

    /**
     * StagingEnv has no UK host and no identity URL, so setStagingEnvironment takes the identity
     * URL from ProductionEnv.
     */
    object StagingEnv {
        const val TMX_BASE_URL = "https://api-test.vendor-gateway.example"
        const val TMX_URL_CONFIG = "/tmx-prod/v1"
        const val NEW_FORGET_PASSWORD_BASE_URL =
            "https://am.vendor.example/%s/interstitial-oauth-signup"
        const val NEW_FORGET_PASSWORD_BASE_URL_CA =
            "https://am.vendor.example/%s/fr-ca/interstitial-oauth-signup"
        const val OLD_FORGOT_PASSWORD_URL =
            "https://oss.vendor.example/aps/m/%s/EN/apimobile/#/forgot-password"
        const val MODERN_ACCOUNTS_REDIRECT_SCHEME = "psdkprodscheme"
        const val LOCALIZATIONS_ENDPOINT = "https://psdk-dev.vendor.example"
        const val HOST_AM_TICKETMASTER = "https://stg1-am.vendor.example/"
        const val HOST_AM_DOMAIN_COOKIE = ".vendor.example"
    }

    /**
     * TestEnv has no redirect scheme or account-manager host values, so setTestEnvironment leaves
     * those top-level fields as they were.
     */
    object TestEnv {
        /**
         * The local server replacement on this machine, from the system property
         * `tickets.server.url` (default `golf.server.url` + "/tickets").
         */
        @JvmField
        val TMX_BASE_URL: String = System.getProperty("tickets.server.url")
            ?: (System.getProperty("golf.server.url", "http://127.0.0.1:8180").trimEnd('/') + "/tickets")
        const val TMX_URL_CONFIG = "/tmx-preprod/v1"
        const val NEW_FORGET_PASSWORD_BASE_URL =
            "https://stg1-am.vendor.example/genesis/interstitial-oauth-signup"
        const val NEW_FORGET_PASSWORD_BASE_URL_CA =
            "https://stg1-am.vendor.example/genesis/interstitial-oauth-signup"
        const val OLD_FORGOT_PASSWORD_URL = "https://stg1.acctmgr.vendor-internal.example/aps/%s"
        /**
         * Declared after TMX_BASE_URL, so the value is already resolved when this copies it; both
         * end up with the same server URL.
         */
        @JvmField
        val LOCALIZATIONS_ENDPOINT: String = TMX_BASE_URL
        const val SPORTSXR_IDENTITY_URL = "https://web-identity.uat.partner.example"
    }

    /**
     * QAEnv has no account-manager host or cookie domain, so setQAEnvironment leaves those fields
     * unchanged.
     */
    object QAEnv {
        const val TMX_BASE_URL = "https://api-test.vendor-gateway.example"
        const val TMX_URL_CONFIG = "/tmx-preprod/v1"
        const val NEW_FORGET_PASSWORD_BASE_URL =
            "https://qa.nonprod.vendor-internal.example/unitas/interstitial-oauth-signup"
        const val NEW_FORGET_PASSWORD_BASE_URL_CA =
            "https://qa.nonprod.vendor-internal.example/unitas/interstitial-oauth-signup"
        const val OLD_FORGOT_PASSWORD_URL =
            "https://qa1.acctmgr.vendor-nonprod.example/aps/%s"
        const val MODERN_ACCOUNTS_REDIRECT_SCHEME = "psdkqascheme"
        const val LOCALIZATIONS_ENDPOINT = "https://psdk-dev.vendor.example"
    }

    @JvmField
    var TMX_BASE_URL: String = ProductionEnv.TMX_BASE_URL
    @JvmField
    var TMX_URL_CONFIG: String = ProductionEnv.TMX_URL_CONFIG

    var NEW_FORGET_PASSWORD_BASE_URL = ProductionEnv.NEW_FORGET_PASSWORD_BASE_URL

    var NEW_FORGET_PASSWORD_BASE_URL_CA = ProductionEnv.NEW_FORGET_PASSWORD_BASE_URL_CA

    var OLD_FORGOT_PASSWORD_URL = ProductionEnv.OLD_FORGOT_PASSWORD_URL

    @JvmField
    var MODERN_ACCOUNTS_REDIRECT_SCHEME = ProductionEnv.MODERN_ACCOUNTS_REDIRECT_SCHEME

    var LOCALIZATIONS_ENDPOINT = ProductionEnv.LOCALIZATIONS_ENDPOINT

    var HOST_AM_TICKETMASTER = ProductionEnv.HOST_AM_TICKETMASTER

    var HOST_AM_DOMAIN_COOKIE = ProductionEnv.HOST_AM_DOMAIN_COOKIE

    @JvmField
    var SPORTSXR_IDENTITY_URL = ProductionEnv.SPORTSXR_IDENTITY_URL

    /**
     * Relative paths that start with a slash and do not change with the environment.
     */
    const val LOCALIZATIONS = "/localisation.json"

    const val TMX_EVENTLIST_URL_PATH = "/events.json"

    const val TMX_GETPOSTINGS_URL_PATH = "/postings/postings"

    const val TMX_RESALE_PAYMENT_PATH = "/member/wallet"

    const val TMX_EVENTTICKET_URL_PATH = "/events/securetickets"

    const val TMX_ALL_EVENTTICKET_URL_PATH = "/events/securetickets.json"

    const val TMX_GETTRANSFERS_URL_PATH = "/transfers.json"

    const val TMX_GET_MFA_TRANSFERS_URL_PATH = "/mfa/transfers.json"

    const val FAN_WALLET_API_KEY = "presence.sdk"

    /**
     * Ends in "client_id=", so callers append the client id directly to this string.
     */
    const val GAMEDAY_URL = "https://mobileentry.vendor.example/?client_id="

    // Random identifier generated once per process
    val SESSION_ID_HOST_VALUE = UUID.randomUUID().toString()

    @JvmStatic
    var environment = TicketsSDKSingleton.SDKEnvironment.Production
        private set

    /**
     * No method shown here assigns this field, and setEnvironment does not touch it.
     */
    var webEnvironment = TicketsSDKSingleton.WebEnvironment.Production

    /**
     * Sets the active environment's values and then rebuilds Retrofit. hostEnvironment affects
     * only Production and Preprod. For example, (Preprod, UK) sets TMX_BASE_URL to
     * ProductionEnv.HOSTNAME_UK_BASE_URL and TMX_URL_CONFIG to "/tmx-preprod/v1". Staging, QA and
     * TEST ignore it.
     */
    fun setEnvironment(env: TicketsSDKSingleton.SDKEnvironment,
            hostEnvironment: TicketsSDKSingleton.HostEnvironment, context: Context) {
        val tmxBaseUrl = if (hostEnvironment == TicketsSDKSingleton.HostEnvironment.UK) ProductionEnv.HOSTNAME_UK_BASE_URL else ProductionEnv.TMX_BASE_URL

        // Any SDKEnvironment value not listed falls to the empty branch. That leaves every field
        // and environment as they were, but still rebuilds the client.
        when (env) {
            TicketsSDKSingleton.SDKEnvironment.Production -> setProductionEnvironment(tmxBaseUrl)
            TicketsSDKSingleton.SDKEnvironment.Staging -> setStagingEnvironment()
            TicketsSDKSingleton.SDKEnvironment.Preprod -> setPreprodEnvironment(tmxBaseUrl)
            TicketsSDKSingleton.SDKEnvironment.QA -> setQAEnvironment()
            TicketsSDKSingleton.SDKEnvironment.TEST -> setTestEnvironment()
            else -> {}
        }
        // Runs after the switch, so the rebuild happens once the fields hold the chosen
        // environment's values.
        RetrofitObject.build(context)
    }

    /**
     * Overwrites all ten environment-dependent fields, so switching to production resets any value
     * that an earlier QA or TEST call left behind.
     */
    private fun setProductionEnvironment(tmxBaseUrlPROD: String) {
        environment = TicketsSDKSingleton.SDKEnvironment.Production
        TMX_BASE_URL = tmxBaseUrlPROD
        TMX_URL_CONFIG = ProductionEnv.TMX_URL_CONFIG
        NEW_FORGET_PASSWORD_BASE_URL = ProductionEnv.NEW_FORGET_PASSWORD_BASE_URL
        NEW_FORGET_PASSWORD_BASE_URL_CA = ProductionEnv.NEW_FORGET_PASSWORD_BASE_URL_CA
        OLD_FORGOT_PASSWORD_URL = ProductionEnv.OLD_FORGOT_PASSWORD_URL
        MODERN_ACCOUNTS_REDIRECT_SCHEME = ProductionEnv.MODERN_ACCOUNTS_REDIRECT_SCHEME
        LOCALIZATIONS_ENDPOINT = ProductionEnv.LOCALIZATIONS_ENDPOINT
        HOST_AM_TICKETMASTER = ProductionEnv.HOST_AM_TICKETMASTER
        HOST_AM_DOMAIN_COOKIE = ProductionEnv.HOST_AM_DOMAIN_COOKIE
        SPORTSXR_IDENTITY_URL = ProductionEnv.SPORTSXR_IDENTITY_URL
    }

    /**
     * Like the production setter, this assigns all ten fields, which resets anything an earlier
     * call left behind.
     */
    private fun setStagingEnvironment() {
        environment = TicketsSDKSingleton.SDKEnvironment.Staging
        TMX_BASE_URL = StagingEnv.TMX_BASE_URL
        TMX_URL_CONFIG = StagingEnv.TMX_URL_CONFIG
        NEW_FORGET_PASSWORD_BASE_URL = StagingEnv.NEW_FORGET_PASSWORD_BASE_URL
        NEW_FORGET_PASSWORD_BASE_URL_CA = StagingEnv.NEW_FORGET_PASSWORD_BASE_URL_CA
        OLD_FORGOT_PASSWORD_URL = StagingEnv.OLD_FORGOT_PASSWORD_URL
        MODERN_ACCOUNTS_REDIRECT_SCHEME = StagingEnv.MODERN_ACCOUNTS_REDIRECT_SCHEME
        LOCALIZATIONS_ENDPOINT = StagingEnv.LOCALIZATIONS_ENDPOINT
        HOST_AM_TICKETMASTER = StagingEnv.HOST_AM_TICKETMASTER
        HOST_AM_DOMAIN_COOKIE = StagingEnv.HOST_AM_DOMAIN_COOKIE
        SPORTSXR_IDENTITY_URL = ProductionEnv.SPORTSXR_IDENTITY_URL
    }

    /**
     * The base URL comes from the caller, so a preprod session talks to the production-domain host
     * (or the UK host) with the preprod config path.
     */
    private fun setPreprodEnvironment(tmxBaseUrl: String) {
        environment = TicketsSDKSingleton.SDKEnvironment.Preprod
        TMX_BASE_URL = tmxBaseUrl
        TMX_URL_CONFIG = PreprodEnv.TMX_URL_CONFIG
        NEW_FORGET_PASSWORD_BASE_URL = PreprodEnv.NEW_FORGET_PASSWORD_BASE_URL
        NEW_FORGET_PASSWORD_BASE_URL_CA = PreprodEnv.NEW_FORGET_PASSWORD_BASE_URL_CA
        OLD_FORGOT_PASSWORD_URL = PreprodEnv.OLD_FORGOT_PASSWORD_URL
        MODERN_ACCOUNTS_REDIRECT_SCHEME = PreprodEnv.MODERN_ACCOUNTS_REDIRECT_SCHEME
        LOCALIZATIONS_ENDPOINT = PreprodEnv.LOCALIZATIONS_ENDPOINT
        HOST_AM_TICKETMASTER = PreprodEnv.HOST_AM_TICKETMASTER
        HOST_AM_DOMAIN_COOKIE = PreprodEnv.HOST_AM_DOMAIN_COOKIE
        SPORTSXR_IDENTITY_URL = PreprodEnv.SPORTSXR_IDENTITY_URL
    }

    /**
     * Assigns eight fields. HOST_AM_TICKETMASTER and HOST_AM_DOMAIN_COOKIE keep whatever an
     * earlier call set, or production values if none did. The identity URL is taken from
     * PreprodEnv.
     */
    private fun setQAEnvironment() {
        environment = TicketsSDKSingleton.SDKEnvironment.QA
        TMX_BASE_URL = QAEnv.TMX_BASE_URL
        TMX_URL_CONFIG = QAEnv.TMX_URL_CONFIG
        NEW_FORGET_PASSWORD_BASE_URL = QAEnv.NEW_FORGET_PASSWORD_BASE_URL
        NEW_FORGET_PASSWORD_BASE_URL_CA = QAEnv.NEW_FORGET_PASSWORD_BASE_URL_CA
        OLD_FORGOT_PASSWORD_URL = QAEnv.OLD_FORGOT_PASSWORD_URL
        MODERN_ACCOUNTS_REDIRECT_SCHEME = QAEnv.MODERN_ACCOUNTS_REDIRECT_SCHEME
        LOCALIZATIONS_ENDPOINT = QAEnv.LOCALIZATIONS_ENDPOINT
        SPORTSXR_IDENTITY_URL = PreprodEnv.SPORTSXR_IDENTITY_URL
    }

    /**
     * Assigns seven fields. The redirect scheme and both account-manager host fields carry over
     * from the previous environment, or stay at production defaults. The base URL and localisation
     * endpoint both resolve to the local test server.
     */
    private fun setTestEnvironment() {
        environment = TicketsSDKSingleton.SDKEnvironment.TEST
        TMX_BASE_URL = TestEnv.TMX_BASE_URL
        TMX_URL_CONFIG = TestEnv.TMX_URL_CONFIG
        NEW_FORGET_PASSWORD_BASE_URL = TestEnv.NEW_FORGET_PASSWORD_BASE_URL
        NEW_FORGET_PASSWORD_BASE_URL_CA = TestEnv.NEW_FORGET_PASSWORD_BASE_URL_CA
        OLD_FORGOT_PASSWORD_URL = TestEnv.OLD_FORGOT_PASSWORD_URL
        LOCALIZATIONS_ENDPOINT = TestEnv.LOCALIZATIONS_ENDPOINT
        SPORTSXR_IDENTITY_URL = PreprodEnv.SPORTSXR_IDENTITY_URL
    }

    /**
     * Always returns the production account-manager host, whatever environment is active, unlike
     * HOST_AM_TICKETMASTER, which follows setEnvironment.
     */
    val hostAmTicketmasterProdEndpoint: String
        get() = "https://am.vendor.example/"
}
