/*
 * Draws the competition round choices as a horizontally scrolling row of selectable text buttons.
 * CompetitionRoundButtons hands its list view model to VMDLazyRow, which calls
 * CompetitionRoundButtonItem for each wrapped button view model. Each item observes its button
 * view model as Compose state and reads isSelected from it. A selected button gets the theme
 * background and an accent border; any other gets a light grey-blue fill with a transparent
 * border.
 */
package ca.renbedor.app.competition.leaderboard

import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.GreyBlueLight
import ca.renbedor.app.common.compose.components.VMDLazyRow
import ca.renbedor.app.vmd.components.VMDSelectableButtonViewModel

import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContentWrapper
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

/**
 * Held as a value rather than declared as a function so it can be passed straight to VMDLazyRow as
 * itemContent. Clip and border share the same 8 dp rounded shape, so the fill and the outline
 * follow the same corners, and the border keeps its 1 dp width whether or not the button is
 * selected.
 */
val CompetitionRoundButtonItem: @Composable LazyItemScope.(VMDIdentifiableContentWrapper<VMDSelectableButtonViewModel<VMDTextContent>>) -> Unit =
    { button ->
        val state = button.content.observeAsState()
        val selected = state.value.isSelected
        val buttonModifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(if (selected) GolfTheme.colors.background else Color.GreyBlueLight)
            .border(
                width = 1.dp,
                color = if (selected) GolfTheme.colors.accent else Color.Transparent,
                shape = RoundedCornerShape(8.dp)
            )

        VMDButton(
            state.value,
            modifier = buttonModifier
        ) {
            // The label text comes from the text content inside the button view model, while
            // VMDButton receives the observed state value; the 12 dp padding sets the button's
            // size around the text.
            Text(
                text = button.content.content.text,
                modifier = Modifier.padding(12.dp),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                style = GolfTheme.typography.body2
            )
        }
    }

/**
 * The round buttons in one horizontally scrolling row, each drawn by CompetitionRoundButtonItem.
 */
@Composable
fun CompetitionRoundButtons(roundButtons: VMDListViewModel<VMDIdentifiableContentWrapper<VMDSelectableButtonViewModel<VMDTextContent>>>) {
    // The row fills the width, with 16 dp of padding on every side and 8 dp gaps between buttons.
    // VMDLazyRow supplies the LazyItemScope receiver that CompetitionRoundButtonItem needs.
    VMDLazyRow(
        modifier = Modifier.fillMaxWidth(),
        viewModel = roundButtons,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        itemContent = CompetitionRoundButtonItem
    )
}
