/*
 * Hosts a competition screen whose view model drives a Compose tree themed by the competition
 * type. The controller is built from serialized data in the intent extras. On creation the
 * activity takes the application's location service and requests location permission whenever that
 * state is unspecified. It also sets up the VenueNext web SDK for the competition. The view model
 * calls back through the navigation delegate methods to open URLs, ticketing, food ordering or
 * order history, or to finish, and the font scale is pinned to 1.
 */
package ca.renbedor.app.competition

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat

import ca.renbedor.app.common.Environment
import ca.renbedor.app.common.GolfApplication
import ca.renbedor.app.common.activity.PermissionAwareActivity
import ca.renbedor.app.common.compose.GolfCompetitionTheme
import ca.renbedor.app.common.extension.bundle
import ca.renbedor.app.common.extension.extraSerializedData
import ca.renbedor.app.common.utils.WebHelper
import ca.renbedor.app.competition.orderfood.VenueNextAnalytics
import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.services.AndroidLocationService
import ca.renbedor.app.ticketmaster.TicketmasterActivity
import ca.renbedor.app.viewmodels.permissions.PermissionsRationaleViewModel
import ca.renbedor.app.vmd.competition.root.CompetitionRootNavigationDelegate
import ca.renbedor.app.vmd.competition.root.CompetitionRootViewModel
import ca.renbedor.app.vmd.competition.root.CompetitionRootViewModelController

import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.declarative.controller.ViewModelActivity
import com.venuenext.vnwebsdk.VNNavigationController
import com.venuenext.vnwebsdk.VenueNextWeb

class CompetitionRootActivity : ViewModelActivity<CompetitionRootViewModelController, CompetitionRootViewModel,
        CompetitionRootNavigationDelegate>(), CompetitionRootNavigationDelegate, PermissionAwareActivity {

    // region PermissionAwareActivity
    private lateinit var locationService: AndroidLocationService

    /**
     * Created on first access from the extras that intent() packed.
     */
    override val viewModelController: CompetitionRootViewModelController by lazy {
        getViewModelController(CompetitionRootViewModelController::class, extraSerializedData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ((application as GolfApplication).bootstrap.locationService as AndroidLocationService).also {
            this.locationService = it
            it.refreshLocationPermissionGranted()
        }

        // Content draws edge-to-edge behind the system bars, so the Compose views must apply
        // insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            GolfCompetitionTheme(viewModel.competitionType) {
                CompetitionRootView(viewModel)
            }
        }

        // Observation is tied to this activity's lifecycle, and other states do nothing here.
        locationService.locationPermissionState.observe(this) { state ->
            if (state == AndroidLocationService.State.UNSPECIFIED) {
                locationService.requestLocationPermission(this)
            }
        }

        configureVenueNext()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 100 is handled; any other code is left to the superclass call above.
        when (requestCode) {
            100 -> {
                // An empty result array, as an interrupted request yields, counts as not granted,
                // and a denial leaves the granted flag untouched.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // App was granted location permission
                    locationService.updateLocationPermissionGranted(true)
                }
                // Runs whether or not permission was granted, so the service learns whether a
                // fine-location rationale should be shown.
                updateShouldShowRationale()
            }
        }
    }

    private fun configureVenueNext() {
        // Because the when is used as an expression, the PGA and LPGA cases cover every
        // competition type.
        when (viewModel.competitionType) {
            CompetitionType.PGA -> Environment.current.venueNextConfigPGA
            CompetitionType.LPGA -> Environment.current.venueNextConfigLPGA
        }.let {
            VenueNextWeb.run {
                // A null environment falls back to the two-argument initialize.
                it.environment?.also { env ->
                    initialize(it.organization, it.instance, env)
                } ?: run {
                    initialize(it.organization, it.instance)
                }
            }
        }
        // Analytics are configured after initialization with this competition's id and the app's
        // analytics use case.
        VenueNextWeb.configureAnalytics(VenueNextAnalytics(viewModel.competitionId, (application as GolfApplication).serviceLocator.analyticsUseCase))
    }

    private fun updateShouldShowRationale() {
        locationService.updateShouldShowRationale(
            shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION)
        )
    }
    // endregion

    // region CompetitionRootNavigationDelegate
    override fun navigateToUrl(url: String) {
        WebHelper.navigateTo(this, url)
    }

    override fun navigateToPresenceSDK(serializedData: String) {
        startActivity(TicketmasterActivity.intent(this, serializedData))
    }

    override fun navigateToOrderFood() {
        VNNavigationController.showFnB(this)
    }

    override fun navigateToOrderHistory() {
        VNNavigationController.showOrderHistory(this)
    }

    override fun close() {
        finish()
    }
    // endregion

    override fun permissionsRationaleViewModel(): PermissionsRationaleViewModel {
        return viewModel.mapViewModel.permissionsRationaleView
    }

    // region Font scaling
    override fun attachBaseContext(newBase: Context?) {
        // Copies the incoming configuration so only the font scale differs, and 1.0 ignores the
        // user's system font size.
        val newOverride = Configuration(newBase?.resources?.configuration)
        newOverride.fontScale = 1.0f
        // Applied before super.attachBaseContext, so the activity's resources are created with the
        // override.
        applyOverrideConfiguration(newOverride)
        super.attachBaseContext(newBase)
    }
    // endregion

    companion object {
        /**
         * The serialized data packed here is what viewModelController reads through
         * extraSerializedData.
         */
        fun intent(context: Context, serializedData: String): Intent {
            return Intent(context, CompetitionRootActivity::class.java)
                .putExtras(serializedData.bundle)
        }
    }
}
