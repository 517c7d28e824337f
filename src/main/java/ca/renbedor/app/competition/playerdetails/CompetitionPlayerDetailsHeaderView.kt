/*
 * Draws a player-details header: a circular avatar with an optional flag badge, then name,
 * hometown and country lines, then an outlined row of stat cells. The composable observes the
 * header section as state, so the header recomposes when that state changes. The shared scroll
 * state is read only inside the graphics layer to shift the header for parallax. The stats row
 * receives that same observed state.
 */
package ca.renbedor.app.competition.playerdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.backgroundHeaderGradient
import ca.renbedor.app.common.compose.competitionPlayerDetailsHeaderHeight
import ca.renbedor.app.common.compose.components.PlayerFlagView
import ca.renbedor.app.common.compose.components.VMDIndexedRow
import ca.renbedor.app.vmd.competition.playerdetails.subviewmodels.CompetitionPlayerDetailsHeaderSectionViewModel

import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

@Composable
fun CompetitionPlayerDetailsHeaderView(headerSection: CompetitionPlayerDetailsHeaderSectionViewModel, scrollState: ScrollState) {
    // The observed value is what every child below reads, including the stats row, so all of them
    // reflect the latest state together.
    val state by headerSection.observeAsState()
    Column(modifier = Modifier
        .fillMaxWidth()
        .backgroundHeaderGradient()
        .statusBarsPadding()
        .height(competitionPlayerDetailsHeaderHeight)
        .graphicsLayer {
            // Parallax: the header moves up at 30% of the scroll offset
            translationY = -scrollState.value * 0.3f
        }, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(modifier = Modifier
            .wrapContentSize()
            .padding(top = 16.dp), contentAlignment = Alignment.TopStart) {
            // The avatar is clipped to a circle before the border is drawn, so the image corners
            // never show outside the 1 dp white ring.
            Box(modifier = Modifier
                .size(76.dp)
                .clip(CircleShape)
                .border(1.dp, Color.White, CircleShape),
                contentAlignment = Alignment.TopStart) {
                // The placeholder is always drawn first. A non-null image is stacked over it, so
                // the placeholder shows whenever the image is null.
                VMDImage(state.imagePlaceholder, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                state.image?.let { VMDImage(it, Modifier.fillMaxSize(), contentScale = ContentScale.Crop) }
            }
            state.flag?.let {
                // The 66 dp top padding plus the 26 dp flag makes this box 92 dp tall. The outer
                // box therefore grows to 92 dp, and the flag overlaps the bottom 10 dp of the 76
                // dp avatar and hangs 16 dp below it.
                Box(modifier = Modifier.padding(top = 66.dp).align(Alignment.BottomCenter), contentAlignment = Alignment.TopStart) {
                    PlayerFlagView(Modifier.height(26.dp).aspectRatio(1f), flag = it)
                }
            }
        }
        VMDText(
            state.name,
            Modifier.padding(top = 6.dp),
            color = Color.White,
            style = GolfTheme.typography.header1
        )
        VMDText(
            state.hometown,
            Modifier.padding(top = 8.dp),
            color = Color.White,
            style = GolfTheme.typography.body1
        )
        VMDText(
            state.country,
            Modifier.padding(top = 8.dp),
            color = Color.White,
            style = GolfTheme.typography.body1
        )

        PlayerDetailsHeaderStatsView(state)
    }
}

@Composable
private fun ColumnScope.PlayerDetailsHeaderStatsView(headerSection: CompetitionPlayerDetailsHeaderSectionViewModel) {
    // The padding comes before the height, so the outlined card is 90 dp tall with a 28 dp margin
    // on every side. The clip, background and border added below apply only to that inner area.
    val modifier = Modifier.fillMaxWidth().padding(28.dp).height(90.dp)

    VMDIndexedRow(
        modifier.clip(RoundedCornerShape(16.dp))
            .background(Color.Black.copy(alpha = 0.2f))
            .border(1.dp, GolfTheme.colors.onBackgroundOutline, shape = RoundedCornerShape(16.dp)),
        headerSection.stats,
        horizontalArrangement = Arrangement.Center
    ) { index, item ->
        if (index > 0) {
            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .align(Alignment.Start)
                    .padding(top = 10.dp, bottom = 10.dp)
                    .width(1.dp),
                color = GolfTheme.colors.onBackgroundOutline
            )
        }

        // Every cell gets the same weight of 1 with fill enabled, so no stat is sized by the
        // length of its text.
        Box(modifier = Modifier.fillMaxHeight().weight(1f, true), contentAlignment = Alignment.TopStart) {
            Column(modifier = Modifier.align(Alignment.Center).wrapContentSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                // The first value of each stat pair is the title and the second value is the
                // centered subtitle.
                Text(
                    text = item.first, color = Color.White, style = GolfTheme.typography.statsTitle
                )
                Text(
                    text = item.second,
                    modifier = Modifier.padding(start = 8.dp, top = 4.dp, end = 8.dp),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = GolfTheme.typography.statsSubtitle
                )
            }
        }
    }
}
