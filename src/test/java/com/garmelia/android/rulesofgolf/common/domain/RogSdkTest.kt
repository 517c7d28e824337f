package com.garmelia.android.rulesofgolf.common.domain

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.garmelia.android.rulesofgolf.common.presentation.work.UpdateLocalDataWork
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import app.di.AppComponent
import app.model.Edition
import app.di.ComponentHolder
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.core.language.SdkLanguage
import com.garmelia.android.rulesofgolf.common.presentation.license.InvalidLicenseActivity
import ca.renbedor.server.LocalServer
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Start-up, sync and licence check through the SDK's own start: RogSdk().init builds the component
 * once, queues one data sync however often it is called, the sync brings the language's content
 * from the server replacement, and the component's licence check refuses the shipped
 * R.raw.randa_rog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RogSdkTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // One server a test JVM: the SDK reads its server URL once, so later classes keep its port.
            val port = System.getProperty("golf.server.url")?.let { URI(it).port } ?: 0
            System.setProperty("golf.server.url", LocalServer.start(port))
        }
    }

    @After
    fun tearDown() {
        ComponentHolder.component = null
    }

    @Test
    fun initBuildsTheComponentOnceAndItsLicenceCheckRefusesTheShippedFile() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // As GolfApplication does before RogSdk().init (once a process).
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())

        RogSdk().init(context, R.raw.randa_rog, SdkLanguage.ENGLISH)
        val component = ComponentHolder.component as AppComponent
        RogSdk().init(context, R.raw.randa_rog, SdkLanguage.FRENCH)

        assertSame(component, ComponentHolder.component)
        assertEquals(SdkLanguage.ENGLISH, component.sdkLanguageProvider.get())
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork("UpdateLocalDataWork").get().size)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertFalse(component.licenseCheckerProvider.get().checkLicense(activity))
        assertTrue(activity.isFinishing)
        assertEquals(
            InvalidLicenseActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component?.className
        )
    }

    @Test
    fun syncStoresTheContentOfTheLanguage() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        RogSdk().init(context, R.raw.randa_rog, SdkLanguage.ENGLISH)
        val component = ComponentHolder.component as AppComponent

        // The work as WorkManager builds it (context and parameters only); it takes its
        // repositories from the component and syncs on a background thread.
        val executor = Executors.newSingleThreadExecutor()
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, Dispatchers.IO, WorkManagerTaskExecutor(executor), WorkManager.getInstance(context).configuration.workerFactory,
            { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") }
        )
        val result = runBlocking(Dispatchers.IO) { UpdateLocalDataWork(context, parameters).doWork() }

        assertEquals(ListenableWorker.Result.success(), result)
        assertTrue(component.preferencesProvider.get().getLastSyncTime() > 0)
        val definitions = runBlocking(Dispatchers.IO) { component.definitionsRepositoryProvider.get().searchAll("en") }
        // The Rules and Definitions lists show the full rules' edition; the definition keeps its text.
        val definition = definitions.single { it.codeName == "abnormal_course_condition" }
        assertEquals(listOf(Edition.FULL_RULES_OF_GOLF), definition.editions)
        assertTrue(definition.proposedStatement, "Any animal hole" in definition.proposedStatement)
        val rules = runBlocking(Dispatchers.IO) { component.rulesRepositoryProvider.get().queryByType(Edition.FULL_RULES_OF_GOLF, "en") }
        assertTrue(rules.any { it.codeName == "rule_1" })
        // Amateur Status and Committee Procedures each list their own rule.
        val rulesOf = { edition: Edition -> runBlocking(Dispatchers.IO) { component.rulesRepositoryProvider.get().queryByType(edition, "en") }.map { it.codeName } }
        assertEquals(listOf("amateur_status_1"), rulesOf(Edition.AMATEUR_STATUS))
        assertEquals(listOf("committee_procedure_1"), rulesOf(Edition.COMITEE_PROCEDURES))
    }

    @Test
    fun withoutAnSdkLanguageTheContentLanguageIsTheCodeOfTheDeviceLanguage() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        // No language from the host app: the SDK picks the device's (en-US here) from its languages.
        RogSdk().init(context, R.raw.randa_rog)
        val component = ComponentHolder.component as AppComponent

        val languageCode = runBlocking(Dispatchers.IO) { component.languageRepositoryProvider.get().getStatusText() }

        assertEquals("en", languageCode)
    }
}
