package com.dranotix.authenticationsdk.internal.modernaccounts.domain

/** What the login screen shows: its step, the login page URL and the state it was sent with, an error and what comes after the token exchange. */
data class ModernAccountsUiState(
    val screenState: ScreenState? = null,
    val url: String? = null,
    val state: String? = null,
    val fromDeeplink: Boolean = false,
    val errorMessage: String? = null,
    val nextAction: LoginInteractor.NextAction? = null
) {
    sealed class ScreenState {
        object PreScreen : ScreenState()
        data class CustomTabClient(val browserPackageName: String) : ScreenState()
        object WebView : ScreenState()
    }
}
