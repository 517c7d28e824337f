/*
 * Keeps the system splash visible and routes the launch onward: it observes applicationRootScreen
 * and starts MainActivity for HOME or LoginFlowActivity for LOGIN_FLOW, passing any incoming
 * deeplink only to MainActivity.
 */
package ca.renbedor.app.splashScreen

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import ca.renbedor.app.common.GolfApplication
import ca.renbedor.app.loginFlow.LoginFlowActivity
import ca.renbedor.app.main.MainActivity
import ca.renbedor.app.usecase.application.ApplicationScreen
import ca.renbedor.app.usecase.application.ApplicationUseCase
import com.dralanor.trikot.streams.reactive.observe

class SplashScreenActivity : AppCompatActivity() {
    /**
     * Fetched lazily from the GolfApplication service locator, so the cast runs on first use
     * inside onCreate.
     */
    private val applicationUseCase: ApplicationUseCase by lazy {
        (application as GolfApplication).serviceLocator.applicationUseCase
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen is called before super.onCreate, as the splashscreen library
        // requires.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        // Keep the splash screen visible until the next activity takes over
        splashScreen.setKeepOnScreenCondition { true }
        // Read from the "deeplink" extra, or else from the intent's data URI; it is null if
        // neither is present.
        var deeplink: String? = intent.getStringExtra("deeplink") ?: intent.data?.toString()

        applicationUseCase.applicationRootScreen.observe(this) { screen ->
            when (screen) {
                ApplicationScreen.HOME -> {
                    val intent = MainActivity.intent(this)
                    // Forward the deeplink to MainActivity, only once
                    intent.putExtra("deeplink", deeplink)
                    startActivity(intent)
                    deeplink = null
                }
                ApplicationScreen.LOGIN_FLOW -> {
                    startActivity(LoginFlowActivity.intent(this))
                }
            }
        }
    }
}
