/*
 * Runs the login flow end to end against the local server. Each test launches the app through
 * AppStart, taps its views, waits for navigation destinations, and then checks both the screen and
 * the server's store. The server starts once per class, while a fresh app process is started and
 * ended around every test. The private helpers find a view by its shown text and press the
 * next-step button. Tests that change seed members restore them in finally blocks, because the
 * store outlives the class.
 */
package ca.renbedor.app.loginFlow

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import ca.renbedor.app.R
import ca.renbedor.app.main.MainActivity
import ca.renbedor.app.start.AppStart
import ca.renbedor.server.LocalServer
import ca.renbedor.server.o
import ca.renbedor.server.s
import ca.renbedor.server.with
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The login flow's screens as the app starts them: the launcher, then the
 * welcome screen of LoginFlowActivity and the destinations of its navigation graph, against the
 * local server.
 */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = AppStart.startServer()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Paired with endProcess below, so each test runs in its own app process.
     */
    @Before
    fun startProcess() = AppStart.startProcess()

    @After
    fun endProcess() = AppStart.endProcess()

    /**
     * Reads the live store on every call, so later reads see changes the app made. first throws
     * NoSuchElementException for an unknown username.
     */
    private fun member(username: String) = LocalServer.store.members.first { it.s("username") == username }

    /** Taps the shown text [text] (the login screen's "forgot" links and the gender choices have no id): its clickable view gets the click. */
    private fun clickText(activity: android.app.Activity, text: String) {
        // Depth-first search for the first shown TextView whose whole text equals text. A partial
        // match is not taken.
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text && view.isShown -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // The found view, then its parents, are tried up to the first clickable one, which gets
        // the click; for example, a label inside a clickable row clicks the row. If no view
        // matched or no ancestor is clickable, first throws NoSuchElementException.
        generateSequence(find(activity.window.decorView)) { it.parent as? View }.first { it.isClickable }.performClick()
        AppStart.idle()
    }

    private fun next(activity: android.app.Activity, destination: Int) {
        // next_step is the button id the step screens share. The wait then confirms the graph
        // moved on to destination.
        activity.findViewById<View>(R.id.next_step).performClick()
        AppSession.waitForDestination(activity, destination)
    }

    /** The welcome screen shows the server's promo title and leads to account creation. */
    @Test
    fun welcomeLeadsToCreateAccount() {
        val welcome = AppStart.launch()
        // The launcher leads to LoginFlowActivity, whose graph starts on welcomeFragment.
        assertEquals(R.id.welcomeFragment, AppStart.navController(welcome).currentDestination?.id)
        // The expected title is read from the seed rather than written here, so the test follows
        // the seed's loginScreen title_en.
        assertEquals(LocalServer.store.seed.o("loginScreen")?.s("title_en"), welcome.findViewById<TextView>(R.id.title_label).text.toString())

        welcome.findViewById<View>(R.id.create_account).performClick()
        AppSession.waitForDestination(welcome, R.id.createAccountStep1Fragment)
    }

    /** The four steps create the member on the server, which logs the new golfer in to the home tab. */
    @Test
    fun createAccountInFourSteps() {
        // nanoTime makes the address new on each run. The server keeps accounts for the whole JVM,
        // so a fixed address would be taken after its first use.
        val email = "nora.${System.nanoTime()}@golf.local"
        val flow = AppStart.launch()
        flow.findViewById<View>(R.id.create_account).performClick()
        AppSession.waitForDestination(flow, R.id.createAccountStep1Fragment)

        // Step 1's fields in order: the e-mail, then the password.
        AppSession.type(flow, email, "nora-password")
        next(flow, R.id.createAccountStep2Fragment)
        // Step 2's fields in order: first name, last name and postal code.
        AppSession.type(flow, "Nora", "Lake", "K1A 0B1")
        next(flow, R.id.createAccountStep3Fragment)
        // Step 3's gender choice has no id, so it is tapped by its text.
        clickText(flow, "Gender female")
        next(flow, R.id.createAccountStep4Fragment)
        // Step 4 is a Compose screen. Choosing friends only here is what must yield
        // profile_visibility friends-only on the server.
        compose.onNodeWithText("Edit profile visibility friends only title").performClick()
        compose.onNodeWithText("Create account action button").performClick()

        // follow gives the activity the flow starts after creation. Getting MainActivity means the
        // new member was logged in.
        assertTrue(AppStart.follow(flow) is MainActivity)
        val created = LocalServer.store.members.first { it.s("email") == email }
        // The three fields are compared as one list, so a failure shows all of them at once.
        assertEquals(listOf("Nora", "Lake", "friends-only"), listOf("first_name", "last_name", "profile_visibility").map { created.s(it) })
    }

    /** Step 1: an e-mail the server already has an account for keeps the golfer on step 1, the field in error. */
    @Test
    fun createAccountRefusesATakenEmail() {
        val flow = AppStart.launch()
        flow.findViewById<View>(R.id.create_account).performClick()
        AppSession.waitForDestination(flow, R.id.createAccountStep1Fragment)

        // A seed member's e-mail makes the address taken. The password can be any value.
        AppSession.type(flow, member("julie").s("email")!!, "julie-other-password")
        // next is not used because the destination must not change. The test waits for the field's
        // error instead.
        flow.findViewById<View>(R.id.next_step).performClick()
        // textFields returns fields in layout order, so first is the e-mail field.
        val emailField = AppSession.textFields(flow).first()
        AppStart.waitUntil { emailField.error != null }
        // Checked only after the error shows, so the server has already answered and the flow
        // stayed on step 1.
        assertEquals(R.id.createAccountStep1Fragment, AppStart.navController(flow).currentDestination?.id)
    }

    /** Forgot username, from the login screen: the usernames are mailed to the member's e-mail. */
    @Test
    fun recoverUsernameMailsTheMember() {
        val flow = AppStart.launch()
        flow.findViewById<View>(R.id.login_button).performClick()
        AppSession.waitForDestination(flow, R.id.loginFragment)
        // The forgot link has no id, hence clickText.
        clickText(flow, "Forgot username button")
        AppSession.waitForDestination(flow, R.id.resetUsernameFragment)

        val email = member("julie").s("email")!!
        AppSession.type(flow, email)
        flow.findViewById<View>(R.id.next_step).performClick()
        // The server records each address it mails a reminder to. The test passes once this e-mail
        // is in that list.
        AppStart.waitUntil { email in LocalServer.store.usernameReminders }
    }

    /** Reset password: the code mailed logs in once, the new password is set and the member lands on the home tab. */
    @Test
    fun resetPasswordInThreeSteps() {
        // Read before the try, so finally can restore the member by card id even when the flow
        // fails.
        val card = member("sam").s("member_card_id")!!
        try {
            val flow = AppStart.launch()
            flow.findViewById<View>(R.id.login_button).performClick()
            AppSession.waitForDestination(flow, R.id.loginFragment)
            clickText(flow, "Forgot password button")
            AppSession.waitForDestination(flow, R.id.resetPasswordStep1Fragment)

            // Step 1 takes the username.
            AppSession.type(flow, "sam")
            next(flow, R.id.resetPasswordStep2Fragment)
            // The code is read from the server's store, as the member would read it from the mail.
            // last picks the newest reset for that username if earlier ones remain.
            AppSession.type(flow, LocalServer.store.passwordResets.last { it.s("username") == "sam" }.s("code")!!)
            next(flow, R.id.resetPasswordStep3Fragment)
            AppSession.type(flow, "sam-new-password")
            // There is no destination to wait for here, because the last step leaves
            // LoginFlowActivity for MainActivity.
            flow.findViewById<View>(R.id.next_step).performClick()

            assertTrue(AppStart.follow(flow) is MainActivity)
            // The store now holds the new password; finally sets it back.
            assertEquals("sam-new-password", member("sam").s("password"))
        } finally {
            // The server serves the whole test JVM: the seed's password again for the other classes.
            LocalServer.store.replaceMember(card) { it.with("password" to "sam-password") }
        }
    }
}
