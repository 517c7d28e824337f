/*
 * Runs the account login flow as an activity. onCreate reads launch options from intent extras,
 * looks up the dependency component registered for the consumer key, injects the screen, and asks
 * the view model to build a login URL. The composed UI then shows a pre-screen, a custom tab or an
 * in-app web view, depending on the view model's UI state. The browser comes back through a deep
 * link in onNewIntent, where the authorization code is exchanged for tokens. The resulting next
 * action either finishes with the tokens or repeats the login against the host component. Failures
 * and cancellations finish with RESULT_CANCELED.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.Base
import com.dranotix.authenticationsdk.LoginFlow
import com.dranotix.authenticationsdk.ModernAccounts
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.R
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient
import com.dranotix.authenticationsdk.internal.customtabs.WebBrowserAppTypes
import com.dranotix.authenticationsdk.internal.di.ModernAccountsComponent
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsChooser
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsUiState
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlBuilder
import com.dranotix.authenticationsdk.internal.terms.LocaleHelper
import com.dranotix.authenticationsdk.internal.ui.components.ComposeWebView
import com.dranotix.authenticationsdk.internal.ui.theme.AuthenticationTheme
import javax.inject.Inject
import timber.log.Timber

internal class ModernAccountsLoginScreen : FragmentActivity() {

    @Inject
    internal lateinit var urlBuilder: UrlBuilder

    @Inject
    internal lateinit var factory: ModernAccountsLoginViewModel.Factory

    @Inject
    internal lateinit var loginInteractor: LoginInteractor

    @Inject
    internal lateinit var modernAccountsData: ModernAccountsData

    @Inject
    internal lateinit var chromeCustomTabsClient: ChromeCustomTabsClient

    /**
     * Taken from the extras in onCreate, or defaults to Base(LoginFlow.ModernAccounts); its locale
     * and quick-login flags feed the URL and the token exchange.
     */
    private lateinit var base: Base

    /**
     * These fields are only assigned in onCreate after the ModernAccounts extra is found;
     * landingPageNameAndVersion is lateinit and is read later by ShowQuickLoginScreen.
     */
    private var openIdLogin: Boolean = false
    private var quickLogin = false
    private var forceNewSession = false
    private lateinit var landingPageNameAndVersion: String
    private lateinit var modernAccountsChooser: ModernAccountsChooser

    /**
     * The lazy delegate reads factory on first access, so the view model must not be touched
     * before injectModernAccountsScreen has filled the injected fields.
     */
    private val viewModel: ModernAccountsLoginViewModel by
    viewModels { factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing ModernAccounts extra falls to the elvis branch at the end; the let block
        // itself always returns Unit, so it never triggers that branch.
        getModernAccountsExtra()
            ?.let { modernAccountsParams ->

                val clientName: String = getClientName()
                val autoQuickLogin: Boolean = getAutoQuickLoginExtra()
                this.base = getBaseExtra()
                this.quickLogin = getQuickLoginExtra()
                this.openIdLogin = getOpenIdLoginExtra()
                this.forceNewSession = getForceNewSession()
                this.landingPageNameAndVersion = getLandingPageNameAndVersion()

                val consumerKey = getConsumerKey(modernAccountsParams)
                // The component is looked up by the consumer key, and a missing entry or one of
                // another type counts as a configuration error.
                val component = SingletonComponentProvider.componentsMap[consumerKey] as? ModernAccountsComponent

                if (component == null) {
                    sendError("Apikey is wrong configured")
                } else {
                    val modernAccountsLoginComponent: ModernAccountsLoginComponent =
                        component
                            .modernAccountsLoginComponent()
                            .build()

                    modernAccountsChooser = ModernAccountsChooser(modernAccountsLoginComponent, modernAccountsParams)

                    // Both a null choice and a null result from injection end the flow with an
                    // error, so nothing below runs without injected fields.
                    if (modernAccountsChooser.choose()?.injectModernAccountsScreen(this) == null) {
                        sendError("Modern accounts configuration it's wrong")
                    } else {
                        // startLogin runs first so the URL request is made before auto quick login
                        // reads uiState.url; while url is null, launchLoginWeb does nothing.
                        startLogin(modernAccountsData)

                        resolveAutoQuickLogin(autoQuickLogin)

                        setContent {
                            AuthenticationTheme(sdkColors = component.getSdkColors()) {
                                // The body message is shown only when the parameters carry an
                                // archtics configuration.
                                Screen(clientName, modernAccountsParams.archtics != null, openIdLogin)
                            }
                        }
                    }
                }
            }
            ?: sendError("Couldn't generated a ModernAccounts object.")
    }

    // A host configuration takes precedence; mfx is only used when no host is set.
    private fun getConsumerKey(modernAccountsParams: ModernAccounts) = if (modernAccountsParams.host != null) {
        modernAccountsParams.host?.consumerKey ?: ""
    } else {
        modernAccountsParams.mfx?.consumerKey ?: ""
    }

    private fun sendError(errorMessage: String) {
        Timber.e(errorMessage)

        // An empty message finishes with no data intent; every caller here passes a non-empty
        // text.
        val errorIntent = if (errorMessage.isNullOrEmpty()) null else Intent().putExtra("ERROR_MESSAGE", errorMessage)

        setResult(
            Activity.RESULT_CANCELED,
            errorIntent
        )

        finish()
    }

    override fun onResume() {
        super.onResume()

        // Coming back to this activity with no screen state and no deep link in progress is
        // treated as the user abandoning the login.
        if (viewModel.uiState.screenState == null && !viewModel.uiState.fromDeeplink) {
            cancelLogin()
        }
    }

    private fun resolveAutoQuickLogin(autoQuickLogin: Boolean) {
        if (autoQuickLogin) {
            launchLoginWeb()
        }
    }

    /**
     * Each extra reader falls back to false or an empty string when the extra or the whole extras
     * bundle is absent.
     */
    private fun getQuickLoginExtra() = this.intent.extras?.getBoolean("MODERN_ACCOUNTS_QUICK_LOGIN") ?: false

    private fun getOpenIdLoginExtra() = this.intent.extras?.getBoolean("OPEN_ID_LOGIN") ?: false

    private fun getAutoQuickLoginExtra() = this.intent.extras?.getBoolean("MODERN_ACCOUNTS_AUTO_QUICK_LOGIN") ?: false

    private fun getLandingPageNameAndVersion() = this.intent.extras?.getString("LOGIN_LANDING_PAGE_NAME_AND_VERSION") ?: ""

    private fun getBaseExtra(): Base = intent.extras?.getParcelable("BASE_PARAMS_EXTRA_KEY") ?: Base(LoginFlow.ModernAccounts)

    private fun getForceNewSession() = this.intent?.extras?.getBoolean("FORCE_NEW_SESSION") ?: false

    private fun getClientName() = this.intent.extras?.getString("LOGIN_CLIENT_NAME") ?: ""

    private fun getModernAccountsExtra() = this.intent.extras?.getParcelable<ModernAccounts>("MODERN_ACCOUNTS_PARAMS_EXTRA_KEY")

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Timber.i("onNewIntent")

        // Only VIEW intents, which the browser redirect delivers, are handled; other new intents
        // are ignored.
        if (intent != null && Intent.ACTION_VIEW == intent.action) {
            handleDeepLink(intent)
        }
    }

    private fun startLogin(modernAccountsData: ModernAccountsData) {
        // The web locale comes from base.localeString, with an empty string passed when it is
        // null.
        viewModel.buildUrlForLogin(
            urlBuilder, modernAccountsData,
            LocaleHelper.getLocaleForWeb(
                this,
                base.localeString.orEmpty()
            )
        )
    }

    private fun handleDeepLink(intent: Intent) {
        intent.data?.let {
            // The authorization code arrives as the "code" query parameter, with the "state" the
            // login URL was sent with. With no code, another state, or no URI at all, control falls
            // through to the error below.
            val code = it.getQueryParameter("code")
            val state = it.getQueryParameter("state")
            if (code != null && state != null && state == viewModel.uiState.state) {
                // keepActivity is called before the exchange starts; onResume, which follows
                // onNewIntent, checks uiState.fromDeeplink before it decides to cancel.
                viewModel.keepActivity()
                viewModel.exchangeToken(
                    loginInteractor, code, "${it.scheme}://${it.host}", base.localeString.orEmpty(), quickLogin,
                    base.quickLoginDisabled, base.allowTeamToHostSystemExchange
                )
                return
            }
        }
        viewModel.onError("Error handling deeplink")
    }

    private fun linkAccounts() {
        // With no host component, the tokens gathered so far are returned as success.
        val hostModernAccountsComponent = modernAccountsChooser.chooseHost()

        if (hostModernAccountsComponent == null) {
            setResult(
                Activity.RESULT_OK,
                buildLoginIntent()
            )

            finish()
        } else {
            // Injecting again replaces the injected fields, so startLogin uses the host's
            // ModernAccountsData. The view model keeps its instance because the lazy delegate has
            // already resolved.
            hostModernAccountsComponent.injectModernAccountsScreen(this)

            startLogin(modernAccountsData)

            launchLoginWeb()
        }
    }

    private fun buildLoginIntent(): Intent {
        // All three token slots are copied into AccessTokenData as they are, including any that
        // are null.
        val tokens = viewModel.accessTokens

        val accessTokenData = AccessTokenData(
            tokens.archticsAccessToken,
            tokens.hostAccessToken,
            tokens.mfxAccessToken
        )

        return Intent().putExtra(
            "ACCESS_TOKEN_DATA",
            accessTokenData
        )
    }

    private fun openLearnMoreWebView(learnMoreUrl: String) {
        val learnMoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse(learnMoreUrl))
        // runCatching drops any failure to start the activity, such as no app handling the URL, so
        // the login screen stays open.
        runCatching { startActivity(learnMoreIntent) }
    }

    private fun launchLoginWeb() {
        // When a browser supports custom tabs, the tab is used; otherwise the login falls back to
        // the in-app web view.
        viewModel.uiState.url?.let { url ->
            when (val result = viewModel.getInstalledWebBrowserAppTypes(this)) {
                is WebBrowserAppTypes.NoWebBrowserAppsAvailable -> {
                    Timber.e("No web browser app available.")
                    viewModel.showWebView(url)
                }
                is WebBrowserAppTypes.NoCustomTabCompatibleAppsAvailable -> {
                    Timber.e("No custom tabs app compatible")
                    viewModel.showWebView(url)
                }
                is WebBrowserAppTypes.CustomTabCompatibleAppsAvailable -> {
                    // The first compatible browser in the list is taken.
                    val packageName = result.packageNames[0].activityInfo.packageName
                    viewModel.showChromeCustomTab(url, packageName)
                }
            }
        }
    }

    @Composable
    private fun ShowQuickLoginScreen(clientName: String, showBodyMessage: Boolean, isOpenIdLogin: Boolean, onClick: () -> Unit) {

        when (val screenState = viewModel.uiState.screenState) {
            ModernAccountsUiState.ScreenState.PreScreen -> {
                QuickLoginScreen(clientName, showBodyMessage, landingPageNameAndVersion, ::openLearnMoreWebView, onTryAnotherWay = onClick)
            }
            is ModernAccountsUiState.ScreenState.CustomTabClient -> {
                // OpenID logins stay in the in-app web view even when the state asks for a custom
                // tab.
                if (isOpenIdLogin) {
                    viewModel.uiState.url?.let { ComposeWebView(this, it, forceNewSession) }
                } else {
                    viewModel.uiState.url?.let {
                        chromeCustomTabsClient.showLogin(this, it, browserPackageName = screenState.browserPackageName)
                        // The screen state is cleared right after the tab opens; if it stayed
                        // CustomTabClient, a later composition would run this branch and open the
                        // tab again.
                        viewModel.cancelLoadCustomTabClient()
                    }
                }
            }
            is ModernAccountsUiState.ScreenState.WebView -> {
                viewModel.uiState.url?.let { ComposeWebView(this, it, forceNewSession) }
            }
            else -> {
                // Nothing to do here
            }
        }
    }

    private fun cancelLogin() {
        setResult(RESULT_CANCELED)
        finish()
    }

    @Composable
    private fun Screen(clientName: String, showBodyMessage: Boolean, isOpenIdLogin: Boolean) {
        // The pre-screen's "try another way" action starts the web login directly.
        ShowQuickLoginScreen(clientName, showBodyMessage, isOpenIdLogin) {
            launchLoginWeb()
        }

        // Dismissing the dialog by tapping outside it does nothing; only the OK button ends the
        // flow, and it ends as cancelled.
        viewModel.uiState.errorMessage?.let {
            AuthenticationTheme {
                AlertDialog(onDismissRequest = { }, confirmButton = {
                    TextButton(onClick = { cancelLogin() }) {
                        Text(text = stringResource(id = R.string.ok))
                    }
                }, title = {
                    Text(
                        text = stringResource(id = R.string.error_has_occurred),
                        style = MaterialTheme.typography.body2
                    )
                })
            }
        }

        viewModel.uiState.nextAction?.let {
            when (it) {
                // Reaching CloseScreen ends the flow as success and returns the collected access
                // tokens.
                LoginInteractor.NextAction.CloseScreen -> {
                    setResult(
                        Activity.RESULT_OK,
                        buildLoginIntent()
                    )
                    finish()
                }
                LoginInteractor.NextAction.ShowLinkAccounts -> {
                    // We show an alert dialog to notify the user, then we can chose which flow to do
                    AuthenticationTheme {
                        AlertDialog(onDismissRequest = { }, confirmButton = {
                            TextButton(onClick = { linkAccounts() }) {
                                Text(text = stringResource(id = R.string.ok))
                            }
                        }, title = {
                            Text(
                                text = stringResource(id = com.dranotix.authenticationsdk.R.string.continue_first_part) + "\n\n" +
                                    stringResource(id = com.dranotix.authenticationsdk.R.string.continue_second_part),
                                    style = MaterialTheme.typography.body2,
                            )
                        })
                    }
                }
            }
        }
    }
}
