/*
 * Logs in as another seed member and opens account information. It changes the password through
 * the change password dialog by writing into its fields and pressing its button. The test then
 * waits for the new password in the server's store and for the dialog to go, logs in with the new
 * password, and compares the logged-in card id. The teardown sets the seed password back so later
 * tests can log in.
 */
package ca.renbedor.app.more

import android.view.View
import android.widget.EditText
import ca.renbedor.app.R
import ca.renbedor.app.courses.AppScreens
import ca.renbedor.server.LocalServer
import ca.renbedor.server.s
import ca.renbedor.server.with
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * Account information: the member's e-mail shows; the change password dialog sets a new
 * password on the server, with which the member then logs in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = AppScreens.TALL_SCREEN)
class ChangePasswordTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppScreens.startServer()
    }

    /**
     * Reads the store on every call, so the waits see the new password as soon as the server saves
     * it.
     */
    private fun julie() = LocalServer.store.members.first { it.s("username") == "julie" }

    @After
    fun endProcess() {
        LocalServer.store.replaceMember(julie().s("member_card_id")!!) { it.with("password" to "julie-password") }
        AppScreens.endProcess()
    }

    @Test
    fun changesThePassword() {
        val main = AppScreens.open(R.id.accountInformationFragment, username = "julie", password = "julie-password")
        AppScreens.waitForText(main, julie().s("email")!!)

        // Taken before the tap, because the dialog is added to this fragment's parent
        // FragmentManager and is looked up there.
        val screen = AppScreens.current(main)
        AppScreens.tapText(main, "More account information change password button title")
        // single throws unless exactly one such dialog is present.
        val dialog = screen.parentFragmentManager.fragments.filterIsInstance<ChangePasswordDialogFragment>().single()
        val view = dialog.requireView()
        view.findViewById<EditText>(R.id.new_password_input_edit_text).setText("julie-new-password")
        view.findViewById<EditText>(R.id.confirm_password_input_edit_text).setText("julie-new-password")
        // Lets the text changes be handled before the button is pressed.
        AppScreens.idle()
        view.findViewById<View>(R.id.action_button).performClick()

        AppScreens.waitUntil { julie().s("password") == "julie-new-password" }
        AppScreens.waitUntil { !dialog.isAdded }
        // Logging in with the new password proves the change worked. The card id ties the session
        // to the right member.
        AppScreens.logIn("julie", "julie-new-password")
        assertEquals(julie().s("member_card_id"), AppScreens.loggedInCardId())
    }
}
