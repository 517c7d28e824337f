/*
 * Runs the login use case against the local server, with a fresh UseCaseTestGraph for each test. A
 * success is checked on both sides: the stored card id must equal the one the server's store holds
 * for that username, and the use case must remember the username. A wrong password must fail and
 * leave no card id.
 */
package ca.renbedor.app.usecase.login

import android.app.Application
import ca.renbedor.app.usecase.UseCaseTestGraph
import ca.renbedor.app.usecase.await
import ca.renbedor.server.LocalServer
import ca.renbedor.server.s
import com.dralanor.trikot.streams.cancellable.CancellableManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Log in: the login use case over the token repository and the authentication API of the local server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginUseCaseImplTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = UseCaseTestGraph.startServer()
    }

    private val graph = UseCaseTestGraph()
    private val login = LoginUseCaseImpl(graph.tokenRepository)

    @Test
    fun logsInAndKeepsTheMemberAndTheUsername() {
        login.login("alex", "alex-password", CancellableManager()).await().getOrThrow()

        // loggedUserCardId publishes a wrapper. await takes its first value, whose value is the
        // card id, and it is null after a failed login.
        val cardId = graph.tokenRepository.loggedUserCardId.await().getOrThrow().value
        assertEquals(LocalServer.store.members.first { it.s("username") == "alex" }.s("member_card_id"), cardId)
        assertEquals("alex", login.getLastSuccessfulLoginUsername())
    }

    @Test
    fun refusesAWrongPasswordAndStaysLoggedOut() {
        val result = login.login("alex", "not-the-password", CancellableManager()).await()

        assertTrue(result.isFailure)
        assertNull(graph.tokenRepository.loggedUserCardId.await().getOrThrow().value)
    }
}
