/*
 * Draws one player's golf scorecard as a column that scrolls sideways. The column stacks the
 * front-nine block, then the back-nine block, then a row of captions. Each half block has three
 * rows from its content: holes on a rounded accent strip in white text, then par and score in
 * Tuatara, each followed by a thin grey divider. Every cell goes through ScoringItemView, where
 * the item's style sets width, padding, text style and whether an icon sits behind the value. The
 * outer column and its rows take the screen width as a minimum, so short cards fill the screen and
 * wider ones scroll.
 */
package ca.renbedor.app.competition.playerdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.LilyGrey
import ca.renbedor.app.common.compose.Tuatara
import ca.renbedor.app.common.compose.components.VMDRow
import ca.renbedor.app.vmd.competition.playerdetails.subviewmodels.CompetitionPlayerDetailsHaftScoringContent
import ca.renbedor.app.vmd.competition.playerdetails.subviewmodels.CompetitionPlayerDetailsScoringContent
import ca.renbedor.app.vmd.competition.playerdetails.subviewmodels.CompetitionPlayerDetailsScoringItem
import ca.renbedor.app.vmd.competition.playerdetails.subviewmodels.CompetitionPlayerDetailsScoringItemStyle
import ca.renbedor.app.vmd.components.VMDTextImagePairContentIdentifiable

import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage

@Composable
fun CompetitionPlayerDetailsScoringView(scoringContent: CompetitionPlayerDetailsScoringContent) {
    // With wrapContentWidth, this floor makes the column at least as wide as the screen while
    // letting it grow with its rows; horizontalScroll makes any extra width reachable.
    val minViewWidth = LocalConfiguration.current.screenWidthDp.dp
    Column(
        modifier = Modifier
            .wrapContentWidth()
            .defaultMinSize(minWidth = minViewWidth)
            .horizontalScroll(rememberScrollState())
    ) {
        CompetitionPlayerDetailsHalfScoringContent(content = scoringContent.frontNine)
        CompetitionPlayerDetailsHalfScoringContent(content = scoringContent.backNine)
        CompetitionPlayerDetailsScoringCaptions(model = scoringContent.captions)
    }
}

@Composable
private fun CompetitionPlayerDetailsScoringCaptions(model: VMDListViewModel<VMDTextImagePairContentIdentifiable>) {
    val minViewWidth = LocalConfiguration.current.screenWidthDp.dp
    // SpaceBetween puts the first caption at the left edge and the last at the right edge of a row
    // at least the screen wide, and spaces any others evenly between them.
    VMDRow(
        modifier = Modifier
            .defaultMinSize(minWidth = minViewWidth)
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp),
        viewModel = model,
        arrangement = Arrangement.SpaceBetween
    ) { caption ->
        Text(
            text = caption.text,
            color = Color.Tuatara,
            style = GolfTheme.typography.header9
        )
    }
}

@Composable
private fun CompetitionPlayerDetailsHalfScoringContent(content: CompetitionPlayerDetailsHaftScoringContent) {
    val viewWidth = LocalConfiguration.current.screenWidthDp.dp
    // Modifier order matters here: the outer padding comes first, so the clip and accent
    // background cover only the inner area, giving a 24dp pill inset by 16dp on each side. The
    // final 8dp end padding lies inside the coloured area and keeps the last cell off the rounded
    // edge.
    Row(
        modifier = Modifier
            .defaultMinSize(minWidth = viewWidth)
            .padding(start = 16.dp, top = 18.dp, end = 16.dp)
            .clip(RoundedCornerShape(32.dp))
            .height(24.dp)
            .background(GolfTheme.colors.accent)
            .padding(end = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Cells are drawn in list order; an empty holesRow leaves only the empty accent pill.
        for (item in content.holesRow) {
            ScoringItemView(item, Color.White)
        }
    }
    Row(
        modifier = Modifier
            .defaultMinSize(minWidth = viewWidth)
            .padding(start = 16.dp, end = 24.dp)
            .height(42.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        for (item in content.parRow) {
            ScoringItemView(item = item, textColor = Color.Tuatara)
        }
    }
    // Each divider takes exactly the screen width, not a minimum, so it does not grow with a row
    // that is wider than the screen.
    Divider(
        modifier = Modifier
            .width(viewWidth)
            .height(1.dp),
        color = Color.LilyGrey
    )
    Row(
        modifier = Modifier
            .defaultMinSize(minWidth = viewWidth)
            .padding(start = 16.dp, end = 24.dp)
            .height(42.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        for (item in content.scoreRow) {
            ScoringItemView(item = item, textColor = Color.Tuatara)
        }
    }
    Divider(
        modifier = Modifier
            .width(viewWidth)
            .height(1.dp),
        color = Color.LilyGrey
    )
}

@Composable
private fun RowScope.ScoringItemView(item: CompetitionPlayerDetailsScoringItem, textColor: Color) {
    // Padding comes before the width rules, so the widths apply to the content alone: a
    // FIRST_COLUMN cell takes 8 + 54 + 0 = 62dp, and a TOTAL_COLUMN cell takes at least 2 + 32 + 1
    // = 35dp.
    val itemModifier = Modifier
        .align(Alignment.CenterVertically)
        .padding(
            start = scoreItemPaddingStart(item.style),
            end = scoreItemPaddingEnd(item.style)
        )
        .then(if (item.style == CompetitionPlayerDetailsScoringItemStyle.FIRST_COLUMN) Modifier.width(54.dp) else Modifier)
        .then(if (item.style == CompetitionPlayerDetailsScoringItemStyle.TOTAL_COLUMN) Modifier.defaultMinSize(minWidth = 32.dp) else Modifier)
    // As an expression over the enum, this when must handle every style, so a new style value will
    // not compile here or in the padding helpers until it is added.
    val itemTextStyle = when (item.style) {
        CompetitionPlayerDetailsScoringItemStyle.FIRST_COLUMN, CompetitionPlayerDetailsScoringItemStyle.TOTAL_COLUMN -> GolfTheme.typography.header7
        CompetitionPlayerDetailsScoringItemStyle.MIDDLE_COLUMN -> GolfTheme.typography.header9
    }
    when (item.style) {
        CompetitionPlayerDetailsScoringItemStyle.FIRST_COLUMN, CompetitionPlayerDetailsScoringItemStyle.TOTAL_COLUMN -> {
            Text(
                text = item.value,
                modifier = itemModifier,
                color = textColor,
                textAlign = when (item.style) {
                    // First-column labels line up on the left, while totals are centred within
                    // their minimum 32dp.
                    CompetitionPlayerDetailsScoringItemStyle.FIRST_COLUMN -> TextAlign.Start
                    else -> TextAlign.Center
                },
                style = itemTextStyle
            )
        }
        CompetitionPlayerDetailsScoringItemStyle.MIDDLE_COLUMN -> {
            // The fixed 22dp square matches the icon size, so middle cells are the same width
            // whether or not they have an icon.
            Box(
                modifier = Modifier
                    .size(22.dp)
                    .align(Alignment.CenterVertically)
            ) {
                // Without a backgroundIcon, only the value is drawn. With one, the icon is drawn
                // first, so the text added later in the Box sits on top of it.
                item.backgroundIcon?.let {
                    LocalImage(
                        image = it,
                        modifier = Modifier.size(22.dp),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(color = Color.Tuatara)
                    )
                }
                Box(modifier = Modifier.align(Alignment.Center)) {
                    // This reuses itemModifier, so a middle cell's 1dp start and 2dp end padding
                    // shrink the text area inside the 22dp square to 19dp.
                    Text(
                        text = item.value,
                        modifier = itemModifier.align(Alignment.Center),
                        color = textColor,
                        textAlign = TextAlign.Center,
                        style = itemTextStyle
                    )
                }
            }
        }
    }
}

/**
 * Used with scoreItemPaddingEnd; the total horizontal padding per style is 8dp for the first
 * column, 3dp for totals and 3dp for middle cells.
 */
fun scoreItemPaddingStart(style: CompetitionPlayerDetailsScoringItemStyle): Dp {
    return when (style) {
        CompetitionPlayerDetailsScoringItemStyle.FIRST_COLUMN -> 8.dp
        CompetitionPlayerDetailsScoringItemStyle.TOTAL_COLUMN -> 2.dp
        CompetitionPlayerDetailsScoringItemStyle.MIDDLE_COLUMN -> 1.dp
    }
}

/**
 * Middle cells get 2dp at the end but only 1dp at the start, which shifts their value slightly
 * toward the start.
 */
fun scoreItemPaddingEnd(style: CompetitionPlayerDetailsScoringItemStyle): Dp {
    return when (style) {
        CompetitionPlayerDetailsScoringItemStyle.FIRST_COLUMN -> 0.dp
        CompetitionPlayerDetailsScoringItemStyle.TOTAL_COLUMN -> 1.dp
        CompetitionPlayerDetailsScoringItemStyle.MIDDLE_COLUMN -> 2.dp
    }
}
