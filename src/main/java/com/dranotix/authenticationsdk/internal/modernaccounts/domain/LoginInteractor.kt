package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import android.content.Context
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.SignInServer
import com.dranotix.authenticationsdk.TMAuthentication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Exchanges the code the login page returned for the account's token and tells what the screen does next. */
class LoginInteractor(
    private val context: Context,
    private val data: ModernAccountsData,
    private val hostConfigured: Boolean
) {

    enum class NextAction {
        CloseScreen,
        ShowLinkAccounts
    }

    /** Throws IOException when the service can't be reached, IllegalStateException when it refuses the code. */
    suspend fun exchangeToken(
        code: String,
        redirectUri: String,
        locale: String,
        quickLogin: Boolean,
        quickLoginDisabled: Boolean,
        allowTeamToHostSystemExchange: Boolean
    ): Pair<String, NextAction> {
        val result = withContext(Dispatchers.IO) {
            SignInServer.exchangeCode(data.consumerKey, code, redirectUri, locale, quickLogin, quickLoginDisabled)
        }
        val success = result as? SignInServer.Result.Success
            ?: throw IllegalStateException((result as SignInServer.Result.Refused).message)
        if (data.source == AuthSource.HOST) TMAuthentication.forContext(context).storeSession(success.accessToken, success.member)
        // A team login links the host account too, unless the service may exchange the team session for it.
        val next = if (data.source != AuthSource.HOST && hostConfigured && !allowTeamToHostSystemExchange) {
            NextAction.ShowLinkAccounts
        } else {
            NextAction.CloseScreen
        }
        return success.accessToken to next
    }
}
