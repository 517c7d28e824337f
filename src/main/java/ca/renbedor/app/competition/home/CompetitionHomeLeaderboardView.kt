/*
 * Draws the competition home leaderboard tile: a title, then a horizontally scrolling row of
 * player cells, then a trailing "view all" entry in the same row. The tile content supplies the
 * title, the list of cell button view models and the view-all button. Each cell's content gives
 * its image, placeholder, ranking, name, score and favorite flag, and a tap runs that cell's
 * action block. The view-all entry observes its button as state, so its image, text and action
 * follow updates; the cell view reads its content directly without observing it.
 */
package ca.renbedor.app.competition.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.BabyBlueDark
import ca.renbedor.app.common.compose.clickableWithAction
import ca.renbedor.app.common.compose.components.GolfImageWithPlaceholder
import ca.renbedor.app.common.compose.spScaled
import ca.renbedor.app.common.compose.Tuatara
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.vmd.competition.home.subviewmodels.CompetitionHomeTileContent
import ca.renbedor.app.vmd.competition.home.subviewmodels.LeaderboardHomeTileCellContent

import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel

/**
 * Lays out the title above the row; the title and the row's content padding share a 16dp start
 * inset, so the first cell lines up with the title text.
 */
@Composable
fun CompetitionHomeLeaderboardView(tileItem: CompetitionHomeTileContent.LeaderboardTileContent) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = tileItem.title,
            modifier = Modifier.padding(start = 16.dp),
            style = GolfTheme.typography.header7,
            color = Color.Tuatara
        )
        LazyRow(
            modifier = Modifier.padding(top = 8.dp),
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // Each cell's content is cast to LeaderboardHomeTileCellContent to get its key, so a
            // cell holding any other content type throws here. Identifiers must be unique within
            // the row, because Compose rejects duplicate keys. Stable keys let per-item state
            // follow a cell when the list reorders.
            items(tileItem.cells, key = { (it.content as LeaderboardHomeTileCellContent).identifier }) {
                CompetitionHomeLeaderboardCellView(it)
            }
            // The view-all entry is always the last item, after every cell; when the cell list is
            // empty it is the only item in the row.
            item {
                // Observing the button as state recomposes this item whenever the button's content
                // or action changes.
                val state by tileItem.viewAllButton.observeAsState()
                // The click is attached to the whole column, so tapping either the circle or the
                // label runs the action.
                Column(
                    modifier = Modifier
                        .clickableWithAction(state.actionBlock),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The 4dp top padding plus the 72dp circle gives 76dp, so the circle's bottom
                    // edge lines up with the bottom of a cell's 76dp image, which sits at the top
                    // of its 84dp box.
                    Box(
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .size(72.dp)
                            .clip(CircleShape)
                            .background(Color.Tuatara)
                    ) {
                        // The icon is fixed at 24dp high and scaled with Inside, so it is never
                        // enlarged. It is tinted white against the dark circle.
                        Image(
                            painter = painterResource(state.content.image),
                            contentDescription = "",
                            modifier = Modifier
                                .align(Alignment.Center)
                                .height(24.dp),
                            contentScale = ContentScale.Inside,
                            colorFilter = ColorFilter.tint(Color.White)
                        )
                    }
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 12.dp),
                        text = state.content.text,
                        style = GolfTheme.typography.body1,
                        color = Color.Tuatara
                    )
                }
            }
        }
    }
}

/**
 * Draws one leaderboard entry: an avatar with a ranking badge and an optional favorite marker,
 * then the name, then the score in a pill. Tapping anywhere on it runs the view model's action
 * block.
 */
@Composable
fun CompetitionHomeLeaderboardCellView(viewModel: VMDButtonViewModel<LeaderboardHomeTileCellContent>) {
    val cellContent = viewModel.content
    Column(
        modifier = Modifier
            .clickableWithAction(viewModel.actionBlock),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This box is 84dp tall and as wide as its widest child, the 76dp avatar. The avatar sits
        // at the top, so its bottom is at 76dp. The 24dp badge at the bottom spans 60–84dp, so it
        // overlaps the avatar by 16dp.
        Box(modifier = Modifier.align(Alignment.CenterHorizontally).height(84.dp)) {
            // The 2dp ring is always drawn. It uses the accent color for favorites and the theme
            // background color otherwise, so the avatar keeps the same size in both cases.
            GolfImageWithPlaceholder(
                modifier = Modifier
                    .size(76.dp)
                    .clip(CircleShape)
                    .align(Alignment.TopEnd)
                    .background(Color.White)
                    .border(
                        width = 2.dp,
                        color = if (cellContent.isFavorite) GolfTheme.colors.accent else GolfTheme.colors.background,
                        shape = CircleShape
                    ),
                url = cellContent.imageUrl,
                placeholder = cellContent.placeholder,
                contentScale = ContentScale.Crop
            )
            // The badge is declared after the avatar, so it draws on top of it; its 4dp elevation
            // casts a shadow onto the image.
            Surface(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .size(24.dp),
                shape = CircleShape,
                color = Color.White,
                elevation = 4.dp
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // The explicit 11 spScaled size overrides the font size of the body1 style.
                    Text(
                        text = cellContent.ranking,
                        fontSize = 11.spScaled,
                        color = Color.Tuatara,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        style = GolfTheme.typography.body1,
                    )
                }
            }
            // The favorite icon is drawn last, so it sits above the avatar's top-right edge. The
            // 3dp offset nudges it down onto the ring.
            if (cellContent.isFavorite) {
                LocalImage(
                    VMDGolfImageResource.FAVORITE_ICON,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 3.dp)
                        .size(24.dp)
                        .clip(CircleShape)
                        .background(GolfTheme.colors.accent),
                    contentScale = ContentScale.Inside
                )
            }
        }
        Text(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = 4.dp),
            text = cellContent.name,
            color = Color.Tuatara,
            fontWeight = FontWeight.Medium,
            style = GolfTheme.typography.body1
        )
        // CircleShape on a box that is wider than it is tall yields a pill with fully rounded
        // ends. The 8dp horizontal text padding keeps the score clear of those ends.
        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .background(Color.BabyBlueDark, shape = CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                text = cellContent.score,
                textAlign = TextAlign.Center,
                color = Color.Tuatara,
                fontWeight = FontWeight.Bold,
                style = GolfTheme.typography.body1
            )
        }
    }
}
