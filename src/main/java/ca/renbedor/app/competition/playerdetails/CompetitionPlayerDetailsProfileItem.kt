/*
 * Draws one profile row: a label on the left, its value on the right, and a thin divider along the
 * bottom edge. The Row and the Divider share one Box so that the divider can be placed over the
 * row's bottom rather than below it.
 */
package ca.renbedor.app.competition.playerdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.LightGrey
import ca.renbedor.app.common.compose.Tuatara
import ca.renbedor.app.vmd.components.VMDTextPairContentIdentifiable

@Composable
fun CompetitionPlayerDetailsProfileItem(
    item: VMDTextPairContentIdentifiable
) {
    // The Box takes the Row's size, so aligning the Divider to BottomCenter lays it across the
    // row's lower edge.
    Box {
        // SpaceBetween puts item.first at the start and item.second at the end, with the gap
        // between them taking whatever width is left.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = item.first,
                modifier = Modifier.padding(vertical = 16.dp),
                color = Color.Tuatara,
                style = GolfTheme.typography.subtitle
            )
            // The vertical padding of 16dp matches the label's, so both texts start at the same
            // height under Alignment.Top.
            Text(
                text = item.second,
                modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                color = Color.LightGrey,
                style = GolfTheme.typography.primaryButtonText
            )
        }
        // Declared after the Row, so it is drawn on top of the row's bottom padding and adds no
        // height of its own.
        Divider(
            modifier = Modifier.align(Alignment.BottomCenter),
            color = GolfTheme.colors.onBackgroundDivider,
            thickness = 1.dp
        )
    }
}
