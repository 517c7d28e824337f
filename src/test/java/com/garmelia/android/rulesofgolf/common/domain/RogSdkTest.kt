package com.garmelia.android.rulesofgolf.common.domain

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.di.AppComponent
import app.di.ComponentHolder
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.core.language.SdkLanguage
import com.garmelia.android.rulesofgolf.common.presentation.license.InvalidLicenseActivity
import org.junit.After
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
 * Job 63 (start-up) and 64 through the SDK's own start: RogSdk().init builds the component once,
 * queues one data sync however often it is called, and the component's licence check refuses the
 * shipped R.raw.randa_rog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RogSdkTest {

    @After
    fun tearDown() {
        ComponentHolder.component = null
    }

    @Test
    fun initBuildsTheComponentOnceAndItsLicenceCheckRefusesTheShippedFile() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // As GolfApplication does before RogSdk().init.
        WorkManager.initialize(context, Configuration.Builder().build())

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
}
