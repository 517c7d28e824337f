/*
 * Draws the activities tile on the competition home screen: a white column holding the tile title,
 * a horizontally scrolling row of activity cards and a divider beneath.
 * CompetitionHomeActivitiesView takes the tile content and passes each cell's button view model to
 * CompetitionHomeActivityCellView. That function draws one card from the view model's content and
 * runs its action block when the card is tapped. Cards are keyed by their content identifier, so
 * the lazy row can match each item to its identity across recompositions.
 */
package ca.renbedor.app.competition.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.clickableWithAction
import ca.renbedor.app.common.compose.components.GolfImageWithPlaceholder
import ca.renbedor.app.common.compose.helveticaneue
import ca.renbedor.app.common.compose.LilyGrey
import ca.renbedor.app.common.compose.Tuatara
import ca.renbedor.app.vmd.competition.home.subviewmodels.ActivityHomeTileCellContent
import ca.renbedor.app.vmd.competition.home.subviewmodels.CompetitionHomeTileContent

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel

@Composable
fun CompetitionHomeActivitiesView(tileItem: CompetitionHomeTileContent.ActivitiesTileContent) {
    Column(modifier = Modifier.background(Color.White)) {
        Text(
            text = tileItem.title,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
            color = Color.Tuatara,
            style = GolfTheme.typography.header2
        )

        // The 16dp content padding at both ends lines the first card up with the title's inset but
        // still lets cards scroll to the screen edge; spacedBy puts the 16dp gap only between
        // cards, not at the ends.
        LazyRow(
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            items(
                items = tileItem.cells,
                itemContent = { item ->
                    run {
                        CompetitionHomeActivityCellView(viewModel = item)
                    }
                },
                key = { cell ->
                    cell.content.identifier
                }
            )
        }

        // The 24dp top padding separates the divider from the card row, and the 16dp side insets
        // match the row's content padding.
        Divider(
            Modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                .height(1.dp)
                .fillMaxWidth(),
            color = Color.LilyGrey
        )
    }
}

@Composable
fun CompetitionHomeActivityCellView(viewModel: VMDButtonViewModel<ActivityHomeTileCellContent>) {
    val content = viewModel.content
    // A fixed 224dp width gives every card the same size. The two-argument RoundedCornerShape
    // rounds only the top-start and top-end corners by 16dp and leaves the bottom corners square.
    Column(
        modifier = Modifier
            .width(224.dp)
            .clip(RoundedCornerShape(16.dp, 16.dp))
            .clickableWithAction(viewModel.actionBlock)
    ) {
        // The image is 224dp by 128dp, the same width as the card, and it rounds all four corners
        // by 16dp.
        GolfImageWithPlaceholder(
            modifier = Modifier
                .height(128.dp)
                .width(224.dp)
                .clip(RoundedCornerShape(16.dp)),
            url = content.imageUrl,
            placeholder = content.placeholder
        )

        Column {
            // The title is held to one line at the card width and is ellipsized when it is too
            // long.
            Text(
                text = content.title,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .width(224.dp),
                color = Color.Tuatara,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = helveticaneue,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Row(
                modifier = Modifier.width(224.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The time has no width limit, so the Row measures it first. The location only
                // gets whatever is left of the 224dp, so a long time can squeeze the location down
                // to an ellipsis or nothing.
                Text(
                    text = content.time,
                    modifier = Modifier,
                    color = GolfTheme.colors.accent,
                    style = GolfTheme.typography.body1,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // When location is null only the time is shown, and no 4dp gap is added.
                content.location?.let { location ->
                    Text(
                        text = location,
                        modifier = Modifier.padding(start = 4.dp),
                        color = Color.Tuatara,
                        style = GolfTheme.typography.body1,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
