// Stand-in for the authentication SDK's client (sign-in is not rebuilt): keeps the session that SignInActivity opens.
package com.dranotix.authenticationsdk

import android.content.Context
import android.content.Intent
import androidx.compose.material.Colors
import com.dranotix.authenticationsdk.internal.di.ModernAccountsComponent
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The signed-in session: one access token per [AuthSource] and the member the server returned,
 * kept in the app's preferences so that they outlive the screen.
 */
class TMAuthentication private constructor(
    context: Context,
    /** Null when no API key was given: the SDK can't be used. */
    val configuration: Configuration?
) {
    private val preferences = context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    data class Configuration(
        val apiKey: String,
        val clientName: String,
        val region: TMXDeploymentRegion,
        val environment: TMXDeploymentEnvironment,
        val autoQuickLogin: Boolean,
        val colors: ColorTheme?
    )

    class ColorTheme(val lightColors: Colors, val darkColors: Colors)

    class Builder {
        private var apiKey: String = ""
        private var clientName: String = ""
        private var autoQuickLogin = false
        private var colors: ColorTheme? = null
        private var region = TMXDeploymentRegion.US
        private var environment = TMXDeploymentEnvironment.Production

        fun apiKey(apiKey: String) = apply { this.apiKey = apiKey }
        fun clientName(clientName: String) = apply { this.clientName = clientName }
        fun modernAccountsAutoQuickLogin(autoQuickLogin: Boolean) = apply { this.autoQuickLogin = autoQuickLogin }
        fun colors(colors: ColorTheme) = apply { this.colors = colors }
        fun region(region: TMXDeploymentRegion) = apply { this.region = region }
        fun environment(environment: TMXDeploymentEnvironment) = apply { this.environment = environment }

        suspend fun build(context: Context): TMAuthentication = withContext(Dispatchers.Default) {
            val configuration = apiKey.takeIf { it.isNotBlank() }?.let {
                Configuration(it, clientName, region, environment, autoQuickLogin, colors)
            }
            configuration?.let {
                SingletonComponentProvider.componentsMap[it.apiKey] = ModernAccountsComponent(context, SignInServer.baseUrl, it.colors)
            }
            TMAuthentication(context, configuration).also { current = it }
        }
    }

    /** The token of [source], or null when that account is not signed in. */
    suspend fun getToken(source: AuthSource): String? = preferences.getString(tokenKey(source), null)

    /** The member the server returned at sign-in, or null when nobody is signed in. */
    suspend fun fetchUserDetails(): TMMemberInfo? {
        val text = preferences.getString(KEY_MEMBER, null) ?: return null
        val json = JSONObject(text)
        return TMMemberInfo(
            hostMember = TMMemberInfo.HostMember(
                memberId = json.optString("member_id"),
                firstName = json.optString("first_name"),
                lastName = json.optString("last_name"),
                email = json.optString("email"),
                phone = json.optString("phone"),
                preferredLang = json.optString("locale")
            )
        )
    }

    /** Session id sent with the tickets API calls; one a session. */
    fun getSID(): String? = preferences.getString(KEY_SID, null)

    /** Browser (device) id sent with the tickets API calls; one an install. */
    fun getBID(): String? = preferences.getString(KEY_BID, null)
        ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_BID, it).apply() }

    /** The sign-in screen; it returns RESULT_OK with [EXTRA_ACCESS_TOKEN_DATA] once signed in. */
    fun getLoginIntent(context: Context): Intent =
        Intent(context, SignInActivity::class.java)
            .putExtra(SignInActivity.EXTRA_API_KEY, configuration?.apiKey.orEmpty())
            .putExtra(SignInActivity.EXTRA_CLIENT_NAME, configuration?.clientName.orEmpty())

    /** Ends the session of every account. */
    suspend fun logout() {
        val tokens = AuthSource.entries.mapNotNull { getToken(it) }
        withContext(Dispatchers.IO) { tokens.forEach { SignInServer.signOut(it) } }
        preferences.edit().clear().putString(KEY_BID, getBID()).apply()
    }

    internal fun storeSession(accessToken: String, member: JSONObject?) {
        preferences.edit()
            .putString(tokenKey(AuthSource.HOST), accessToken)
            .putString(KEY_MEMBER, member?.toString())
            .putString(KEY_SID, UUID.randomUUID().toString())
            .apply()
    }

    companion object {
        const val EXTRA_ACCESS_TOKEN_DATA = "ACCESS_TOKEN_DATA"
        private const val PREFERENCES = "tm_authentication"
        private const val KEY_MEMBER = "member"
        private const val KEY_SID = "sid"
        private const val KEY_BID = "bid"

        private fun tokenKey(source: AuthSource) = "token_${source.name}"

        /** The client built last; the sign-in screen stores the session in it. */
        @Volatile
        internal var current: TMAuthentication? = null

        internal fun forContext(context: Context): TMAuthentication =
            current ?: TMAuthentication(context, null)
    }
}
