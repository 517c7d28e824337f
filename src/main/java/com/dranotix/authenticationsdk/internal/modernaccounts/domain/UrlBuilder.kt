/*
 * Turns an account's authorize URL into an OAuth authorization-code request by appending the
 * client key, the redirect URI, the language and the caller's state.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import android.net.Uri
import com.dranotix.authenticationsdk.ModernAccountsData

/** The sign-in service's authorize page for one account, in the member's language. */
class UrlBuilder {

    /**
     * Any parameters already in authorizeUrl are kept, and Uri.Builder percent-encodes each
     * appended value.
     */
    fun buildLoginUrl(data: ModernAccountsData, locale: String, state: String): String =
        Uri.parse(data.authorizeUrl).buildUpon()
            .appendQueryParameter("client_id", data.consumerKey)
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("redirect_uri", data.redirectUri)
            .appendQueryParameter("lang", locale)
            .appendQueryParameter("state", state)
            .build()
            .toString()
}
