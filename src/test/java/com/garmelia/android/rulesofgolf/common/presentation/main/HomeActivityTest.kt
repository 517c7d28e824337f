/*
 * Builds the home intent the way IntentUtils does for the More tab, with the Rules, Search and
 * Learn tabs, and starts HomeActivity with it through Robolectric. The first test checks the menu
 * titles, read back through the component's text provider, then the selected tab and the fragment
 * shown, and then the licence refusal. The second test adds a deep-link extra and checks which
 * fragment the activity lands on.
 */
package com.garmelia.android.rulesofgolf.common.presentation.main

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di.ComponentHolder
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.presentation.browse.BrowseFragment
import com.garmelia.android.rulesofgolf.common.presentation.license.InvalidLicenseActivity
import com.garmelia.android.rulesofgolf.common.presentation.model.BottomMenuItem
import com.garmelia.android.rulesofgolf.common.presentation.settings.SettingsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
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
 * Rules of golf from the More tab: the intent the More tab builds opens the SDK's home
 * with the Rules, Search and Learn tabs, the Rules tab's browse screen first; the licence check
 * then refuses the shipped licence and sends the user to the invalid-licence screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeActivityTest {

    @After
    fun tearDown() {
        ComponentHolder.component = null
    }

    @Test
    fun moreTabIntentOpensTheRulesTabsBehindTheLicenceCheck() {
        // The expected titles are looked up by key through the component's text provider rather
        // than written out, one key per tab in menu order.
        val texts = RogScreens.start().textProviderProvider.get()
        val intent = IntentUtils().getHomeActivityIntent(
            ApplicationProvider.getApplicationContext(),
            listOf(BottomMenuItem.Rules, BottomMenuItem.Search, BottomMenuItem.Learn)
        )

        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()

        val menu = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu
        assertEquals(
            listOf("common_rules_extra_short", "search_title", "learn_title").map { texts.getText(it) },
            (0 until menu.size()).map { menu.getItem(it).title.toString() }
        )
        assertEquals(R.id.fragment_browse, activity.binding.bottomNavigationView.selectedItemId)
        // The fragment container hosts navigation, and the primary navigation fragment of its
        // child manager is the destination on screen.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
            .childFragmentManager.primaryNavigationFragment is BrowseFragment)
        // setup() has already run the licence check, so the activity is finishing and the next
        // recorded start is InvalidLicenseActivity.
        assertTrue(activity.isFinishing)
        assertEquals(InvalidLicenseActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /**
     * A deep link to a screen whose tab the menu lacks (Settings, with only Rules, Search and
     * Learn given) opens that screen instead of crashing the activity.
     */
    @Test
    fun deepLinkToAScreenWithoutItsTabOpensIt() {
        RogScreens.start()
        // The deepLink extra names the settings screen, which no tab in the given list leads to.
        val intent = IntentUtils().getHomeActivityIntent(
            ApplicationProvider.getApplicationContext(),
            listOf(BottomMenuItem.Rules, BottomMenuItem.Search, BottomMenuItem.Learn)
        ).putExtra("deepLink", "rog://home?screen=settings")

        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()

        // The activity must reach SettingsFragment through navigation even though it has no
        // Settings tab.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
            .childFragmentManager.primaryNavigationFragment is SettingsFragment)
    }
}
