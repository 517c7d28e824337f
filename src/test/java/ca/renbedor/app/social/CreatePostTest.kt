/*
 * Test of the status post screen: text typed into its only text field is sent with the post
 * button, the server's store then holds the post under the logged-in member's card, and the screen
 * navigates away. The After step removes the post by its text, so other tests sharing the server
 * see the store as seeded.
 */
package ca.renbedor.app.social

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import ca.renbedor.app.R
import ca.renbedor.app.courses.AppScreens
import ca.renbedor.server.LocalServer
import ca.renbedor.server.s
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** Post a status: the text typed is posted to the member's posts on the server, and the screen closes. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = AppScreens.TALL_SCREEN)
class CreatePostTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppScreens.startServer()
    }

    /**
     * An empty Compose rule starts no activity of its own; it only finds the Compose content of
     * the activity that AppScreens.open starts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun endProcess() {
        // The store lives for the whole JVM, so the post must be removed before the next test
        // runs.
        LocalServer.store.posts.removeIf { it.s("body") == "Eagle on the 4th!" }
        AppScreens.endProcess()
    }

    @Test
    fun postsTheStatus() {
        val main = AppScreens.open(R.id.createPostFragment)
        // hasSetTextAction matches the one editable node; a second editable field would make
        // onNode throw.
        compose.onNode(hasSetTextAction()).performTextInput("Eagle on the 4th!")
        compose.waitForIdle()
        compose.onNodeWithText("CREATE POST BUTTON").performClick()
        // Calling waitForIdle inside the condition lets Compose process its frames while the HTTP
        // answer arrives on another thread.
        AppScreens.waitUntil { compose.waitForIdle(); LocalServer.store.posts.any { it.s("body") == "Eagle on the 4th!" } }

        // Checks that the newest post in the store carries the logged-in member's card id.
        assertEquals(AppScreens.cardId, LocalServer.store.posts.last().s("member_card_id"))
        // Posted, the screen closes.
        AppScreens.waitUntil { AppScreens.navController(main).currentDestination?.id != R.id.createPostFragment }
    }
}
