/*
 * Wires one login screen: a component holds one UrlBuilder, view model factory and custom tabs
 * client, and flow makes a per-account Flow that fills a ModernAccountsLoginScreen's fields.
 * Because Flow is an inner class, every screen injected through one component shares those three
 * objects but gets its own LoginInteractor.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di

import android.content.Context
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.ModernAccounts
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlBuilder
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginViewModel

/** One login screen's objects; [flow] gives the injector of one account's login. */
class ModernAccountsLoginComponent private constructor(private val context: Context, private val signInUrl: String) {

    class Builder(private val context: Context, private val signInUrl: String) {
        fun build() = ModernAccountsLoginComponent(context, signInUrl)
    }

    private val urlBuilder = UrlBuilder()
    private val factory = ModernAccountsLoginViewModel.Factory()
    private val chromeCustomTabsClient = ChromeCustomTabsClient()

    /**
     * Trailing slashes are cut from the sign-in root so a root ending in "/" gives no double slash
     * before signin/authorize. The redirect URI uses the app's package name as its scheme. A null
     * consumer key becomes an empty string.
     */
    fun flow(source: AuthSource, account: ModernAccounts.Account, params: ModernAccounts) = Flow(
        ModernAccountsData(source, account.consumerKey.orEmpty(), "${signInUrl.trimEnd('/')}/signin/authorize", "${context.packageName}://modernaccounts"),
        params
    )

    inner class Flow(private val data: ModernAccountsData, private val params: ModernAccounts) {
        val source: AuthSource get() = data.source

        internal fun injectModernAccountsScreen(screen: ModernAccountsLoginScreen) {
            screen.urlBuilder = urlBuilder
            screen.factory = factory
            // The interactor is told whether a host account is configured, so a team login can go
            // on to link the host account.
            screen.loginInteractor = LoginInteractor(context, data, params.host != null)
            screen.modernAccountsData = data
            screen.chromeCustomTabsClient = chromeCustomTabsClient
        }
    }
}
