/*
 * Starts the local server and the SDK as the app does, reads the session events the SDK stored on
 * first start, and sends them through the use case the component's createSyncStore builds. The
 * server URL lives in a system property shared by every test in the JVM, and the component sits in
 * a static holder that tearDown clears. The events must therefore be read before the send. The
 * stored queue is checked only after the result flow has been fully collected with toList.
 */
package com.garmelia.android.rulesofgolf.common.presentation.common

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.di.AppComponent
import app.di.ComponentHolder
import app.model.Result2
import app.usecase.AnalyticsUseCase2
import ca.renbedor.server.LocalServer
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.core.language.SdkLanguage
import com.garmelia.android.rulesofgolf.common.domain.RogSdk
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Usage analytics as SessionMonitorBaseActivity runs it: the session monitor's events of a
 * first start are sent (SessionLogJob's use case, built by the component) to the analytics
 * collection of the server replacement, and none is left stored for the retry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionAnalyticsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // JUnit needs a static @BeforeClass method, hence the companion and @JvmStatic. A URL
            // already set by an earlier class hands its port back to LocalServer.start, so a
            // restarted server keeps the same address. With no URL set, 0 is passed.
            val port = System.getProperty("golf.server.url")?.let { URI(it).port } ?: 0
            System.setProperty("golf.server.url", LocalServer.start(port))
        }
    }

    @After
    fun tearDown() {
        ComponentHolder.component = null
    }

    @Test
    fun firstStartEventsAreSentAndNoneIsLeftForTheRetry() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // WorkManager.initialize throws when it is called a second time in the process, so it runs
        // only if no earlier test has already initialized it.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        RogSdk().init(context, R.raw.randa_rog, SdkLanguage.ENGLISH)
        val component = ComponentHolder.component as AppComponent

        val events = runBlocking { component.sessionRepositoryProvider.get().observeCourses().first() }
        assertTrue(events.map { it.name }.containsAll(listOf("new_device", "session_began")))

        val results = runBlocking {
            component.createSyncStore().execute(AnalyticsUseCase2.AnalyticsParams(events, "secret", "app")).toList()
        }

        assertTrue(results.last() is Result2.Success)
        assertEquals(emptyList<Any>(), runBlocking(Dispatchers.IO) { component.sessionTrackerProvider.get().getCourses() })
    }
}
