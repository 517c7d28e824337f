/*
 * Builds RsaLicenseChecker straight from a set-up activity, its package name and the shipped
 * R.raw.randa_rog, with no SDK component. It checks the three effects of a refusal: checkLicense
 * returns false, the activity is finishing, and the next started intent targets
 * InvalidLicenseActivity.
 */
package com.garmelia.android.rulesofgolf.common.domain.license

import android.app.Activity
import android.app.Application
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.presentation.license.InvalidLicenseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The license check on the shipped R.raw.randa_rog refuses, ends the activity and opens
 * the invalid-license screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RsaLicenseCheckerTest {

    @Test
    fun shippedLicenseIsRefused() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The activity serves both as the checker's context and, in the call below, as the
        // activity the check may finish.
        val checker = RsaLicenseChecker(activity, activity.packageName, R.raw.randa_rog)

        assertFalse(checker.checkLicense(activity))
        assertTrue(activity.isFinishing)
        assertEquals(
            InvalidLicenseActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component?.className
        )
    }
}
