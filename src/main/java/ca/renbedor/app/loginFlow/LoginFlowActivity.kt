/*
 * Shows the login flow layout and watches the application's root screen, opening the main activity
 * once that screen becomes HOME. The use case comes lazily from the application's service locator,
 * so the application object must be a GolfApplication or the first access fails with a cast error.
 */
package ca.renbedor.app.loginFlow

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import ca.renbedor.app.R
import ca.renbedor.app.common.GolfApplication
import ca.renbedor.app.main.MainActivity
import ca.renbedor.app.usecase.application.ApplicationScreen
import ca.renbedor.app.usecase.application.ApplicationUseCase

import com.dralanor.trikot.streams.reactive.observe

class LoginFlowActivity : AppCompatActivity() {

  private val applicationUseCase: ApplicationUseCase by lazy {
    (application as GolfApplication).serviceLocator.applicationUseCase
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.login_flow_activity)
    applicationUseCase.applicationRootScreen.observe(this) {
      // The non-null assertion throws if the stream emits null; LOGIN_FLOW needs no action because
      // this activity already shows that flow.
      when (it!!) {
        ApplicationScreen.HOME -> startActivity(MainActivity.intent(context = this))
        ApplicationScreen.LOGIN_FLOW -> {
        }
      }
    }
  }

  companion object {
    fun intent(context: Context): Intent {
      return Intent(context, LoginFlowActivity::class.java).apply {
        // Clearing the task and starting a new one leaves this activity alone on the back stack.
        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
      }
    }
  }
}
