/*
 * Checks the kiosk settings unlock prompt by building its view model with a callback that counts
 * settings openings, binding it, then driving it through its password field and close button.
 * After each step the test compares that counter and isHidden. One counter is shared by both view
 * models, so the second half checks that closing left the total unchanged.
 */
package ca.renbedor.app.vmd.kiosk

import android.app.Application
import ca.renbedor.app.resource.VMDGolfImageResourceProvider
import ca.renbedor.app.vmd.kiosk.settings.KioskSettingsUnlockViewModelImpl
import com.dralanor.trikot.kword.KWord
import com.dralanor.trikot.kword.android.AndroidKWord
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.configuration.TrikotViewModelDeclarative
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Kiosk settings unlock: the prompt opens the settings only once the typed code is the
 * kiosk PIN; a partial or wrong code leaves it open, and closing it never opens the settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KioskSettingsUnlockViewModelTest {

    @Test
    fun settingsOpenOnlyOnThePin() {
        AndroidKWord.currentLanguageCode = "en"
        TrikotViewModelDeclarative.initialize(VMDGolfImageResourceProvider())
        var settingsOpened = 0
        // bind() is applied before any input reaches the field; the trailing lambda is the
        // settings-opening callback, counted in settingsOpened.
        val unlock = KioskSettingsUnlockViewModelImpl(KWord, CancellableManager()) { settingsOpened++ }.apply { bind() }

        unlock.passwordTextField.onValueChange("6677")
        // A four-digit prefix and a six-digit code that differs only in its last digit both leave
        // the counter at 0 and the prompt shown.
        unlock.passwordTextField.onValueChange("667767")
        assertEquals(0, settingsOpened)
        assertFalse(unlock.isHidden)

        unlock.passwordTextField.onValueChange("667766")
        assertEquals(1, settingsOpened)
        assertTrue(unlock.isHidden)

        // Reuses the same counter, so after closing it must still read 1 from the earlier unlock:
        // the close button added no opening.
        val closed = KioskSettingsUnlockViewModelImpl(KWord, CancellableManager()) { settingsOpened++ }.apply { bind() }
        closed.closeButton.actionBlock()
        assertTrue(closed.isHidden)
        assertEquals(1, settingsOpened)
    }
}
