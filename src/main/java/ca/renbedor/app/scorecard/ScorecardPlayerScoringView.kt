/*
 * Draws one player's scorecard block: a header card with avatar or initial, name, tee info and
 * score to par, then a stack of per-hole stat rows. CompetitionScorecardPlayerScoringView puts
 * PlayerCardView above RoundsView. RoundsView measures the widest title text once and hands that
 * width to every StatsRowView, which lays out ScoringItemView cells, so title columns line up
 * across rows. The top-level pure functions map value and row types to cell widths, text colors,
 * font weights and row backgrounds. isSpaced chooses fixed gaps or spreading cells over at least
 * the screen width, and isInCard chooses rounded bottom corners or horizontal scrolling.
 */
package ca.renbedor.app.scorecard

import android.content.Context
import android.graphics.Paint
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import ca.renbedor.app.R
import ca.renbedor.app.common.compose.GolfPreview
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.Astronaut
import ca.renbedor.app.common.compose.DarkGrey
import ca.renbedor.app.common.compose.helveticaneue
import ca.renbedor.app.common.compose.LightBlue
import ca.renbedor.app.common.compose.LightGrey
import ca.renbedor.app.common.compose.LightRed
import ca.renbedor.app.common.compose.LilyGrey
import ca.renbedor.app.common.compose.shimmerPlaceholder
import ca.renbedor.app.common.compose.Thunderbird
import ca.renbedor.app.common.compose.components.AutoSizeText
import ca.renbedor.app.vmd.scorecard.ScorecardPlayerContent
import ca.renbedor.app.vmd.scorecard.ScorecardPlayerHeaderContent
import ca.renbedor.app.vmd.scorecard.ScorecardPlayerStatValue
import ca.renbedor.app.vmd.scorecard.ScorecardPlayerStatValueType
import ca.renbedor.app.vmd.scorecard.ScorecardPlayerStatsRowContent
import ca.renbedor.app.vmd.scorecard.ScorecardPlayerStatsRowType
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.extensions.pxToDp
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.RemoteImage

/**
 * Public entry for a full player block; the same isSpaced and isInCard flags are passed through so
 * the header and the rows agree on shape and layout.
 */
@Composable
fun CompetitionScorecardPlayerScoringView(
    scoringContent: ScorecardPlayerContent,
    isSpaced: Boolean,
    isInCard: Boolean
) {
    // IntrinsicSize.Max makes the column as wide as its widest child, so the header card and the
    // rows share one width; a spaced block is rounded on all corners, otherwise only on top so it
    // can join content below it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Color.White, if (isSpaced)
                    RoundedCornerShape(16.dp)
                else
                    RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            )
            .width(IntrinsicSize.Max)
    ) {
        PlayerCardView(scoringContent)
        // The rows sit directly under the header card, which rounds only its top corners, so the
        // two read as one card.
        RoundsView(statsRow = scoringContent.statsRow, isSpaced = isSpaced, isInCard = isInCard)
    }
}

/**
 * Renders every stat row in order, with spacers and optional dividers between them; isShimmering
 * is forwarded so cells can show a loading placeholder.
 */
@Composable
fun RoundsView(
    statsRow: List<ScorecardPlayerStatsRowContent>,
    isSpaced: Boolean = false,
    isInCard: Boolean = false,
    isShimmering: Boolean = false
) {
    val context = LocalContext.current
    // remember has no keys, so the title width is measured on the first composition and the same
    // value is reused on recomposition even if statsRow changes.
    val biggestTitleWidth: Int = remember {
        calculateBiggestTitleStatRowWidth(context, statsRow)
    }
    // Outside a card the rows get a plain white background and scroll horizontally; inside a card
    // they get rounded bottom corners and no scroll, so their width is bounded by the parent.
    Box(
        modifier = Modifier
            .then(
                if (!isInCard)
                    Modifier.background(Color.White)
                else
                    Modifier.background(
                        Color.White,
                        RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomEnd = 16.dp,
                            bottomStart = 16.dp
                        )
                    )
            )
            .then(
                if (!isInCard)
                    Modifier.horizontalScroll(rememberScrollState())
                else
                    Modifier
            ),
    ) {
        // Intrinsic max width lets each Divider stretch to the widest row instead of the available
        // width.
        Column(
            modifier = Modifier.width(IntrinsicSize.Max)
        ) {
            // zipWithNext yields one pair per adjacent rows and only the first of each pair is
            // drawn here, so n rows give n-1 pairs; for rows HOLES, NORMAL, SKIN the pairs are
            // (HOLES, NORMAL) and (NORMAL, SKIN), and SKIN is drawn by the block below.
            statsRow.zipWithNext { previous, next ->
                StatsRowView(
                    isSpaced = isSpaced,
                    biggestTitleWidth = biggestTitleWidth,
                    statsRow = previous,
                    isShimmering = isShimmering
                )
                Spacer(modifier = Modifier.height(8.dp))
                // A divider is drawn only when neither neighbour is a HOLES row; in the preview
                // data HOLES→NORMAL gets none, while NORMAL→SKIN and SKIN→MATCH_PLAY each get one.
                if (previous.type != ScorecardPlayerStatsRowType.HOLES && next.type != ScorecardPlayerStatsRowType.HOLES) {
                    Divider(
                        modifier = Modifier
                            .height(1.dp),
                        color = Color.LilyGrey
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
            // Guards last(), which throws on an empty list; with a single row zipWithNext yields
            // no pairs, so this branch is the only one that draws anything.
            if (statsRow.isNotEmpty()) {
                StatsRowView(
                    isSpaced = isSpaced,
                    biggestTitleWidth = biggestTitleWidth,
                    statsRow = statsRow.last(),
                    isShimmering = isShimmering
                )
                // The last row has no following row, so no divider goes between its spacers
                Spacer(modifier = Modifier.height(8.dp))
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}

/**
 * Header card for the player; it reads only scoringContent.header.
 */
@Composable
private fun PlayerCardView(scoringContent: ScorecardPlayerContent) {
    Card(
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        contentColor = Color.White,
        elevation = 1.dp
    ) {
        Row(modifier = Modifier.padding(16.dp)) {
            // The elvis fallback runs only when imageUrl is null, because let returns a non-null
            // Unit once RemoteImage is called; a grey box stands in while the remote image loads.
            scoringContent.header.imageUrl?.let {
                RemoteImage(
                    modifier = Modifier
                        .size(30.dp)
                        .clip(CircleShape),
                    url = it,
                    placeholder = { _, _ ->
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.LilyGrey)
                        )
                    },
                    contentScale = ContentScale.Crop
                )
            } ?: Box(
                modifier = Modifier
                    .background(
                        Color.Black,
                        shape = CircleShape
                    )
                    .size(30.dp)
                    .padding(1.dp)
                    .background(
                        Color.White,
                        shape = CircleShape
                    )
            ) {
                // The fallback avatar is a black circle padded by 1dp and filled white, leaving a
                // thin black ring around the centred initial.
                Text(
                    text = scoringContent.header.initial,
                    modifier = Modifier
                        .align(Alignment.Center),
                    color = Color.AlmostBlack,
                    style = GolfTheme.typography.header9
                )
            }
            // weight(1f) gives the name and tee text all the space left over, pushing the score to
            // par to the row's end edge.
            Column(
                modifier = Modifier
                    .weight(1.0f)
                    .padding(start = 8.dp),
            ) {
                Text(
                    text = scoringContent.header.name,
                    color = Color.AlmostBlack,
                    style = GolfTheme.typography.header7
                )
                Text(
                    text = scoringContent.header.teeInfo,
                    color = Color.DarkGrey,
                    fontWeight = FontWeight.Normal,
                    style = GolfTheme.typography.body1,
                )
            }

            // Score to par is shown as preformatted text; nothing here computes it.
            Text(
                text = scoringContent.header.scoreToPar,
                color = Color.Thunderbird,
                style = GolfTheme.typography.header1
            )
        }
    }
}

/**
 * Lays out one row of cells on a pill-shaped background whose color depends on the row type.
 */
@Composable
fun StatsRowView(
    isSpaced: Boolean,
    biggestTitleWidth: Int,
    statsRow: ScorecardPlayerStatsRowContent,
    isShimmering: Boolean
) {
    // When not spaced, the row is at least the screen width and SpaceBetween spreads the cells
    // over it; when spaced, cells keep a fixed 14dp gap and the row wraps its content. The padding
    // before the background insets the pill from the row edges, and the padding after it keeps
    // cells off the pill's rounded ends.
    Row(
        modifier = Modifier
            .then(
                if (!isSpaced)
                    Modifier
                        .defaultMinSize(minWidth = LocalConfiguration.current.screenWidthDp.dp)
                        .fillMaxWidth()
                else
                    Modifier
            )
            .padding(horizontal = 8.dp)
            .background(
                statRowBackgroundColor(rowType = statsRow.type),
                shape = CircleShape
            )
            .padding(horizontal = 8.dp),
        horizontalArrangement = if (isSpaced) Arrangement.spacedBy(14.dp) else Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Every cell gets the row type, since text color and shimmering depend on it as well as on
        // the cell's own type.
        statsRow.data.forEach { item ->
            ScoringItemView(biggestTitleWidth, item, statsRow.type, isShimmering)
        }
    }
}

/**
 * One fixed-size cell of a stat row; all cells of a type share a width, so columns line up across
 * rows.
 */
@Composable
private fun ScoringItemView(
    biggestTitleWidth: Int,
    value: ScorecardPlayerStatValue,
    rowType: ScorecardPlayerStatsRowType,
    isShimmering: Boolean
) {
    // Non-title cells get 2dp horizontal padding outside their fixed width, so a NORMAL cell takes
    // 28dp and a TOTAL cell 36dp; title cells get no padding and use the measured width.
    Box(
        modifier = Modifier
            .then(
                if (value.type != ScorecardPlayerStatValueType.TITLE)
                    Modifier.padding(horizontal = 2.dp)
                else
                    Modifier
            )
            .width(statItemWidth(biggestTitleStatRowWidth = biggestTitleWidth, type = value.type))
            .height(24.dp)
    ) {
        // The background image is left out while shimmering, so only the placeholder shows.
        if (!isShimmering) {
            value.backgroundImage?.let {
                LocalImage(
                    it,
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.Center)
                )
            }
        }
        // Titles are start-aligned and never shimmer; other cells are centred and shimmer only
        // when loading and not in a HOLES row, so hole numbers stay visible during loading. Sizes
        // run from 12sp down to 9sp, the top one matching the size used to measure titles.
        AutoSizeText(
            value.value,
            modifier = if (value.type == ScorecardPlayerStatValueType.TITLE) Modifier.align(
                Alignment.CenterStart
            ) else Modifier
                .align(Alignment.Center)
                .shimmerPlaceholder(loading = rowType != ScorecardPlayerStatsRowType.HOLES && isShimmering),
            color = statItemTextColor(
                statType = value.type,
                rowType = rowType
            ),
            sizes = listOf(12.sp, 11.sp, 10.sp, 9.sp),
            fontWeight = statItemFontWeight(value.type),
            fontFamily = helveticaneue
        )
    }
}

/**
 * Cell width in dp; a title's width comes from calculateBiggestTitleStatRowWidth, for example a
 * measured 63 gives 63.dp.
 */
fun statItemWidth(
    biggestTitleStatRowWidth: Int,
    type: ScorecardPlayerStatValueType
) = when (type) {
    ScorecardPlayerStatValueType.NORMAL -> 24.dp
    ScorecardPlayerStatValueType.TOTAL -> 32.dp
    ScorecardPlayerStatValueType.TITLE -> biggestTitleStatRowWidth.dp
}

/**
 * Text color, checked in order: any cell in a HOLES row is white, matching its dark background;
 * then title cells by row type; then totals; every remaining NORMAL cell is LightGrey. The HOLES
 * arms inside the nested whens are never reached after the first check but keep each when
 * exhaustive.
 */
fun statItemTextColor(
    statType: ScorecardPlayerStatValueType,
    rowType: ScorecardPlayerStatsRowType
) = if (rowType == ScorecardPlayerStatsRowType.HOLES) {
    Color.White
} else if (statType == ScorecardPlayerStatValueType.TITLE) {
    when (rowType) {
        ScorecardPlayerStatsRowType.NORMAL -> Color.AlmostBlack
        ScorecardPlayerStatsRowType.SKIN -> Color.Thunderbird
        ScorecardPlayerStatsRowType.MATCH_PLAY -> Color.Astronaut
        ScorecardPlayerStatsRowType.HOLES -> Color.White
    }
} else if (statType == ScorecardPlayerStatValueType.TOTAL) {
    when (rowType) {
        ScorecardPlayerStatsRowType.HOLES -> Color.White
        else -> Color.AlmostBlack
    }
} else {
    Color.LightGrey
}

/**
 * Titles and totals are bold and per-hole values are normal weight, which matches the bold font
 * used to measure titles.
 */
fun statItemFontWeight(statType: ScorecardPlayerStatValueType) = when (statType) {
    ScorecardPlayerStatValueType.NORMAL -> FontWeight.Normal
    ScorecardPlayerStatValueType.TOTAL -> FontWeight.Bold
    ScorecardPlayerStatValueType.TITLE -> FontWeight.Bold
}

/**
 * Row pill color per row type; the HOLES row uses Thunderbird so the white text from
 * statItemTextColor stands out on it.
 */
fun statRowBackgroundColor(
    rowType: ScorecardPlayerStatsRowType
) = when (rowType) {
    ScorecardPlayerStatsRowType.NORMAL -> Color.White
    ScorecardPlayerStatsRowType.SKIN -> Color.LightRed
    ScorecardPlayerStatsRowType.MATCH_PLAY -> Color.LightBlue
    ScorecardPlayerStatsRowType.HOLES -> Color.Thunderbird
}


/**
 * Returns the widest TITLE value across all rows, in whole dp, or 0 when there is no title. Each
 * title is measured with a Paint in the bold font at a text size of 12dp in pixels, and the result
 * is converted back to dp and truncated by toInt, so a width of 63.7dp becomes 63.
 */
fun calculateBiggestTitleStatRowWidth(
    context: Context,
    statsRow: List<ScorecardPlayerStatsRowContent>
): Int {
    // Rows are flattened first so titles from every row compete for one shared width.
    val allStats = statsRow.flatMap { it.data }
    val titleStats = allStats.filter { it.type == ScorecardPlayerStatValueType.TITLE }
    // A fresh Paint is built on each call, and its typeface comes from the bold font resource
    // through the given context.
    val paint = Paint().apply {
        typeface = ResourcesCompat.getFont(context, R.font.helveticaneue_bold)
        textSize =
            12.dpToPx.toFloat()
    }
    // The lambda never returns null, so mapNotNull here drops nothing; maxOrNull is null only for
    // an empty list, which the elvis turns into 0.
    return titleStats.mapNotNull { paint.measureText(it.value).pxToDp.toInt() }.maxOrNull() ?: 0
}

/**
 * Design-time preview with one header and four rows, one for each row type, to show colors,
 * dividers and title widths together.
 */
@Composable
@Preview
fun PreviewScoreCardPlayerScoringView() {
    GolfPreview() {
        // Previews the in-card, unspaced layout, so rows fill at least the screen width and do not
        // scroll horizontally.
        CompetitionScorecardPlayerScoringView(
            isInCard = true,
            isSpaced = false,
            scoringContent = ScorecardPlayerContent(
                identifier = "1",
                header = ScorecardPlayerHeaderContent(
                    initial = "F",
                    name = "Alex Sample",
                    teeInfo = "Black tees * Playing handicap 1",
                    scoreToPar = "37 (+3)",
                    imageUrl = null
                ),
                statsRow = listOf(
                    ScorecardPlayerStatsRowContent(
                        type = ScorecardPlayerStatsRowType.HOLES,
                        listOf(
                            // HEADER
                            ScorecardPlayerStatValue(
                                type = ScorecardPlayerStatValueType.TITLE,
                                value = "HOLE"
                            ),
                            ScorecardPlayerStatValue(
                                type = ScorecardPlayerStatValueType.NORMAL,
                                value = "1"
                            ),
                            ScorecardPlayerStatValue(
                                type = ScorecardPlayerStatValueType.NORMAL,
                                value = "2"
                            ),
                            ScorecardPlayerStatValue(
                                type = ScorecardPlayerStatValueType.NORMAL,
                                value = "3"
                            ),
                            ScorecardPlayerStatValue(
                                type = ScorecardPlayerStatValueType.NORMAL,
                                value = "4"
                            ),
                            ScorecardPlayerStatValue(
                                type = ScorecardPlayerStatValueType.TOTAL,
                                value = "43"
                            ),
                            ScorecardPlayerStatValue(
                                type = ScorecardPlayerStatValueType.NORMAL,
                                value = "6"
                            )
                        ),
                    ),
                    ScorecardPlayerStatsRowContent(
                        type = ScorecardPlayerStatsRowType.NORMAL,
                        data = listOf(
                            ScorecardPlayerStatValue(
                                type = ScorecardPlayerStatValueType.TITLE,
                                value = "SCORE"
                            ),
                            ScorecardPlayerStatValue(
                                type = ScorecardPlayerStatValueType.NORMAL,
                                value = "4"
                            ),
                            ScorecardPlayerStatValue(
                                type = ScorecardPlayerStatValueType.NORMAL,
                                value = "4"
                            ),
                            ScorecardPlayerStatValue(
                                type = ScorecardPlayerStatValueType.NORMAL,
                                value = "4"
                            ),
                            ScorecardPlayerStatValue(
                                type = ScorecardPlayerStatValueType.NORMAL,
                                value = "5"
                            ),
                            ScorecardPlayerStatValue(
                                type = ScorecardPlayerStatValueType.TOTAL,
                                value = "10"
                            ),
                        )
                    ),
                    ScorecardPlayerStatsRowContent(
                        type = ScorecardPlayerStatsRowType.SKIN,
                        data = listOf(
                            ScorecardPlayerStatValue(
                                type = ScorecardPlayerStatValueType.TITLE,
                                value = "SKINS"
                            ),
                            ScorecardPlayerStatValue(
                                type = ScorecardPlayerStatValueType.NORMAL,
                                value = ""
                            ),
                            ScorecardPlayerStatValue(
                                type = ScorecardPlayerStatValueType.NORMAL,
                                value = "1.0"
                            ),
                            ScorecardPlayerStatValue(
                                type = ScorecardPlayerStatValueType.NORMAL,
                                value = ""
                            ),
                            ScorecardPlayerStatValue(
                                type = ScorecardPlayerStatValueType.NORMAL,
                                value = ""
                            ),
                            ScorecardPlayerStatValue(
                                type = ScorecardPlayerStatValueType.TOTAL,
                                value = "1.0"
                            ),
                        )
                    ),
                    ScorecardPlayerStatsRowContent(
                        type = ScorecardPlayerStatsRowType.MATCH_PLAY,
                        data = listOf(
                            ScorecardPlayerStatValue(
                                type = ScorecardPlayerStatValueType.TITLE,
                                value = "MATCH PLAY"
                            ),
                            ScorecardPlayerStatValue(
                                type = ScorecardPlayerStatValueType.NORMAL,
                                value = ""
                            ),
                            ScorecardPlayerStatValue(
                                type = ScorecardPlayerStatValueType.NORMAL,
                                value = "L"
                            ),
                            ScorecardPlayerStatValue(
                                type = ScorecardPlayerStatValueType.NORMAL,
                                value = ""
                            ),
                            ScorecardPlayerStatValue(
                                type = ScorecardPlayerStatValueType.NORMAL,
                                value = ""
                            ),
                            ScorecardPlayerStatValue(
                                type = ScorecardPlayerStatValueType.TOTAL,
                                value = "L"
                            ),
                        )
                    )
                )
            )
        )
    }
}
