/*
 * Drives the sign-in path of the tickets screen under Robolectric with a paused main looper. The
 * tickets activity is built for a competition. The sign-in activity it launches for a result is
 * built separately from the recorded intent, then credentials are typed and submitted. Its result
 * code and intent go back through receiveResult. The server starts once per class, and each test
 * sits between a process start and end.
 */
package ca.renbedor.app.ticketmaster

import android.view.View
import ca.renbedor.app.R
import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.start.AppStart
import com.dranotix.authenticationsdk.SignInActivity
import com.dranotix.tickets.TicketsTestSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * The tickets screen (as the More tab opens it for the PGA) builds the tickets SDK with
 * the competition's consumer key; with no session it opens the SDK's sign-in, and once signed in
 * it shows the SDK's events of the fan.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TicketmasterActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppStart.startServer()
    }

    @Before
    fun startProcess() = AppStart.startProcess()

    @After
    fun endProcess() = AppStart.endProcess()

    @Test
    fun signInThroughTheSdkShowsTheFansEvents() {
        val intent = TicketmasterActivity.intent(AppStart.app, CompetitionType.PGA.toJson())
        val tickets = Robolectric.buildActivity(TicketmasterActivity::class.java, intent).setup().get()
        // peek leaves the recorded launch in place for the next line to take. Robolectric only
        // records the launch and does not open the sign-in screen itself.
        AppStart.waitUntil { shadowOf(tickets).peekNextStartedActivityForResult() != null }
        val started = shadowOf(tickets).nextStartedActivityForResult
        assertEquals(SignInActivity::class.java.name, started.intent.component?.className)

        val signIn = Robolectric.buildActivity(SignInActivity::class.java, started.intent).setup().get()
        signIn.emailField.setText("fan@tickets.local")
        signIn.passwordField.setText("local-fan-password")
        signIn.signInButton.performClick()
        // Once sign-in is finishing its result is set, and the next line forwards that result to
        // the tickets screen.
        AppStart.waitUntil { signIn.isFinishing }
        shadowOf(tickets).receiveResult(started.intent, shadowOf(signIn).resultCode, shadowOf(signIn).resultIntent)

        // Success means the event name appears among the texts under the progress container, while
        // the screen stays open.
        AppStart.waitUntil { "Local Open" in TicketsTestSession.texts(tickets.findViewById<View>(R.id.progress_container)) }
        assertTrue(!tickets.isFinishing)
    }
}
