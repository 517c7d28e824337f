/*
 * Checks the More tab under the UAT environment. The environment property is set before the server
 * starts, a rule gives the device a fixed ANDROID_ID before the compose rule begins, and the test
 * listens to the kill switch before opening the tab. It then waits for a link title from the
 * seed's app configuration and checks the card number, renewal date and clickable version line
 * among the screen's texts. Finally it taps the link and compares the opened URL with the link's
 * url_en.
 */
package ca.renbedor.app.more

import android.provider.Settings
import androidx.compose.ui.test.assertHasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import ca.renbedor.app.R
import ca.renbedor.app.courses.AppScreens
import ca.renbedor.server.LocalServer
import ca.renbedor.server.list
import ca.renbedor.server.o
import ca.renbedor.server.s
import com.dralanor.gokillswitch.Killswitch
import com.dralanor.gokillswitch.KillswitchAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.LooperMode

/**
 * More screen: the More tab shows the member's card number and renewal date, the links the
 * server's app configuration gives (a tap opens the link's page) and the app's version, outside the store deployment the
 * button that resets the settings; the kill switch check.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = AppScreens.TALL_SCREEN)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MoreScreenTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Outside the store deployment, where the version line is the button whose six taps reset the settings.
            System.setProperty("golf.environment", "UAT")
            AppScreens.startServer()
        }
    }

    /** UAT registers the device's ANDROID_ID (which Robolectric leaves unset) as an ads test device at start, which the compose rule begins. */
    @get:Rule(order = 0)
    val deviceId = object : ExternalResource() {
        override fun before() {
            // The same fixed ANDROID_ID is used for every test, so the value registered at start
            // never varies.
            Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        }
    }

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @After
    fun endProcess() = AppScreens.endProcess()

    @Test
    fun showsTheMembershipAndTheConfiguredLinks() {
        // The kill switch check that each screen's start makes reaches the server, which answers this version "ok".
        val answers = mutableListOf<KillswitchAction?>()
        Killswitch.getInstance().addCallback(object : Killswitch.KillswitchCallbackAdapter() {
            // Every answer the kill switch gives is recorded. Only the first one is checked.
            override fun onActionReceived(action: KillswitchAction?) { answers += action }
        })
        val main = AppScreens.open(R.id.moreFragment)
        // Waits for the check started by the tab's screen to come back.
        AppScreens.waitUntil { answers.isNotEmpty() }
        assertEquals(KillswitchAction.OK, answers.first())
        // The seed's second configured link is the one looked for and tapped.
        val link = LocalServer.store.seed.o("appConfig")!!.list("links")[1]
        AppScreens.waitUntil { compose.waitForIdle(); AppScreens.texts(main).contains(link.s("title_en")) }
        val texts = AppScreens.texts(main)
        // The card number shows with a leading #, and the literal Rules of golf must also be among
        // the texts.
        assertTrue(texts.toString(), texts.containsAll(listOf("#${AppScreens.cardId}", "Rules of golf")))
        // The renewal date appears in ISO form at the end of its line, so any label followed by
        // 2030-12-31 passes. startsWith allows text after the version title.
        assertTrue(texts.toString(), texts.any { it.endsWith("2030-12-31") } && texts.any { it.startsWith("More version title") })
        // A substring match is used, because the version line holds more than its title. The line
        // must accept clicks in this environment.
        compose.onNodeWithText("More version title", substring = true).assertHasClickAction()

        compose.onNodeWithText(link.s("title_en")!!).performScrollTo().performClick()
        // The opened page must be exactly the link's English URL.
        assertEquals(link.s("url_en"), AppScreens.waitForOpenedPage(main, compose))
    }
}
