/*
 * Opens the delete account screen for a seed member, types a password and taps the action button,
 * then checks the server's store and the app's session. A correct password must remove the member
 * and clear the logged-in card id. A wrong password must show the error text and keep the member.
 * The record read when the test instance was built is put back after each test if the member is
 * gone.
 */
package ca.renbedor.app.more

import android.view.View
import android.widget.EditText
import ca.renbedor.app.R
import ca.renbedor.app.courses.AppScreens
import ca.renbedor.server.LocalServer
import ca.renbedor.server.s
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * Delete account: the member confirms with the password; the server removes the account
 * and the app logs out. A wrong password shows the invalid-credentials error and keeps the account.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = AppScreens.TALL_SCREEN)
class DeleteAccountTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppScreens.startServer()
    }

    /**
     * Read when JUnit builds the test instance, before any deletion, so the teardown has the full
     * record to put back.
     */
    private val sam = LocalServer.store.members.first { it.s("username") == "sam" }

    @After
    fun endProcess() {
        // The seed account comes back for the other tests of this JVM.
        if (LocalServer.store.member(sam.s("member_card_id")!!) == null) LocalServer.store.members += sam
        AppScreens.endProcess()
    }

    /** Sam's delete-account screen, its password typed and its button tapped. */
    private fun deleteWith(password: String) =
        AppScreens.open(R.id.deleteAccountFragment, username = "sam", password = "sam-password").also { main ->
            main.findViewById<EditText>(R.id.password_input_edit_text).setText(password)
            // Lets the typed password reach the screen's state before the click.
            AppScreens.idle()
            main.findViewById<View>(R.id.action_button).performClick()
        }

    @Test
    fun deletesTheAccountAndLogsOut() {
        deleteWith("sam-password")

        // Both sides are polled: first the record leaves the store, then the app's logged-in card
        // id becomes null.
        AppScreens.waitUntil { LocalServer.store.member(sam.s("member_card_id")!!) == null }
        AppScreens.waitUntil { AppScreens.loggedInCardId() == null }
        assertNull(AppScreens.loggedInCardId())
    }

    @Test
    fun wrongPasswordShowsTheInvalidCredentialsError() {
        val main = deleteWith("wrong-password")

        AppScreens.waitForText(main, "More account information delete account invalid credentials error")
        // Checked after the error shows, so the server has answered and kept the record.
        assertNotNull(LocalServer.store.member(sam.s("member_card_id")!!))
    }
}
