/*
 * Compose screen where the user types a golfer's name and email by hand before adding them. It
 * reads everything it shows from the view model's content flow: labels, text-field models, the
 * email message, the add and close buttons and the title. The only state it holds is two focus
 * requesters. On first entry it recolours the system bars and focuses the name field. The keyboard
 * action on the name field then hands focus to the email field. A private header draws the close
 * button and title above a card that holds the form.
 */
package ca.renbedor.app.round

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.GreyBlueLight
import ca.renbedor.app.common.compose.WhiteSmoke
import ca.renbedor.app.common.compose.components.ButtonGolf
import ca.renbedor.app.common.compose.components.GolfCard
import ca.renbedor.app.common.compose.components.GolfTextFieldView
import ca.renbedor.app.common.compose.components.PilotLocalImage
import ca.renbedor.app.viewmodels.score.startround.addgolfer.AddGolferManuallyContent
import ca.renbedor.app.viewmodels.score.startround.addgolfer.AddGolferManuallyViewModel

import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dralanor.compose.utils.SpacerFill
import com.dralanor.compose.utils.SpacerVertical
import com.dralanor.pilot.components.ui.PilotButton

@Composable
fun AddGolferManuallyView(
    viewModel: AddGolferManuallyViewModel
) {
    // Collecting with the lifecycle-aware variant stops collection while the screen is below the
    // started state, and every new content value recomposes the whole screen.
    val content by viewModel.content.collectAsStateWithLifecycle()
    // Both requesters are remembered so the same instances survive recomposition; the text fields
    // attach to them and the name field's keyboard action refers to the email one.
    val nameFocusRequester = remember { FocusRequester() }
    val emailFocusRequester = remember { FocusRequester() }
    val systemUiController = rememberSystemUiController()

    // Keyed on Unit, this runs once when the screen enters composition, not on recomposition. It
    // runs after the first composition is applied, so the name field's requester is already
    // attached when focus is requested.
    LaunchedEffect(Unit) {
        systemUiController.setStatusBarColor(Color.White, darkIcons = true)
        // The navigation bar takes the same colour as the column background below, and dark icons
        // keep them visible on both light bars.
        systemUiController.setNavigationBarColor(Color.GreyBlueLight, darkIcons = true)
        nameFocusRequester.requestFocus()
    }

    // The inset paddings come before the background, so the GreyBlueLight fill stops short of the
    // status and navigation bar areas; the effect above colours those bars instead.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .statusBarsPadding()
            .background(Color.GreyBlueLight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Header(content)


        // weight(1f) gives the card all the height left in the column under the header, with 16dp
        // of margin on each side.
        GolfCard(
            Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .weight(1f),
            elevation = 1.dp
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,

                ) {
                Text(
                    content.nameLabel,
                    color = Color.AlmostBlack,
                    style = GolfTheme.typography.bodyMediumBold
                )

                // Pressing the keyboard action on the name field moves focus to the email field,
                // giving a name-then-email entry order.
                GolfTextFieldView(
                    modifier = Modifier.fillMaxWidth(),
                    textFieldMinimal = content.nameTextField,
                    focusedBackgroundColor = Color.WhiteSmoke,
                    unFocusedBackgroundColor = Color.WhiteSmoke,
                    requester = nameFocusRequester,
                    keyboardActions = KeyboardActions { emailFocusRequester.requestFocus() }
                )

                SpacerVertical(16.dp)

                Text(
                    content.emailLabel,
                    color = Color.AlmostBlack,
                    style = GolfTheme.typography.bodyMediumBold
                )

                // No keyboard action is given here, so the email field leaves the IME action to
                // GolfTextFieldView's own handling.
                GolfTextFieldView(
                    modifier = Modifier.fillMaxWidth(),
                    textFieldMinimal = content.emailTextField,
                    focusedBackgroundColor = Color.WhiteSmoke,
                    unFocusedBackgroundColor = Color.WhiteSmoke,
                    requester = emailFocusRequester,
                )


                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            Color.WhiteSmoke,
                            RoundedCornerShape(16.dp)
                        )
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is drawn only when the message carries an image; the text is always
                    // drawn, so the row stays even with no icon.
                    content.emailMessage.image?.let {
                        PilotLocalImage(it)
                    }
                    Text(
                        content.emailMessage.text,
                        color = Color.AlmostBlack,
                        style = GolfTheme.typography.bodyMediumRegular
                    )
                }
                SpacerFill()
                // Label and click handling come from content.addButton; this view only sets the
                // full width and the 44dp height.
                ButtonGolf(
                    pilotButton = content.addButton, modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp)
                )
            }


        }


    }
}

/**
 * The bar draws a white, slightly elevated strip across the top. The close button and the title
 * are stacked in one Box. The button is aligned to the centre-start and the title to the centre,
 * so the title is centred across the full width whatever the button's size, and the two may
 * overlap on narrow screens.
 */
@Composable
private fun Header(content: AddGolferManuallyContent) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = Color.White,
        elevation = 1.dp
    ) {
        Box(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {


            PilotButton(
                button = content.closeButton,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(48.dp)
                    .clip(CircleShape)
            ) { }

            Text(
                content.title,
                modifier = Modifier
                    .align(Alignment.Center),
                color = Color.AlmostBlack,
                style = GolfTheme.typography.header4
            )
        }

    }
}
