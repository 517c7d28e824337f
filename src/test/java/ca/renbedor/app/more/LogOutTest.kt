/*
 * Opens the More tab for the seed member and taps the Compose logout button. It then taps the
 * logout button inside the confirm dialog, which is found in the current fragment's parent
 * FragmentManager. After the session's card id is cleared, the test follows the activity the app
 * starts and expects LoginFlowActivity on its welcome destination.
 */
package ca.renbedor.app.more

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import ca.renbedor.app.R
import ca.renbedor.app.common.activity.ViewModelDialogFragment
import ca.renbedor.app.courses.AppScreens
import ca.renbedor.app.loginFlow.LoginFlowActivity
import ca.renbedor.app.start.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** Log out: from the More tab, confirmed in its dialog, the app's session is cleared and the login flow's welcome screen shows. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = AppScreens.TALL_SCREEN)
class LogOutTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppScreens.startServer()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun endProcess() = AppScreens.endProcess()

    @Test
    fun logsOutAfterTheDialog() {
        val main = AppScreens.open(R.id.moreFragment)
        AppScreens.waitForText(main, "More logout button label")
        // Confirms that a session exists first, so the later null check shows that the logout
        // cleared it.
        assertEquals(AppScreens.cardId, AppScreens.loggedInCardId())

        compose.onNodeWithText("More logout button label").performScrollTo().performClick()
        // The dialog is added asynchronously, so each poll idles Compose and then checks the
        // fragment list.
        AppScreens.waitUntil { compose.waitForIdle(); AppScreens.current(main).parentFragmentManager.fragments.any { it is ViewModelDialogFragment } }
        val dialog = AppScreens.current(main).parentFragmentManager.fragments.filterIsInstance<ViewModelDialogFragment>().single()
        // Searching from the dialog's own view limits the tap to the dialog, not the screen behind
        // it.
        AppScreens.tapText(dialog.requireView(), "More account information logout dialog logout button label")

        AppScreens.waitUntil { AppScreens.loggedInCardId() == null }
        val welcome = AppStart.follow(main)
        assertEquals(LoginFlowActivity::class.java, welcome.javaClass)
        assertEquals(R.id.welcomeFragment, AppStart.navController(welcome).currentDestination?.id)
    }
}
