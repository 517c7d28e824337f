/*
 * Lays out a golfer's profile from ProfileViewModel state in one two-column lazy grid. The grid
 * holds a full-width summary item, a full-width tab row, then the selected tab's elements keyed by
 * identifier, plus a trailing one-column item when media cells are present. The grid state and two
 * remembered refs are handed to the summary item, which reads the scroll position through them.
 * ProfileSummary, Tabs and ProfileTabContentItemView hold the layouts of the summary, the tab row
 * and one tab element, and each reads its own observed state.
 */
package ca.renbedor.app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.GreyBlue
import ca.renbedor.app.common.compose.Thunderbird
import ca.renbedor.app.common.compose.WhiteSmoke
import ca.renbedor.app.common.compose.clickableWithActionNullable
import ca.renbedor.app.common.compose.components.VMDBaseView
import ca.renbedor.app.competition.ads.AdView
import ca.renbedor.app.vmd.profile.ProfileTabContent
import ca.renbedor.app.vmd.profile.ProfileViewModel
import ca.renbedor.app.vmd.profile.summary.ProfileSummaryViewModel
import com.dralanor.compose.utils.SpacerFill
import com.dralanor.compose.utils.SpacerHorizontal
import com.dralanor.compose.utils.SpacerVertical
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import kotlin.jvm.internal.Ref

/**
 * A golfer's profile: the summary (scrolling at half speed), the tab buttons, then the content of
 * the selected tab in a two-column grid where media cells take one column and every other row the
 * full width.
 */
@Composable
fun ProfileView(viewModel: ProfileViewModel) {
    // Reading state through a delegate makes this composable recompose whenever the view model
    // publishes a new state.
    val state by viewModel.observeAsState()
    // Kept as a State object rather than delegated, so the same State can be handed to the item
    // wrappers below.
    val itemsList = state.tabContent.observeAsState()
    // Created once per composition and shared with the summary item so it can read the grid's
    // scroll position.
    val lazyState = rememberLazyGridState()
    // Ref holders are plain mutable boxes, not Compose state: remember keeps the same instance
    // across recompositions, and writing to them never triggers a recomposition.
    val scrolledY = remember { Ref.FloatRef() }
    // Holds the last seen offset; it is passed with scrolledY and lazyState to the summary item.
    val previousOffset = remember { Ref.IntRef() }

    VMDBaseView(viewModel) {
        // Two fixed columns; only media cells use one column, and every other item spans both.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            state = lazyState,
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
        ) {
            // maxLineSpan is 2 here, so the summary fills a whole row.
            item(span = { GridItemSpan(maxLineSpan) }) {
                with(ScrollingContentSummary(viewModel, scrolledY, lazyState, previousOffset)) { invoke() }
            }
            // The tab row also spans both columns and scrolls with the content rather than staying
            // pinned.
            item(span = { GridItemSpan(maxLineSpan) }) {
                with(ScrollingContentTabs(viewModel)) { invoke() }
            }
            // Read once per composition; the key and span lambdas below index into this same list,
            // so they stay in step with count.
            val elements = itemsList.value.elements
            // Keys come from each element's identifier, which must be unique in the list or the
            // lazy grid throws; stable keys also keep each item's state when the content changes.
            items(
                count = elements.size,
                key = { index -> elements[index].identifier },
                span = { index -> if (elements[index] is ProfileTabContent.MediaCell) GridItemSpan(1) else GridItemSpan(maxLineSpan) },
            ) { index ->
                with(ScrollingContentTabItem(itemsList)) { invoke(index) }
            }
            // Added once, after the list, only when a media cell exists. With five media cells in
            // a row, they fill rows of two, two and one, and this one-column item takes the free
            // column beside the fifth.
            if (elements.any { it is ProfileTabContent.MediaCell }) {
                item { with(ScrollingContentOddSpacer(itemsList)) { invoke() } }
            }
        }
    }
}

/**
 * The golfer's picture (initials without one), name and place, the following and followers
 * counts, the friendship button and the sponsor.
 */
@Composable
internal fun ProfileSummary(modifier: Modifier, summaryViewModel: ProfileSummaryViewModel, hasCloseButton: Boolean) {
    // Observed as state so the column recomposes when the summary changes.
    val summary by summaryViewModel.observeAsState()
    // The action button is observed on its own, so its loading flag comes from the button's
    // current state.
    val actionButton by summary.actionButton.observeAsState()
    // Top padding grows from 24dp to 56dp when hasCloseButton is set, leaving room above the
    // picture.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.WhiteSmoke)
            .padding(start = 16.dp, top = if (hasCloseButton) 56.dp else 24.dp, end = 16.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Cropped into a 96dp rounded square on white; while no image is shown, the placeholder
        // delegates to ProfileImageInitials.
        VMDImage(
            summary.image,
            modifier = Modifier
                .size(96.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(Color.White),
            contentScale = ContentScale.Crop,
            placeholder = { image, placeholderState -> ProfileImageInitials(summaryViewModel)(image, placeholderState) }
        )
        SpacerVertical(12.dp)
        VMDText(summary.name, color = Color.AlmostBlack, style = GolfTheme.typography.header2)
        // No text is emitted when cityAndProvince is null.
        summary.cityAndProvince?.let { Text(it, color = Color.GreyBlue, style = GolfTheme.typography.body2) }
        SpacerVertical(12.dp)
        // The following and followers buttons share CountLabel, so both show a value above a
        // label.
        Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
            VMDButton(summary.followingButton) { CountLabel(it) }
            VMDButton(summary.followersButton) { CountLabel(it) }
        }
        // The spacer sits inside the let, so a missing privateInfo adds no gap.
        summary.privateInfo?.let {
            SpacerVertical(12.dp)
            Row(verticalAlignment = Alignment.CenterVertically) {
                LocalImage(it.image, modifier = Modifier.size(16.dp))
                SpacerHorizontal(6.dp)
                Text(it.text, color = Color.GreyBlue, style = GolfTheme.typography.bodySmallRegular)
            }
        }
        SpacerVertical(12.dp)
        // Clip comes before background so the fill takes the rounded corners, and padding comes
        // last so it sits inside the fill.
        VMDButton(
            summary.actionButton,
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(Color.Thunderbird)
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            // While loading, a 20dp spinner replaces the icon and text inside the same filled,
            // padded shape.
            if (actionButton.isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.White)
            } else {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    LocalImage(it.image, modifier = Modifier.size(16.dp))
                    SpacerHorizontal(6.dp)
                    Text(it.text, color = Color.White, style = GolfTheme.typography.primaryButtonText)
                }
            }
        }
        // Shown only when the view model supplies a cancel button, as a 32dp icon.
        summary.cancelRequestButton?.let { button -> VMDButton(button, modifier = Modifier.size(32.dp)) { LocalImage(it.image) } }
        SpacerVertical(12.dp)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The sponsor label and logo sit on one centred line at the bottom of the summary.
            VMDText(summary.sponsorLabel, color = Color.GreyBlue, style = GolfTheme.typography.bodySmallRegular)
            SpacerHorizontal(6.dp)
            VMDImage(summary.sponsorLogo, modifier = Modifier.size(width = 64.dp, height = 16.dp))
        }
    }
}

/**
 * A value over its label, both centred; used for both social counts.
 */
@Composable
private fun CountLabel(content: ca.renbedor.app.vmd.components.VMDValueLabelText) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        VMDText(content.value, color = Color.AlmostBlack, style = GolfTheme.typography.header4)
        VMDText(content.label, color = Color.GreyBlue, style = GolfTheme.typography.bodySmallRegular)
    }
}

/**
 * One button per available tab (performance, health, media); the selected one is underlined.
 */
@Composable
internal fun Tabs(viewModel: ProfileViewModel) {
    val state by viewModel.observeAsState()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        // Only the tabs the state lists are drawn, in that order.
        state.availableTabs.forEach { tab ->
            val button = when (tab) {
                ProfileViewModel.TabType.PERFORMANCE -> state.performanceTabButton
                // The health button is nullable; when it is null, return@forEach ends only this
                // iteration, so that tab is skipped and the others still draw.
                ProfileViewModel.TabType.HEALTH -> state.healthTabButton ?: return@forEach
                ProfileViewModel.TabType.MEDIA -> state.mediaTabButton
            }
            // Selection is worked out per tab from selectedTab and drives both the text tint and
            // the underline.
            val selected = state.selectedTab == tab
            // weight(1f) gives every drawn tab an equal share of the row.
            VMDButton(button, modifier = Modifier.weight(1f)) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    LocalImage(it.image, modifier = Modifier.size(24.dp))
                    Text(it.text, color = if (selected) Color.Thunderbird else Color.GreyBlue, style = GolfTheme.typography.bodySmallBold)
                    // The underline box is always laid out, transparent when the tab is not
                    // selected, so selecting a tab does not change its height.
                    Box(
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .size(width = 32.dp, height = 2.dp)
                            .background(if (selected) Color.Thunderbird else Color.Transparent)
                    )
                }
            }
        }
    }
}

/**
 * One row (or media cell) of the selected tab.
 */
@Composable
internal fun ProfileTabContentItemView(item: ProfileTabContent, index: Int) {
    // Shared full-width padding; every branch except MediaCell starts from it.
    val rowModifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 8.dp)
    when (item) {
        is ProfileTabContent.SectionHeader -> Row(rowModifier, verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the title take the free width and pushes the filter button to the
            // right edge.
            Text(item.title, modifier = Modifier.weight(1f), color = Color.AlmostBlack, style = GolfTheme.typography.header5)
            VMDButton(item.filterButton) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(it.text, color = Color.Thunderbird, style = GolfTheme.typography.bodySmallBold)
                    LocalImage(it.image, modifier = Modifier.size(16.dp))
                }
            }
        }
        is ProfileTabContent.StatisticsSummaryCell -> {
            // Statistics are a nested observable, so the cell observes them itself to pick up
            // changes.
            val stats by item.statsItem.observeAsState()
            Row(rowModifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each statistic becomes an equal-width rounded card.
                stats.elements.forEach { stat ->
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(12.dp))
                            .background(Color.WhiteSmoke)
                            .padding(8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        LocalImage(stat.icon, modifier = Modifier.size(20.dp))
                        // While loading, the value is an empty string, but the Text stays so the
                        // card keeps its height.
                        Text(if (stat.isLoading) "" else stat.value, color = Color.AlmostBlack, style = GolfTheme.typography.header3)
                        Text(stat.title, color = Color.GreyBlue, style = GolfTheme.typography.bodyExtraSmallBold)
                        Text(stat.subtitle, color = Color.GreyBlue, style = GolfTheme.typography.bodyExtraSmallRegular)
                    }
                }
            }
        }
        is ProfileTabContent.AdCell -> AdView(rowModifier, item.content)
        is ProfileTabContent.HealthStatCell -> Row(rowModifier, verticalAlignment = Alignment.CenterVertically) {
            // The icon sits at the left, with SpacerFill pushing the value to the right edge.
            LocalImage(item.icon, modifier = Modifier.size(24.dp))
            SpacerHorizontal(12.dp)
            Text(item.statName, color = Color.GreyBlue, style = GolfTheme.typography.bodyMediumMedium)
            SpacerFill()
            // Same loading rule as the statistics cards: an empty value while loading keeps the
            // row's layout.
            Text(if (item.isLoading) "" else item.statValue, color = Color.AlmostBlack, style = GolfTheme.typography.bodyMediumBold)
        }
        is ProfileTabContent.MediaCell -> VMDButton(
            item.button,
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 4.dp)
                .aspectRatio(1f)
                .clip(RoundedCornerShape(13.dp))
                .background(Color.WhiteSmoke)
        ) {
            // aspectRatio(1f) makes each media cell square, and Crop fills it.
            VMDImage(it.image, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            // Drawn only when the item supplies a playIcon.
            item.playIcon?.let { icon -> LocalImage(icon, modifier = Modifier.size(32.dp)) }
        }
        is ProfileTabContent.SponsorCell -> Row(rowModifier, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            Text(item.sponsorLabel, color = Color.GreyBlue, style = GolfTheme.typography.bodySmallRegular)
            SpacerHorizontal(6.dp)
            LocalImage(item.sponsorImage, modifier = Modifier.size(width = 64.dp, height = 16.dp))
        }
        is ProfileTabContent.ScoreCell -> Row(
            rowModifier.clickableWithActionNullable(item.tapAction),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column the space the score column leaves.
            Column(modifier = Modifier.weight(1f)) {
                Text(item.dateAndHoles, color = Color.GreyBlue, style = GolfTheme.typography.bodyExtraSmallBold)
                Text(item.courseName, color = Color.AlmostBlack, style = GolfTheme.typography.bodyMediumBold)
                Text(item.gameType, color = Color.GreyBlue, style = GolfTheme.typography.bodySmallRegular)
            }
            Column(horizontalAlignment = Alignment.End) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The marker icon appears left of the score only when the item supplies it.
                    item.usedInHandicapCalculationImage?.let { LocalImage(it, modifier = Modifier.size(12.dp)) }
                    item.scoreValue?.let { Text(it, color = Color.Thunderbird, style = GolfTheme.typography.header3) }
                }
                // The differential and PCC lines are each optional and leave no gap when absent.
                item.scoreDifferential?.let { Text(it, color = Color.GreyBlue, style = GolfTheme.typography.bodySmallRegular) }
                item.pccLabel?.let { Text(it, color = Color.GreyBlue, style = GolfTheme.typography.bodyExtraSmallRegular) }
            }
        }
        is ProfileTabContent.HandicapCell -> Column(
            rowModifier
                .clip(RoundedCornerShape(12.dp))
                .background(Color.WhiteSmoke)
                .clickableWithActionNullable(item.tapAction)
                .padding(12.dp)
        ) {
            // The tap action sits on the whole card, so the history link row below has no handler
            // of its own.
            Text(item.title, color = Color.AlmostBlack, style = GolfTheme.typography.header6)
            Row {
                // Index and low index share one layout in two equal columns.
                listOf(item.handicapIndex, item.lowIndex).forEach { handicap ->
                    Column(modifier = Modifier.weight(1f)) {
                        Text(handicap.value, color = Color.Thunderbird, style = GolfTheme.typography.header2)
                        Text(handicap.title, color = Color.GreyBlue, style = GolfTheme.typography.bodySmallRegular)
                    }
                }
            }
            // Shown only when the item provides a history link.
            item.viewHistory?.let {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(it.text, color = Color.Thunderbird, style = GolfTheme.typography.bodySmallBold)
                    LocalImage(it.image, modifier = Modifier.size(16.dp))
                }
            }
        }
        is ProfileTabContent.ErrorCell -> Column(rowModifier, horizontalAlignment = Alignment.CenterHorizontally) {
            // The error message sits above the retry button, both centred.
            Text(item.errorMessage, color = Color.GreyBlue, style = GolfTheme.typography.body2)
            // The retry button's label comes from the button's own state.
            VMDButton(item.retryButton, modifier = Modifier.padding(top = 8.dp)) {
                Text(it.text, color = Color.Thunderbird, style = GolfTheme.typography.bodyMediumBold)
            }
        }
        is ProfileTabContent.EmptyCell -> Column(rowModifier, horizontalAlignment = Alignment.CenterHorizontally) {
            // isBigIcon doubles the icon from 48dp to 96dp.
            LocalImage(item.image, modifier = Modifier.size(if (item.isBigIcon) 96.dp else 48.dp))
            SpacerVertical(8.dp)
            Text(item.title, color = Color.AlmostBlack, style = GolfTheme.typography.header6)
            item.message?.let { Text(it, color = Color.GreyBlue, style = GolfTheme.typography.body2) }
            // Same rounded, filled style as the summary's action button, drawn only when the item
            // has one.
            item.actionButton?.let { button ->
                VMDButton(
                    button,
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color.Thunderbird)
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                ) { Text(it.text, color = Color.White, style = GolfTheme.typography.primaryButtonText) }
            }
        }
    }
}
