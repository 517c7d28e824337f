/*
 * Shows the user agreement screen. The view model controller is fetched lazily from the base
 * activity. The screen draws UserAgreementView inside GolfTheme and uses the activity itself as
 * the navigation delegate. A back callback that does nothing takes in every system back press
 * while the activity is started.
 */
package ca.renbedor.app.agreement

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat

import ca.renbedor.app.common.activity.VMDBaseViewModelActivity
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.vmd.agreement.UserAgreementNavigationDelegate
import ca.renbedor.app.vmd.agreement.UserAgreementViewModel
import ca.renbedor.app.vmd.agreement.UserAgreementViewModelController

class UserAgreementActivity :
	VMDBaseViewModelActivity<UserAgreementViewModelController, UserAgreementViewModel, UserAgreementNavigationDelegate>(),
	UserAgreementNavigationDelegate {

	override val viewModelController: UserAgreementViewModelController by lazy {
		getViewModelController(UserAgreementViewModelController::class)
	}

	companion object {
		/**
		 * Builds an explicit intent with no extras; callers start it themselves.
		 */
		fun intent(context: Context) = Intent(context, UserAgreementActivity::class.java)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Lets content draw behind the system bars, so the composables must apply insets.
		WindowCompat.setDecorFitsSystemWindows(window, false)

		setContent {
			GolfTheme {
				UserAgreementView(viewModel)
			}
		}

		// The callback is tied to this activity's lifecycle and enabled from the start. It
		// therefore handles back presses before the default handling, which would otherwise finish
		// the activity.
		onBackPressedDispatcher.addCallback(this,
		                                    object : OnBackPressedCallback(true) {
			                                    override fun handleOnBackPressed() {
				                                    // Back navigation is disabled on this screen
			                                    }
		                                    })
	}
}
