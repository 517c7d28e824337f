/*
 * Renders a home tile of points of interest as a white section with a title and a horizontally
 * scrolling row of colored, clickable cards. CompetitionHomePOIView reads the tile's title and
 * cells and draws one CompetitionHomePOICellView per cell. Each card takes everything from its
 * button view model's content: a background color parsed from a hex string, an optional sponsor
 * logo, an icon tinted with that same color, and a name. Its action block runs when the card is
 * tapped.
 */
package ca.renbedor.app.competition.home

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ca.renbedor.app.R
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.Tuatara
import ca.renbedor.app.common.compose.clickableWithAction
import ca.renbedor.app.vmd.competition.home.subviewmodels.CompetitionHomeTileContent
import ca.renbedor.app.vmd.competition.home.subviewmodels.POIHomeTileCellContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.RemoteImage

@Composable
internal fun CompetitionHomePOIView(tileItem: CompetitionHomeTileContent.POITileContent) {
    Column(modifier = Modifier.background(Color.White)) {
        Text(
            text = tileItem.title,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
            color = Color.Tuatara,
            style = GolfTheme.typography.header2
        )

        // contentPadding insets the first and last card by 16dp without clipping them while
        // scrolling, and spacedBy puts 16dp between neighbouring cards.
        LazyRow(
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Keying by the content identifier ties each item's state to its cell across list
            // changes; LazyRow requires these keys to be unique.
            items(tileItem.cells, key = { cell -> cell.content.identifier }) { cell ->
                CompetitionHomePOICellView(viewModel = cell)
            }
        }
    }
}

@Composable
internal fun CompetitionHomePOICellView(viewModel: VMDButtonViewModel<POIHomeTileCellContent>) {
    val content = viewModel.content
    // clip comes before background and the click handler, so both the color and the touch area
    // follow the 16dp rounded shape. parseColor throws on a string it cannot parse, so hexColor
    // must be a valid color string.
    val cellModifier = Modifier
        .width(224.dp)
        .height(128.dp)
        .clip(RoundedCornerShape(16.dp))
        .background(Color(AndroidColor.parseColor(content.hexColor)))
        .clickableWithAction(viewModel.actionBlock)

    // Children are drawn in order, so the decorative image sits behind the logo and the
    // icon-and-name column.
    Box(
        modifier = cellModifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The 10% black tint slightly darkens the graphic over the card color. fillMaxHeight makes
        // it the full 128dp card height, anchored to the right edge.
        Image(
            painterResource(R.drawable.bg_competition_home_poi_tiles),
            "",
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .fillMaxHeight(),
            colorFilter = ColorFilter.tint(Color.Black.copy(alpha = 0.1f))
        )
        // The logo is drawn only when a URL is present, fitted inside a 90 by 40dp box at the top
        // right. The empty placeholder shows nothing while it loads.
        content.sponsorLogoUrl?.let {
            RemoteImage(
                modifier = Modifier
                    .padding(top = 16.dp, end = 16.dp)
                    .width(90.dp)
                    .height(40.dp)
                    .align(Alignment.TopEnd),
                url = it,
                placeholder = { _, _ -> },
                contentScale = ContentScale.Fit
            )
        }
        Column(modifier = Modifier) {
            // Modifier order sets the layout: 16dp outer offset, a 40dp box clipped and filled
            // white, then 8dp inner padding, which leaves 24dp for the icon.
            RemoteImage(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp)
                    .size(40.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White)
                    .padding(8.dp),
                url = content.iconUrl,
                placeholder = { _, _ -> },
                contentScale = ContentScale.Inside,
                colorFilter = ColorFilter.tint(Color(AndroidColor.parseColor(content.hexColor)))
            )
            // The card is 128dp tall and the icon takes the top 56dp (16 + 40), so this box fills
            // the remaining 72dp. The name is centered vertically within it.
            Box(
                modifier = Modifier.fillMaxHeight()
            ) {
                Text(
                    text = content.name,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 16.dp, top = 6.dp, bottom = 16.dp),
                    color = Color.White,
                    maxLines = 2,
                    style = GolfTheme.typography.header2
                )
            }
        }
    }
}
