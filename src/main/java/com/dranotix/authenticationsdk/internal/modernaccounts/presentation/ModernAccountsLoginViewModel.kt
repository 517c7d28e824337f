/*
 * Keeps the login screen's state as Compose state, along with the access tokens gathered for each
 * auth source. buildUrlForLogin comes first: it records the account's source, picks the OAuth
 * state and puts the screen on PreScreen, after which the show and cancel methods switch how that
 * URL is displayed. exchangeToken runs the interactor in viewModelScope. Using the source recorded
 * last, it stores the token in one slot of accessTokens and publishes the next action, or it sets
 * errorMessage on failure.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient
import com.dranotix.authenticationsdk.internal.customtabs.WebBrowserAppTypes
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsUiState
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlBuilder
import java.util.UUID
import kotlinx.coroutines.launch

/** The login screen's state: the login page to open, how it is shown, and the tokens gathered so far. */
internal class ModernAccountsLoginViewModel : ViewModel() {

    /**
     * Each mutator assigns a new copy rather than changing fields, and that assignment is what
     * makes Compose readers recompose.
     */
    var uiState by mutableStateOf(ModernAccountsUiState())
        private set

    /**
     * A successful exchange fills only its own source's slot, so tokens from earlier sources stay.
     */
    var accessTokens = AccessTokenData(null, null, null)
        private set

    /**
     * Starts as HOST, so a first HOST build still gets a new UUID, because uiState.state is null
     * then.
     */
    private var source = AuthSource.HOST

    /**
     * Ignores modelClass and always returns a new ModernAccountsLoginViewModel.
     */
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ModernAccountsLoginViewModel() as T
    }

    fun buildUrlForLogin(urlBuilder: UrlBuilder, data: ModernAccountsData, locale: String) {
        // The OAuth state the login URL is sent with: a screen made again keeps its account's, another account gets a new one.
        val state = uiState.state.takeIf { source == data.source } ?: UUID.randomUUID().toString()
        // Set only after the comparison above, which needs the previous source.
        source = data.source
        // Clears nextAction and fromDeeplink so an old exchange result is not acted on again;
        // errorMessage is kept as it is.
        uiState = uiState.copy(
            url = urlBuilder.buildLoginUrl(data, locale, state),
            state = state,
            screenState = ModernAccountsUiState.ScreenState.PreScreen,
            fromDeeplink = false,
            nextAction = null
        )
    }

    fun getInstalledWebBrowserAppTypes(context: Context): WebBrowserAppTypes =
        ChromeCustomTabsClient.installedWebBrowserAppTypes(context)

    fun showWebView(url: String) {
        uiState = uiState.copy(url = url, screenState = ModernAccountsUiState.ScreenState.WebView)
    }

    fun showChromeCustomTab(url: String, browserPackageName: String) {
        uiState = uiState.copy(url = url, screenState = ModernAccountsUiState.ScreenState.CustomTabClient(browserPackageName))
    }

    fun cancelLoadCustomTabClient() {
        uiState = uiState.copy(screenState = null)
    }

    fun keepActivity() {
        uiState = uiState.copy(fromDeeplink = true)
    }

    fun onError(message: String) {
        uiState = uiState.copy(errorMessage = message)
    }

    fun exchangeToken(
        loginInteractor: LoginInteractor,
        code: String,
        redirectUri: String,
        locale: String,
        quickLogin: Boolean,
        quickLoginDisabled: Boolean,
        allowTeamToHostSystemExchange: Boolean
    ) {
        viewModelScope.launch {
            runCatching {
                loginInteractor.exchangeToken(code, redirectUri, locale, quickLogin, quickLoginDisabled, allowTeamToHostSystemExchange)
            }.onSuccess { (token, next) ->
                accessTokens = when (source) {
                    // The source read here is the one at completion time: a login built for MFX
                    // fills mfxAccessToken, and any source other than ARCHTICS or MFX fills
                    // hostAccessToken.
                    AuthSource.ARCHTICS -> accessTokens.copy(archticsAccessToken = token)
                    AuthSource.MFX -> accessTokens.copy(mfxAccessToken = token)
                    else -> accessTokens.copy(hostAccessToken = token)
                }
                uiState = uiState.copy(nextAction = next)
            }.onFailure {
                // A null message becomes an empty string, so the error is still recorded.
                onError(it.message.orEmpty())
            }
        }
    }
}
