/*
 * Draws a vertical list of tappable food-ordering tiles for a competition, one per entry of a list
 * view model. CompetitionOrderFoodRowsView feeds each CompetitionRootOrderFoodRowContent to
 * CompetitionOrderFoodRowView. The row reads its icon, title, chevron and action from that
 * content. Colours and typography come from GolfTheme, so the tiles follow the theme's accent
 * colour.
 */
package ca.renbedor.app.competition.orderfood

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ca.renbedor.app.R
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.clickableWithAction
import ca.renbedor.app.common.compose.components.VMDLazyColumn
import ca.renbedor.app.vmd.competition.orderfood.CompetitionRootOrderFoodRowContent

import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage

/**
 * Lays out the whole list with 16dp above the first tile and 16dp between tiles.
 */
@Composable
fun CompetitionOrderFoodRowsView(items: VMDListViewModel<CompetitionRootOrderFoodRowContent>) {
    // Passes each row content on unchanged and ignores the lambda's second argument.
    VMDLazyColumn(
        modifier = Modifier
            .padding(top = 16.dp),
        viewModels = items,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) { rowContent, _ ->
        CompetitionOrderFoodRowView(rowContent)
    }
}

/**
 * Builds one tile from a single row content, and tapping it anywhere runs that content's action.
 */
@Composable
fun CompetitionOrderFoodRowView(contentRoot: CompetitionRootOrderFoodRowContent) {
    // Padding comes before clip, so the 16dp side margins sit outside the rounded, clickable area.
    // Clip comes before background and clickableWithAction, so both the accent fill and the touch
    // feedback keep the 16dp corners that match the Card shape.
    Card(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(16.dp))
            .background(color = GolfTheme.colors.accent)
            .clickableWithAction(contentRoot.action),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = GolfTheme.colors.accent,
        elevation = 8.dp
    ) {
        // background view
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
        ) {
            // Drawn first, so it sits behind the Row and hugs the tile's right edge. With the
            // default tint blend mode, the drawable's shape shows as 10% black over the accent
            // colour.
            Image(
                painter = painterResource(id = R.drawable.bg_competition_order_food_tile),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterEnd),
                colorFilter = ColorFilter.tint(
                    Color.Black.copy(alpha = 0.1f)
                )
            )
            // The Box's IntrinsicSize.Max height makes the backdrop image and this content share
            // one height.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1 gives the column all the width left over after the chevron, so a long
                // title wraps instead of pushing the chevron off the tile.
                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Icon
                    Box(
                        modifier = Modifier
                            .padding(
                                start = 16.dp,
                                top = 16.dp,
                            )
                            .background(
                                color = Color.White,
                                shape = RoundedCornerShape(8.dp)
                            )
                            .size(40.dp)

                    ) {
                        // Sized 24dp inside the 40dp white square, which leaves 8dp on each side,
                        // and tinted with the accent colour so it contrasts with the white.
                        VMDImage(
                            contentRoot.icon.image,
                            modifier = Modifier
                                .size(24.dp)
                                .align(Alignment.Center),
                            colorFilter = ColorFilter.tint(GolfTheme.colors.accent)
                        )
                    }
                    // Title
                    Text(
                        text = contentRoot.title,
                        modifier = Modifier
                            .padding(
                                start = 16.dp,
                                top = 16.dp,
                                bottom = 16.dp,
                            ),
                        color = Color.White,
                        style = GolfTheme.typography.header2
                    )
                }
                // The 16dp end padding matches the icon's 16dp start inset, so both sides of the
                // tile have the same margin.
                LocalImage(
                    contentRoot.chevron,
                    modifier = Modifier
                        .padding(
                            end = 16.dp
                        )
                        .align(Alignment.CenterVertically),
                    colorFilter = ColorFilter.tint(Color.White)
                )
            }
        }
    }
}
