/*
 * Drives the settings screen in two tests. One adds SettingsFragment to a plain activity's content
 * frame and taps the advanced switch until a newly made ExpertModeViewModel reads the flag as on.
 * It then clicks the third-party entry and reads the started intent from Robolectric's shadow. The
 * other hosts a NavHostFragment in RogScreenHost with the SDK's graph started at the settings
 * destination, clicks the terms entry, and waits for the legal text page and its WebView HTML.
 * tearDown clears the held component after each test.
 */
package com.garmelia.android.rulesofgolf.common.presentation.settings

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.commitNow
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.fragment.NavHostFragment
import app.di.ComponentHolder
import app.expertmode.ExpertModeViewModel
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.presentation.main.RogScreens
import com.garmelia.android.rulesofgolf.common.presentation.quiz.RogScreenHost
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Settings: switching on the advanced viewing mode on the Settings tab stores it, so a
 * later screen's view model reads it on; the third-party page opens the licences screen. In the
 * SDK's graph, the terms of use open their page (next_common) with the terms text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsScreenTest {

    @After
    fun tearDown() {
        ComponentHolder.component = null
    }

    @Test
    fun advancedModeIsStoredAndLicencesOpen() {
        // start returns the component whose factory makes the later view models.
        val component = RogScreens.start()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SettingsFragment()
        activity.supportFragmentManager.commitNow { add(android.R.id.content, fragment) }

        val advanced = activity.findViewById<SwitchCompat>(R.id.advancedSwitch)
        // The flag is written on the view model's IO dispatcher. The screen's own first read of the
        // stored flag (off) may land after the tap and switch it back off (and store that), so the
        // switch is tapped again while it shows off. A later screen's view model reads the flag
        // once, when made, so a new one is made each half second until the write has landed.
        fun laterModel() = ViewModelProvider(ViewModelStore(), component.mapProvider.get())[ExpertModeViewModel::class.java]
        var later = laterModel()
        val deadline = System.currentTimeMillis() + 20_000
        var renew = System.currentTimeMillis() + 500
        // Stops once the flag reads on or after 20 seconds, leaving the failure to the assertions
        // below.
        while (!later.expertModeEnabled.value && System.currentTimeMillis() < deadline) {
            if (!advanced.isChecked) advanced.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            // A new view model every 500 ms re-reads the stored flag: a write landing 1.2 s in is
            // seen by the one made about 1.5 s in.
            if (System.currentTimeMillis() > renew && !later.expertModeEnabled.value) {
                later = laterModel()
                renew = System.currentTimeMillis() + 500
            }
        }
        assertTrue(later.expertModeEnabled.value)
        assertTrue(advanced.isChecked)

        activity.findViewById<android.view.View>(R.id.thirdPartyLbl).performClick()
        // nextStartedActivity takes the oldest unread started intent; its class name shows that
        // the licences screen opened.
        assertEquals(OssLicensesMenuActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun termsOpenTheirPage() {
        val texts = RogScreens.start().textProviderProvider.get()
        val navHost = NavHostFragment()
        RogScreenHost.show(navHost)
        val navController = navHost.navController
        // The start destination is set before the graph is assigned, so settings is the first
        // screen created.
        navController.graph = navController.navInflater.inflate(R.navigation.rog_navigation_graph)
            .apply { setStartDestination(R.id.fragment_settings) }
        // Assigning the graph queues the fragment transaction; idling the main looper creates
        // SettingsFragment before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val settings = navHost.childFragmentManager.primaryNavigationFragment as SettingsFragment

        settings.binding.termsLbl.performClick()
        RogScreenHost.waitUntil { navHost.childFragmentManager.primaryNavigationFragment is LegalTextFragment }
        val page = navHost.childFragmentManager.primaryNavigationFragment as LegalTextFragment
        assertEquals(R.id.next_common, navController.currentDestination?.id)
        assertEquals(texts.getText("settings_terms_title"), page.binding.appBarLayout.toolbar.title.toString())
        // The WebView's HTML may load after the title, so it is awaited on its own.
        RogScreenHost.waitUntil { shadowOf(page.binding.webView).lastLoadDataWithBaseURL != null }
        assertEquals(
            "By using the Rules of Golf app you agree to use its content for your own information only.",
            shadowOf(page.binding.webView).lastLoadDataWithBaseURL.data
        )
    }
}
