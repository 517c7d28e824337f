/*
 * Verifies the renewal URL that the membership benefits screen hands back. After the button tap
 * the screen pops, and the URL is read from the back stack entry it returns to, then decoded from
 * JSON. The test compares it with a URL it builds itself from the member's network id, an MD5 hex
 * digest of that id plus the environment's key, and the fixed query flags. It also checks that the
 * URL's base is the local server.
 */
package ca.renbedor.app.membership

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import ca.renbedor.app.R
import ca.renbedor.app.courses.AppScreens
import ca.renbedor.app.model.OpenUrlBackData
import ca.renbedor.app.common.Environment
import ca.renbedor.server.LocalServer
import ca.renbedor.server.s
import java.security.MessageDigest
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * Renew membership: the membership benefits screen's button builds the renewal page's URL
 * for the logged-in member (network id, its hash with the environment's key, language) and hands
 * it back to the screen that opened it.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = AppScreens.TALL_SCREEN)
class RenewMembershipTest {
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
    fun buttonBuildsTheRenewalUrl() {
        val main = AppScreens.open(R.id.membershipBenefitsFragment)
        AppScreens.waitForText(main, "Membership dialog learn more button label")
        compose.onNodeWithText("Membership dialog learn more button label").performClick()

        // The screen closes and hands the page to the screen that opened it (the More tab opens it).
        val navController = AppScreens.navController(main)
        // Polls for the pop. Until then the current entry is still the benefits screen, which
        // holds no return value.
        AppScreens.waitUntil { navController.currentDestination?.id != R.id.membershipBenefitsFragment }
        // The returned JSON is stored under returnValue and the handler name under returnValueKey.
        // If either is missing, !! throws.
        val backData = navController.currentBackStackEntry!!.savedStateHandle.get<String>("returnValue")!!
        assertEquals("handle_back_data_open_url", navController.currentBackStackEntry!!.savedStateHandle.get<String>("returnValueKey"))
        val url = Json.decodeFromString(OpenUrlBackData.serializer(), backData).url
        val networkId = AppScreens.member.s("member_network_id")!!
        // MD5 runs over the network id followed by the key, as UTF-8 bytes. %02x turns each byte,
        // negative ones included, into two lowercase hex digits, so -1 gives ff and the 16-byte
        // digest gives 32 characters.
        val packet = MessageDigest.getInstance("MD5").digest((networkId + Environment.current.networkIdSecretKey).toByteArray())
            .joinToString("") { "%02x".format(it) }
        // The query order and the literal gold=1 and lan=en must match exactly.
        assertEquals("${Environment.current.ecomBaseUrl}/renew?id=$networkId&packet=$packet&gold=1&lan=en", url)
        // Also shows that the environment's ecom base points at the local server.
        assertTrue(url, url.startsWith(LocalServer.url))
    }
}
