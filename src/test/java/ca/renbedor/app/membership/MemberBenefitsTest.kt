/*
 * Checks that the More tab's member benefits button opens a game-centre login URL that carries a
 * token. The test opens the More destination through AppScreens, scrolls to the Compose button and
 * taps it, then reads the URL that AppScreens.waitForOpenedPage reports. The main looper is
 * paused, so queued work runs only when the helpers idle it.
 */
package ca.renbedor.app.membership

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import ca.renbedor.app.R
import ca.renbedor.app.common.Environment
import ca.renbedor.app.courses.AppScreens
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * Membership benefits: the More tab's member benefits button fetches the member's
 * single-sign-on token from the server and opens the game centre's login page with it.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = AppScreens.TALL_SCREEN)
class MemberBenefitsTest {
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
    fun opensTheSignedInBenefitsPage() {
        val main = AppScreens.open(R.id.moreFragment)
        val button = "Profile page membership information members benefits button title"
        AppScreens.waitForText(main, button)
        // performScrollTo first brings the button into the visible part of its scrolling
        // container.
        compose.onNodeWithText(button).performScrollTo().performClick()

        val url = AppScreens.waitForOpenedPage(main, compose)
        // The base URL is escaped so its dots and slashes match literally. The whole URL must be
        // the base, then /login/, then exactly 32 lowercase hex digits with nothing after. url
        // doubles as the failure message.
        assertTrue(url, Regex(Regex.escape(Environment.current.gameCenterBaseUrl) + "/login/[0-9a-f]{32}").matches(url))
    }
}
