/*
 * Drives the competition search header through Robolectric and the Compose test rule. A header
 * view model is built with English KWord, drawn inside GolfTheme in a plain ComponentActivity,
 * then typed into and cleared. After every action the test checks two sides: the semantics tree
 * the rule sees and the view model's searchField text. The UI and the model must agree at each
 * step.
 */
package ca.renbedor.app.bindingjobs

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.competition.common.CompetitionTextFieldHeaderView
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResourceProvider
import ca.renbedor.app.vmd.competition.common.impl.CompetitionTextFieldHeaderViewModelImpl
import com.dralanor.trikot.kword.KWord
import com.dralanor.trikot.kword.android.AndroidKWord
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.configuration.TrikotViewModelDeclarative
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Competition leaderboard: the search header shows the translated title and placeholder; typing a
 * golfer's name shows the clear button, which empties the field and hides itself.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CompetitionSearchHeaderComposeTest {
    /**
     * An empty rule sets no content of its own, so the rule finds the composition that the
     * activity built below supplies.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun clearButtonShowsWhileTheSearchHasText() {
        // The language is set before the view model is built because the title argument is looked
        // up through KWord right away. It must already be English for the expected strings to
        // match.
        AndroidKWord.currentLanguageCode = "en"
        TrikotViewModelDeclarative.initialize(VMDGolfImageResourceProvider())
        val header = CompetitionTextFieldHeaderViewModelImpl(
            title = KWord[KWordTranslation.COMPETITION_LEADERBOARD_TITLE],
            i18N = KWord,
            cancellableManager = CancellableManager()
        )
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            GolfTheme { CompetitionTextFieldHeaderView(header) }
        }
        // The search field is the only node that accepts text input, so it is found by that action
        // rather than by its text, which changes during the test.
        val searchField = compose.onNode(hasSetTextAction())
        // This is a matcher, not a node. The clear button is the one clickable node that is not
        // the text field, so counting its matches tells whether it is shown (0 or 1).
        val clearButton = hasClickAction() and !hasSetTextAction()

        compose.onNodeWithText("Competition leaderboard title").assertExists()
        // With includeEditableText = false only the placeholder is compared, not the empty
        // editable value.
        searchField.assertTextEquals("Competition search golfer place holder", includeEditableText = false)
        compose.onAllNodes(clearButton).assertCountEquals(0)

        // Typed text flows into the view model, so the field's shown text and
        // header.searchField.text must both read Lydia once the button appears.
        searchField.performTextInput("Lydia")
        compose.onAllNodes(clearButton).assertCountEquals(1)
        searchField.assertTextEquals("Lydia")
        assertEquals("Lydia", header.searchField.text)

        // Clicking clear empties the view model's text, which both removes the button and brings
        // the placeholder back.
        compose.onNode(clearButton).performClick()
        compose.onAllNodes(clearButton).assertCountEquals(0)
        assertEquals("", header.searchField.text)
        searchField.assertTextEquals("Competition search golfer place holder", includeEditableText = false)
    }
}
