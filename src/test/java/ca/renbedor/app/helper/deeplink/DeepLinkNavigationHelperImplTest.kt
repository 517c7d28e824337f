/*
 * Unit-tests DeepLinkNavigationHelperImpl with the use-case test graph's token repository and a
 * real locale use case, while the competition and app-config repositories are proxies that throw
 * on any call. The Opened delegate turns each navigation callback into a short string, so a test
 * compares the list of screens a URL opened. Opening is asynchronous, so open drives the main
 * looper until something is recorded or its polling ends. Logging in through the shared token
 * repository is what lets links open at all.
 */
package ca.renbedor.app.helper.deeplink

import android.app.Application
import android.os.Looper
import ca.renbedor.app.datasource.locale.LocaleDataSource
import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.repository.AppConfigRepository
import ca.renbedor.app.repository.competition.CompetitionRepository
import ca.renbedor.app.repository.impl.LocaleRepositoryImpl
import ca.renbedor.app.usecase.UseCaseTestGraph
import ca.renbedor.app.usecase.await
import ca.renbedor.app.usecase.locale.LocaleUseCaseImpl
import ca.renbedor.app.usecase.login.LoginUseCaseImpl
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import ca.renbedor.app.viewmodels.facility.FacilityDetailsNavigationData
import ca.renbedor.app.vmd.profile.ProfileNavigationData
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import java.lang.reflect.Proxy
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Deep links (gc://<path> and https://api.renbedor.ca/app-links/<path>) read into the screen they open, for a logged-in member only. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkNavigationHelperImplTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = UseCaseTestGraph.startServer()
    }

    // The paths tried here read neither the competitions nor the app configuration; these fail if they ever do.
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("unexpected call to ${method.name}")
        } as T

    /**
     * One graph per test instance, so the helper and logIn share the same token repository.
     */
    private val graph = UseCaseTestGraph()
    /**
     * Results are dispatched on the UI thread queue, which open drives by idling the main looper.
     */
    private val helper = DeepLinkNavigationHelperImpl(
        UIThreadDispatchQueue(),
        unused<CompetitionRepository>(),
        unused<AppConfigRepository>(),
        graph.tokenRepository,
        LocaleUseCaseImpl(LocaleRepositoryImpl(LocaleDataSource()))
    )

    /** Records what the links open, as HomeFragment does. */
    private class Opened : DeepLinkNavigationDelegate {
        val screens = mutableListOf<String>()
        override fun navigateToHome() { screens += "home" }
        // Decodes the serialized facility data so the recorded string carries the id read from the
        // link, for example facility:42 for id=42.
        override fun navigateToFacilityDetails(serializedFacilityDetailsNavigationData: String) { screens += "facility:" + Json.decodeFromString(FacilityDetailsNavigationData.serializer(), serializedFacilityDetailsNavigationData).facilityId }
        override fun navigateToCompetition(serializedCompetitionNavigationData: String) { screens += "competition" }
        override fun navigateToMyProfile() { screens += "myProfile" }
        override fun navigateToMemberProfile(serializedProfileNavigationData: String) {
            // The cast fails the test if a member link yields anything other than another member's
            // profile.
            screens += "member:" + (Json.decodeFromString(ProfileNavigationData.serializer(), serializedProfileNavigationData).userType as UserType.Other).renbeDorCardId
        }
        override fun navigateToSearchMembers() { screens += "searchMembers" }
        override fun navigateToFollowingsFollowers(serializedFollowingsNavigationData: String) { screens += "followings" }
        override fun navigateToRoundSocials(serializedRoundSocialsNavigationData: String) { screens += "roundSocials" }
        override fun navigateToUrl(url: String) { screens += "url:$url" }
        override fun navigateToTicketmasterSDK(type: CompetitionType) { screens += "tickets" }
    }

    private fun open(url: String): List<String> {
        val opened = Opened()
        helper.navigateToUrl(url, opened)
        // At most 50 rounds of idling the looper and sleeping 10 ms, about half a second, and
        // idling stops once a screen is recorded; an empty result therefore means nothing opened
        // within that time.
        repeat(50) { if (opened.screens.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        return opened.screens
    }

    /**
     * await blocks on the login's result, and getOrThrow fails the test if the login did not
     * succeed.
     */
    private fun logIn() = LoginUseCaseImpl(graph.tokenRepository).login("alex", "alex-password", CancellableManager()).await().getOrThrow()

    @Test
    fun aLoggedInMemberIsTakenToTheLinkedFacilityAndGolfer() {
        logIn()

        assertEquals(listOf("facility:42"), open("gc://facilityDetails?id=42"))
        assertEquals(listOf("member:100200"), open("https://api.renbedor.ca/app-links/memberProfile?renbeDorCardId=100200"))
        assertEquals(listOf("url:https://golf.local/news"), open("gc://externalUrl?url=https://golf.local/news"))
    }

    @Test
    fun onlyKnownPathsOfTheAppSchemeOrHostAreDeepLinks() {
        assertTrue(helper.isValidDeepLink("gc://myProfile"))
        assertTrue(helper.isValidDeepLink("https://api.renbedor.ca/app-links/following"))
        // isValidDeepLink needs a known path on the app's own scheme or host, so the app-links
        // path on another host does not count.
        assertFalse(helper.isValidDeepLink("gc://unknownScreen"))
        assertFalse(helper.isValidDeepLink("https://golf.local/app-links/home"))
        // isDeepLink looks only at scheme and host, with the host compared regardless of case, so
        // any path qualifies.
        assertTrue(helper.isDeepLink("https://API.renbedor.ca/app-links/anything"))
        assertFalse(helper.isDeepLink("https://golf.local/home"))
    }

    @Test
    fun aLinkToTheAppHostWithoutAPathIsNoDeepLinkAndOpensNothing() {
        assertFalse(helper.isValidDeepLink("https://api.renbedor.ca"))

        logIn()
        assertEquals(emptyList<String>(), open("https://api.renbedor.ca"))
    }

    @Test
    fun nothingOpensWhileLoggedOutOrWithoutTheNeededParameter() {
        // Before logIn no token exists, so even the home link opens nothing.
        assertEquals(emptyList<String>(), open("gc://home"))

        logIn()
        // A non-numeric facility id and an empty card id are both dropped rather than opened with
        // some default.
        assertEquals(emptyList<String>(), open("gc://facilityDetails?id=not-a-number"))
        assertEquals(emptyList<String>(), open("gc://memberProfile?renbeDorCardId="))
    }
}
