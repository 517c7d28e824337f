/*
 * Sets up the authentication and tickets SDKs for one competition, then shows the tickets SDK's
 * events fragment, or its login screen when no token is found. onCreate uses the controller's
 * competition type to pick a brand color and a consume key. A coroutine on lifecycleScope then
 * builds a TMAuthentication, builds a TicketsSDKClient, stores it in TicketsSDKSingleton and
 * applies the colors. Later calls such as launchTicketsView, logout and isLoggedIn reach the SDK
 * only through that singleton. The login screen reports back through resultLauncher: RESULT_OK
 * shows the events and RESULT_CANCELED closes the activity.
 */
package ca.renbedor.app.ticketmaster

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.lifecycleScope
import ca.renbedor.app.R
import ca.renbedor.app.common.Environment
import ca.renbedor.app.common.activity.BaseViewModelActivity
import ca.renbedor.app.common.extension.bundle
import ca.renbedor.app.common.extension.extraSerializedData
import ca.renbedor.app.databinding.TicketmasterActivityBinding
import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate
import ca.renbedor.app.viewmodels.ticketmaster.TicketmasterViewModel
import ca.renbedor.app.viewmodels.ticketmaster.TicketmasterViewModelController
import com.dralanor.coffeeshop.extensions.resColor
import com.dralanor.coffeeshop.extensions.resString
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.tickets.ticketssdk.TicketsColors
import com.dranotix.tickets.ticketssdk.TicketsSDKClient
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.TMTicketsBrandingColor
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class TicketmasterActivity : BaseViewModelActivity<BaseNavigationDelegate, TicketmasterViewModel>(),
    BaseNavigationDelegate {

    /**
     * Built on first access from the serialized data in the launch intent's extras;
     * configureTicketmaster reads competitionType from it during onCreate.
     */
    override val viewModelController: TicketmasterViewModelController by lazy {
        getViewModelController(
            TicketmasterViewModelController::class,
            extraSerializedData
        )
    }

    override val binding: TicketmasterActivityBinding by lazy {
        TicketmasterActivityBinding.inflate(layoutInflater)
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, as the activity
     * result API requires. Both the first login and the login after logout return here; any result
     * code other than OK or CANCELED is ignored.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult())
    { result ->
        when (result!!.resultCode) {
            Activity.RESULT_OK -> launchTicketsView()
            Activity.RESULT_CANCELED -> finish()
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar must become the action bar before the up-button flags below have something
        // to act on; the up button then arrives as android.R.id.home in onOptionsItemSelected.
        setSupportActionBar(findViewById(R.id.my_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        configureTicketmaster()
    }

    private fun configureTicketmaster() {
        // Both when expressions cover each CompetitionType value with no else branch, so a new
        // value has to be handled here and in the key selection below.
        val brandColor = when (viewModelController.competitionType) {
            CompetitionType.PGA -> resColor(R.color.navy_blue)
            CompetitionType.LPGA -> resColor(R.color.magenta)
        }

        val consumeKey = when (viewModelController.competitionType) {
            CompetitionType.PGA -> Environment.ticketmasterConsumeKeyPGA
            CompetitionType.LPGA -> Environment.ticketmasterConsumeKeyLPGA
        }

        // configureTicketsSDK is a suspend function, so the builds and token reads run in a
        // coroutine tied to the activity lifecycle instead of inside onCreate.
        lifecycleScope.launch {
            val tmAuthenticationBuilder = createTMAuthenticationBuilder(consumeKey, brandColor)
            val tmAuthentication = tmAuthenticationBuilder.build(this@TicketmasterActivity)
            configureTicketsSDK(tmAuthentication, brandColor)
        }
    }

    private fun createTMAuthenticationBuilder(
        consumeKey: String,
        @ColorInt brandColor: Int
    ): TMAuthentication.Builder {
        // The login UI gets the competition's brand color and display name, auto quick login is
        // turned off, and region and environment are fixed to US production.
        return TMAuthentication.Builder()
            .apiKey(consumeKey)
            .clientName(resString(R.string.ticketmaster_display_name))
            .modernAccountsAutoQuickLogin(false)
            .colors(createAuthenticationSDKColors(brandColor))
            .region(TMXDeploymentRegion.US)
            .environment(TMXDeploymentEnvironment.Production)
    }

    /**
     * One brand color fills primary, variant and secondary in both the light and the dark theme,
     * with white on primary, so the login screens look the same in either system theme.
     */
    private fun createAuthenticationSDKColors(@ColorInt brandColor: Int): TMAuthentication.ColorTheme {
        return TMAuthentication.ColorTheme(
            lightColors(
                primary = Color(brandColor),
                primaryVariant = Color(brandColor),
                secondary = Color(brandColor),
                onPrimary = Color.White
            ),
            darkColors(
                primary = Color(brandColor),
                primaryVariant = Color(brandColor),
                secondary = Color(brandColor),
                onPrimary = Color.White
            )
        )
    }

    private suspend fun configureTicketsSDK(
        tmAuthentication: TMAuthentication,
        @ColorInt brandColor: Int
    ) {
        // When configuration is null, control skips the client setup and falls through to the
        // error toast and finish.
        if (tmAuthentication.configuration != null) {
            // Tokens are read before the client is built; the map only decides between showing
            // events and showing login, and its contents go nowhere else.
            val authTokensMap = createAuthTokensMap(tmAuthentication)
            val ticketsSdkClientBuilder = TicketsSDKClient.Builder()
                .authenticationSDKClient(tmAuthentication)
                .colors(createTicketsSDKColors(brandColor))

            val ticketsSDKClient = ticketsSdkClientBuilder.build(this@TicketmasterActivity)
            // Stored in the singleton so that launchTicketsView, logout and isLoggedIn can reach
            // the client and its authentication later.
            TicketsSDKSingleton.setTicketsSdkClient(ticketsSDKClient)
            setupTicketsColors(brandColor)

            // Example: if any AuthSource returned a token, the map has at least one entry and the
            // events view opens directly; with no tokens the login intent is launched and
            // resultLauncher handles its outcome.
            if (authTokensMap.isNotEmpty()) {
                launchTicketsView()
            } else {
                // go to login
                TicketsSDKSingleton.getLoginIntent(this@TicketmasterActivity)?.let { intent ->
                    resultLauncher.launch(intent)
                }
            }

            if (ticketsSDKClient != null) {
                return
            }
        }

        // No configuration or no client: report the error and leave
        Toast.makeText(
            this@TicketmasterActivity,
            resString(R.string.ticketmaster_config_error_message),
            Toast.LENGTH_SHORT
        ).show()

        finish()
    }

    /**
     * Asks every AuthSource entry in turn and keeps only the non-null tokens, so a source without
     * a token is absent from the map rather than mapped to null.
     */
    private suspend fun createAuthTokensMap(tmAuthentication: TMAuthentication): Map<AuthSource, String> {
        val tokenMap = mutableMapOf<AuthSource, String>()
        for (source in AuthSource.entries) {
            tmAuthentication.getToken(source)?.let { token ->
                tokenMap[source] = token
            }
        }
        return tokenMap
    }

    /**
     * Unlike the authentication theme, onPrimary is left at its default here.
     */
    private fun createTicketsSDKColors(@ColorInt brandColor: Int): TicketsColors {
        return TicketsColors(
            lightColors(
                primary = Color(brandColor),
                primaryVariant = Color(brandColor),
                secondary = Color(brandColor),
            ),
            darkColors(
                primary = Color(brandColor),
                primaryVariant = Color(brandColor),
                secondary = Color(brandColor),
            )
        )
    }

    private fun setupTicketsColors(@ColorInt brandColor: Int) {
        // The ticket and header colors are passed a color resource id, while the branding color is
        // passed the color int already resolved by resColor.
        TMTicketsBrandingColor.setTicketColor(this, R.color.white)
        TMTicketsBrandingColor.setBrandingColor(this, brandColor)
        TMTicketsBrandingColor.setHeaderColor(this, R.color.white)
    }

    private fun launchTicketsView() {
        // Rebuilds the menu so that the logout item's visibility is worked out again after a
        // login.
        invalidateOptionsMenu()
        // Replaces the contents of progress_container with the events fragment; when the singleton
        // returns null, nothing is replaced.
        TicketsSDKSingleton.getEventsFragment(this)?.let { fragment ->
            supportFragmentManager.beginTransaction()
                .replace(R.id.progress_container, fragment)
                .commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuInflater: MenuInflater = menuInflater
        menuInflater.inflate(R.menu.ticketmaster_items, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val logoutMenu = menu.findItem(R.id.action_logout)
        // The token lookup is a suspend call, so the visibility is set later from a coroutine,
        // after the menu has already been returned with the item's previous visibility.
        lifecycleScope.launch {
            logoutMenu.isVisible = isLoggedIn()
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_logout -> {
                invalidateOptionsMenu()
                logout()
                true
            }

            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun logout() {
        // Once the SDK finishes logging out, the login intent goes through resultLauncher, so
        // cancelling that login closes the activity and completing it shows the events again.
        TicketsSDKSingleton.logout(this) {
            TicketsSDKSingleton.getLoginIntent(this)?.let { intent ->
                resultLauncher.launch(intent)
            }
        }
    }

    /**
     * This blocks the calling thread until every auth source has been asked for a token.
     * Coroutines call isLoggedIn directly instead.
     */
    internal fun isLoggedInSync(): Boolean {
        return runBlocking {
            isLoggedIn()
        }
    }

    /**
     * Returns true as soon as any AuthSource has a non-blank token, and false when the singleton
     * returns no authentication object.
     */
    private suspend fun isLoggedIn(): Boolean {
        return TicketsSDKSingleton.getTMAuthentication()?.let { authentication ->
            AuthSource.entries.any { source ->
                !authentication.getToken(source).isNullOrBlank()
            }
        } ?: false
    }

    companion object {
        /**
         * Callers pass the same serialized string that viewModelController later reads back
         * through extraSerializedData.
         */
        fun intent(context: Context, serializedData: String) =
            Intent(context, TicketmasterActivity::class.java)
                .putExtras(serializedData.bundle)
    }
}
