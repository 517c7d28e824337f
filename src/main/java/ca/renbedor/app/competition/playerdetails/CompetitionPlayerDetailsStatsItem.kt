/*
 * Draws one stats card as a fixed-size white rounded tile for a lazy list. When the content has a
 * percentage, a ring is drawn around the centre and the value and name text sit inside it. Without
 * a percentage, the text gets a wider area. The value, an optional suffix and the name are stacked
 * in a centred Column laid over the ring.
 */
package ca.renbedor.app.competition.playerdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.components.AutoSizeText
import ca.renbedor.app.common.compose.components.StatsPercentIndicator
import ca.renbedor.app.common.compose.Tuatara
import ca.renbedor.app.vmd.competition.playerdetails.CompetitionPlayerDetailsStatsContent

@Composable
fun LazyItemScope.CompetitionPlayerDetailsStatsItem(item: CompetitionPlayerDetailsStatsContent) {
    // Fixed at 152 by 128dp. The clip comes before the background, so the white fill is cut to the
    // 16dp rounded corners.
    return Box(
        modifier = Modifier.width(152.dp)
            .height(128.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White))
    {
        // The ring is drawn only when percentage is non-null. Its 104dp size fits inside the
        // card's 128dp height.
        item.percentage?.let { percentage ->
            StatsPercentIndicator(
                modifier = Modifier
                    .align(Alignment.Center),
                size = 104.dp,
                progress = percentage.toFloat(),
                color = GolfTheme.colors.accent,
                strokeWidth = 6.dp
            )
        }
        // Declared after the indicator, so the text is drawn over the ring, both centred in the
        // Box.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally)
        {
            Row(
                modifier = Modifier.wrapContentSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            )
            {
                // alignByBaseline on both texts lines up the value and its suffix on a shared
                // baseline, even though they use different styles and heights.
                Text(
                    text = item.value,
                    modifier = Modifier.alignByBaseline(),
                    color = Color.Tuatara,
                    style = GolfTheme.typography.statsTitle
                )

                // With no valueSuffix, only the value text is shown in the row.
                item.valueSuffix?.let {
                    Text(
                        text = it,
                        modifier = Modifier.alignByBaseline(),
                        color = Color.Tuatara,
                        style = GolfTheme.typography.header5
                    )
                }
            }
            // With a ring, the 36dp side padding leaves 152 - 72 = 80dp for the name, which keeps
            // it inside the 104dp ring. Without a ring, it has 152 - 32 = 120dp and starts 10dp
            // below the value.
            val topPadding = if (item.percentage != null) 0.dp else 10.dp
            val horizontalPadding = if (item.percentage != null) 36.dp else 16.dp
            // The name is given four candidate text sizes, from 12sp down to 9sp, and a limit of
            // two lines.
            AutoSizeText(
                modifier = Modifier
                    .padding(top = topPadding)
                    .padding(horizontal = horizontalPadding),
                text = item.name,
                color = Color.Tuatara,
                sizes = listOf(12.sp, 11.sp, 10.sp, 9.sp),
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = GolfTheme.typography.header9
            )
        }
    }
}
