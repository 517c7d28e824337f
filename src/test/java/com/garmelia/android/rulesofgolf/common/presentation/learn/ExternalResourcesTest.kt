/*
 * Calls the two link helpers on a bare activity and reads back each intent they start. The logger
 * is a QuizLengthListener lambda that collects every event, so the event count shows which calls
 * logged. The package manager shadow decides whether the companion app's start link resolves, and
 * that switches launchAppOrStore from the store page to the app.
 */
package com.garmelia.android.rulesofgolf.common.presentation.learn

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import app.analytics.AnalyticsEvent2
import app.analytics.QuizLengthListener
import app.extensions.launchAppOrStore
import app.extensions.openUrlInBrowser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExternalResourcesTest {

    /**
     * The Learn tab's resource links (through the calls LearnFragment makes; the fragment
     * itself waits on the quiz and rule screens it opens): a rules-body page opens the browser on
     * its URL; another app that is not installed opens its store page and logs the app link; once
     * the companion app answers its start link, that link is launched instead.
     */
    @Test
    fun linksOpenTheBrowserTheStoreOrTheInstalledApp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val events = mutableListOf<AnalyticsEvent2>()
        val logger = QuizLengthListener { events += it }

        activity.openUrlInBrowser("https://www.rulesbody.example/en/rules-academy")
        assertView(activity, "https://www.rulesbody.example/en/rules-academy")

        activity.launchAppOrStore("com.theopen", logger)
        assertView(activity, "market://details?id=com.theopen")
        assertEquals(listOf(AnalyticsEvent2.AppLinkEvent::class), events.map { it::class })

        val start = Intent(Intent.ACTION_VIEW, Uri.parse("companionapp://start"))
        // Registering a resolve info under that package makes the start link resolvable, which
        // launchAppOrStore takes to mean the app is installed.
        shadowOf(activity.packageManager).addResolveInfoForIntent(
            start, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.theopen"; name = "Start" } }
        )
        activity.launchAppOrStore("com.theopen", logger)
        assertView(activity, "companionapp://start")
        // Still one event: launching the installed app logs nothing beyond the earlier store
        // visit.
        assertEquals(1, events.size)
    }

    private fun assertView(activity: Activity, uri: String) {
        // nextStartedActivity removes the intent it returns, so each check sees only intents that
        // have not been read before.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(uri, intent.dataString)
    }
}
