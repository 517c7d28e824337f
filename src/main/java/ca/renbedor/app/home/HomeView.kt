/*
 * Draws the home feed in Compose from a declarative HomeViewModel. HomeView observes the view
 * model and its tile list, puts a fixed header above a lazy list, and hands each tile to
 * HomeFeedTileView, which picks a layout by the tile's kind. Taps never change state here: they go
 * back through the tapAction lambdas and VMD buttons the tiles carry. As a result, these
 * composables keep no state beyond the list scroll position. TileCard, TileHeaderView,
 * SocialContainerView and TextImageLabel give the cards one shared look.
 */
package ca.renbedor.app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.DarkGrey
import ca.renbedor.app.common.compose.GolfPink
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.LightGrey
import ca.renbedor.app.common.compose.Thunderbird
import ca.renbedor.app.common.compose.WhiteSmoke
import ca.renbedor.app.common.compose.components.AchievementsView
import ca.renbedor.app.common.compose.components.GolferFriendshipButton
import ca.renbedor.app.common.compose.components.GolferProfileImageView
import ca.renbedor.app.common.compose.components.VMDBaseView
import ca.renbedor.app.common.compose.helveticaneue
import ca.renbedor.app.competition.ads.AdView
import ca.renbedor.app.vmd.home.HomeFeedTile
import ca.renbedor.app.vmd.home.HomeViewModel
import ca.renbedor.app.vmd.home.ScoreTileHeader
import ca.renbedor.app.vmd.home.ScoreTileMediaContent
import ca.renbedor.app.vmd.home.SocialContainer
import com.dralanor.compose.utils.SpacerHorizontal
import com.dralanor.compose.utils.SpacerVertical
import com.dralanor.compose.utils.screenWidth
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import ca.renbedor.app.vmd.home.ScoreTileScoreCell as ScoreTileScoreCellContent

/**
 * The home tab: a header with the welcome title, the golfer search button and the sponsor, over
 * the feed of tiles. The list starts at the scroll position the view model kept and writes it back
 * when the view leaves.
 */
@Composable
fun HomeView(homeViewModel: HomeViewModel) {
    // Both the view model and its tile list are observed, so a new page of tiles or a changed view
    // model property recomposes the screen.
    val viewModel by homeViewModel.observeAsState()
    val tiles by viewModel.tiles.observeAsState()
    // rememberLazyListState uses these values only when the state is first created and restores
    // its own saved state after that, so later changes to the two fields do not move the list.
    val listState = rememberLazyListState(viewModel.currentIndexPosition, viewModel.currentIndexScrollOffset)

    // Keyed on listState, so onDispose runs when the view leaves composition and saves the
    // position at that moment. For example, leaving with the third tile at the top and 40 px of it
    // scrolled off stores index 2 and offset 40, and the next HomeView starts there.
    DisposableEffect(listState) {
        onDispose {
            viewModel.currentIndexPosition = listState.firstVisibleItemIndex
            viewModel.currentIndexScrollOffset = listState.firstVisibleItemScrollOffset
        }
    }

    VMDBaseView(viewModel) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.WhiteSmoke)
        ) {
            HomeHeader(viewModel)
            // The 120 dp bottom padding lets the last tile scroll up clear of the bottom edge, and
            // spacedBy puts 16 dp between tiles with no trailing gap.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 120.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Tile identifiers are the item keys, so a tile keeps its composition and its
                // LaunchedEffect when tiles are inserted above it. LazyColumn requires unique
                // keys, so two tiles sharing one identifier make it throw.
                items(tiles.elements, key = { it.identifier }) { tile ->
                    // Each tile reports once that it was shown; the last ones ask for the next page.
                    LaunchedEffect(tile.identifier) { tile.onItemSeen() }
                    HomeFeedTileView(tile)
                }
            }
        }
    }
}

/**
 * The text column takes the free width through weight(1f), so the 44 dp search button always sits
 * at the end of the row, whatever the length of the welcome text.
 */
@Composable
private fun HomeHeader(viewModel: HomeViewModel) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            VMDText(viewModel.welcomeLabel, color = Color.AlmostBlack, style = GolfTheme.typography.header1)
            Row(verticalAlignment = Alignment.CenterVertically) {
                VMDText(viewModel.sponsorLabel, color = Color.DarkGrey, style = GolfTheme.typography.body1)
                SpacerHorizontal(4.dp)
                LocalImage(viewModel.sponsorLogo, modifier = Modifier.height(16.dp))
            }
        }
        // The lambda gets the button's current content, so the dot follows hasRequestPending on
        // every change; the Box fills the button so the dot can be aligned to its corner.
        VMDButton(viewModel.golferSearchButton, modifier = Modifier.size(44.dp)) { content ->
            Box(modifier = Modifier.fillMaxSize()) {
                VMDButtonIndicatorImage(content)
                // Declared after the indicator image in the same Box, so the 10 dp pink circle is
                // drawn over the image's top-end corner.
                if (content.hasRequestPending) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .size(10.dp)
                            .clip(CircleShape)
                            .background(Color.GolfPink)
                    )
                }
            }
        }
    }
}

/**
 * One feed row, drawn after its kind.
 */
@Composable
private fun HomeFeedTileView(tile: HomeFeedTile) {
    // Each tile kind maps to one layout. AdTile goes straight to AdView with its content, and
    // LoadingMoreTile has nothing to draw but a centered spinner.
    when (tile) {
        is HomeFeedTile.ScoreTile -> ScoreTileView(tile)
        is HomeFeedTile.StatusTile -> StatusTileView(tile)
        is HomeFeedTile.NearestCourseTile -> NearestCourseTileView(tile)
        is HomeFeedTile.CoursePromoTile -> CoursePromoTileView(tile)
        is HomeFeedTile.PromotionalTile -> PromotionalTileView(tile)
        is HomeFeedTile.SuggestedGolfersTile -> SuggestedGolfersTileView(tile)
        is HomeFeedTile.MyGolfYearTile -> MyGolfYearTileView(tile)
        is HomeFeedTile.CompetitionTile -> CompetitionTileView(tile)
        is HomeFeedTile.GameInProgressTile -> GameInProgressTileView(tile)
        is HomeFeedTile.AdTile -> AdView(Modifier.fillMaxWidth(), tile.content)
        is HomeFeedTile.LoadingMoreTile -> Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = Color.Thunderbird)
        }
    }
}

/**
 * The shared white card: full width, 15 dp rounded corners, and children stacked in call order.
 * The caller's modifier comes first in the chain, so a clickable passed in covers the whole card.
 */
@Composable
private fun TileCard(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(15.dp))
            .background(Color.White)
    ) {
        content()
    }
}

/**
 * Header shared by score and status tiles. Its clickable sits inside the card's own clickable, so
 * a tap here runs header.tapAction instead of the tile's action. clickable comes before padding,
 * so the 16 dp padded edge takes taps too.
 */
@Composable
private fun TileHeaderView(header: ScoreTileHeader, date: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { header.tapAction() }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        GolferProfileImageView(header.golferImage, size = 40.dp, fontSize = 14.sp, radius = 12.dp)
        SpacerHorizontal(12.dp)
        Column(modifier = Modifier.weight(1f)) {
            Text(header.title, color = Color.AlmostBlack, style = GolfTheme.typography.header7)
            Text(date, color = Color.DarkGrey, style = GolfTheme.typography.body1)
        }
    }
}

/**
 * Card for a ScoreTile: header, course name, a horizontal row with the score section and then any
 * media, optional achievements, and the social buttons. A tap elsewhere on the card runs
 * tile.tapAction.
 */
@Composable
private fun ScoreTileView(tile: HomeFeedTile.ScoreTile) {
    TileCard(Modifier.clickable { tile.tapAction() }) {
        TileHeaderView(tile.header, tile.date)
        Text(
            tile.courseName,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = Color.AlmostBlack,
            style = GolfTheme.typography.header6
        )
        SpacerVertical(12.dp)
        val rowHeight = 160.dp
        // With photos the row is 160 dp high. Without them it grows to the screen width minus 48
        // dp, for example 312 dp on a 360 dp screen, so the score section alone gets a much larger
        // row.
        val hasPhotos = tile.images.isNotEmpty()
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .height(if (hasPhotos) rowHeight else screenWidth() - 48.dp),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The score section is always the first item, so it shows even when images is empty;
            // it receives hasPhotos and rowHeight along with the tile.
            item { ScoreTileScoreSectionItem(hasPhotos, rowHeight, tile) }
            // Keys come from ScoreTileKey, given the image list and a lambda that reads an item as
            // ScoreTileMediaContent and returns its identifier. Content types come from
            // ScoreTileContentType with ScoreTileNoContentType. Each item is drawn by a
            // ScoreTileScoreSectionItemContent built from the images and rowHeight, then invoked
            // with the index.
            items(
                count = tile.images.size,
                key = ScoreTileKey({ (it as ScoreTileMediaContent).identifier }, tile.images),
                contentType = ScoreTileContentType(ScoreTileNoContentType, tile.images),
            ) { index -> with(ScoreTileScoreSectionItemContent(tile.images, rowHeight)) { invoke(index) } }
        }
        // Achievements and their 12 dp spacer appear only when achievementContent is set, so no
        // gap is left otherwise.
        tile.achievementContent?.let {
            SpacerVertical(12.dp)
            AchievementsView(it, modifier = Modifier.padding(horizontal = 16.dp))
        }
        // socialContent is non-null on a score tile, so the container is always drawn here; the
        // status tile has to check it.
        SocialContainerView(tile.socialContent)
    }
}

@Composable
private fun StatusTileView(tile: HomeFeedTile.StatusTile) {
    TileCard(Modifier.clickable { tile.tapAction() }) {
        TileHeaderView(tile.header, tile.date)
        Text(
            tile.message,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = Color.AlmostBlack,
            style = GolfTheme.typography.body2
        )
        // The photo row and the spacer above it are skipped entirely for a status with no images.
        if (tile.images.isNotEmpty()) {
            SpacerVertical(12.dp)
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // A single image takes its own item from StatusTileImageItem instead of the
                // indexed path. Two or more go through items, with keys from StatusTileItemKey and
                // content from StatusTileItemContent.
                if (tile.images.size == 1) {
                    item { with(StatusTileImageItem(tile)) { invoke() } }
                } else {
                    // The content type lambda falls back to Unit when ScoreTileNoContentType
                    // returns null, so every item gets a non-null content type.
                    items(
                        count = tile.images.size,
                        key = StatusTileItemKey({ (it as ScoreTileMediaContent).identifier }, tile.images),
                        contentType = StatusTileItemContentType({ ScoreTileNoContentType(it) ?: Unit }, tile.images),
                    ) { index -> with(StatusTileItemContent(tile.images)) { invoke(index) } }
                }
            }
        }
        // SocialContainerView returns Unit, so the elvis branch runs only when socialContent is
        // null. The 16 dp spacer then stands in for the container's own 16 dp padding and keeps
        // the card's bottom margin.
        tile.socialContent?.let { SocialContainerView(it) } ?: SpacerVertical(16.dp)
    }
}

/**
 * Each VMDButton hands its current content to the lambda, so labels and icons follow the view
 * model without these functions holding any copy.
 */
@Composable
private fun SocialContainerView(social: SocialContainer) {
    Column(modifier = Modifier.padding(16.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            VMDButton(social.likeButton) { TextImageLabel(it.text, it.image) }
            VMDButton(social.commentButton) { TextImageLabel(it.text, it.image) }
        }
        // The latest comment spans the full width and its message is cut at two lines, so a long
        // comment can't stretch the card.
        VMDButton(social.lastComment, modifier = Modifier.fillMaxWidth()) { comment ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                GolferProfileImageView(comment.golferImage, size = 32.dp, fontSize = 12.sp, radius = 10.dp)
                SpacerHorizontal(8.dp)
                Column {
                    Text(comment.golferName, color = Color.AlmostBlack, style = GolfTheme.typography.header9)
                    Text(comment.message, color = Color.AlmostBlack, style = GolfTheme.typography.body1, maxLines = 2)
                }
            }
        }
        VMDButton(social.addCommentButton, modifier = Modifier.padding(top = 12.dp)) {
            TextImageLabel(it.text, it.image)
        }
    }
}

/**
 * A 20 dp icon, a 6 dp gap and a label in the accent color: the layout shared by all three social
 * buttons.
 */
@Composable
private fun TextImageLabel(text: String, image: com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        LocalImage(image, modifier = Modifier.size(20.dp))
        SpacerHorizontal(6.dp)
        Text(text, color = Color.Thunderbird, style = GolfTheme.typography.bodySmallMedium)
    }
}

/**
 * The score cell of a score tile: holes and tee, the score and its difference, over the course
 * image when there is one. A square of [height].
 */
@Composable
internal fun ScoreTileScoreCell(
    cellViewModel: ScoreTileScoreCellContent,
    courseImage: VMDImageViewModel?,
    height: Dp,
) {
    // Order matters here. size makes a square of height, then clip rounds it, so the accent
    // background and the ripple of the final clickable stay inside the 8 dp corners.
    Box(
        modifier = Modifier
            .size(height)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.Thunderbird)
            .clickable { cellViewModel.tapAction() },
    ) {
        // When set, the course image is cropped to fill the square at 30% opacity, so the accent
        // fill shows through under the white text.
        courseImage?.let {
            VMDImage(it, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop, alpha = 0.3f)
        }
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Holes, tee and diff are drawn only when present, so the centered column shrinks
            // around the score instead of leaving blank lines; the arrow icon always shows.
            cellViewModel.numberOfHoles?.let { Text(it, color = Color.White, style = GolfTheme.typography.body1) }
            cellViewModel.teeInfo?.let { Text(it, color = Color.White, style = GolfTheme.typography.body1) }
            Text(
                cellViewModel.score,
                color = Color.White,
                style = GolfTheme.typography.statsTitle,
                textAlign = TextAlign.Center
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                cellViewModel.diff?.let { Text(it, color = Color.White, style = GolfTheme.typography.header7) }
                LocalImage(cellViewModel.arrowIcon, modifier = Modifier.size(16.dp))
            }
        }
    }
}

/**
 * One photo or video of a tile, [height] high; [overriddenWidth] sets its width, else it is square.
 * A video shows its play icon over the image.
 */
@Composable
internal fun ScoreTileMediaContentView(
    content: ScoreTileMediaContent,
    height: Dp = 160.dp,
    overriddenWidth: Dp? = null,
) {
    // Width falls back to height, giving a square. Height 160 with no override is 160 by 160 dp,
    // and an override of 300 dp gives 300 by 160. The clickable is disabled when tapAction is
    // null, so a plain image shows no ripple and ignores taps.
    Box(
        modifier = Modifier
            .height(height)
            .width(overriddenWidth ?: height)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.LightGrey)
            .clickable(enabled = content.tapAction != null) { content.tapAction?.invoke() },
    ) {
        VMDImage(content.image, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        content.playIcon?.let {
            LocalImage(it, modifier = Modifier.align(Alignment.Center).size(40.dp))
        }
    }
}

/**
 * Not a TileCard: the info text sits above, and only the 140 dp banner is clipped, at its top
 * corners, so it joins the body NearestCourseTileContent draws below it.
 */
@Composable
private fun NearestCourseTileView(tile: HomeFeedTile.NearestCourseTile) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(tile.info, color = Color.AlmostBlack, style = GolfTheme.typography.header5)
        SpacerVertical(8.dp)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(140.dp)
                .clip(RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp))
        ) {
            VMDImage(tile.backgroundImage, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            // Drawn after the background in the same Box, so the logo sits on top. clip comes
            // before background, so the white fill takes the rounded shape.
            VMDImage(
                tile.logo,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(64.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White)
            )
        }
        NearestCourseTileContent(tile)
    }
}

@Composable
private fun CoursePromoTileView(tile: HomeFeedTile.CoursePromoTile) {
    // Tapping anywhere on the card runs tile.tapAction; the name column's weight pushes the action
    // label to the end of the bottom row.
    TileCard(Modifier.clickable { tile.tapAction() }) {
        Text(
            tile.promoBanner,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Thunderbird)
                .padding(8.dp),
            color = Color.White,
            style = GolfTheme.typography.header9,
            textAlign = TextAlign.Center
        )
        VMDImage(
            tile.image,
            modifier = Modifier
                .fillMaxWidth()
                .height(160.dp),
            contentScale = ContentScale.Crop
        )
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            VMDImage(tile.courseLogo, modifier = Modifier.size(48.dp).clip(RoundedCornerShape(8.dp)))
            SpacerHorizontal(12.dp)
            Column(modifier = Modifier.weight(1f)) {
                Text(tile.name, color = Color.AlmostBlack, style = GolfTheme.typography.header7)
                Text(tile.location, color = Color.DarkGrey, style = GolfTheme.typography.body1)
            }
            Text(tile.actionLabel, color = Color.Thunderbird, style = GolfTheme.typography.header9)
        }
    }
}

/**
 * TileCard gets no modifier here, so the card as a whole ignores taps and only the optional button
 * reacts.
 */
@Composable
private fun PromotionalTileView(tile: HomeFeedTile.PromotionalTile) {
    TileCard {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            VMDImage(tile.header.icon, modifier = Modifier.size(40.dp).clip(RoundedCornerShape(12.dp)))
            SpacerHorizontal(12.dp)
            Column {
                Text(tile.header.title, color = Color.AlmostBlack, style = GolfTheme.typography.header7)
                tile.header.subtitle?.let { Text(it, color = Color.DarkGrey, style = GolfTheme.typography.body1) }
            }
        }
        if (tile.images.isNotEmpty()) {
            // One image nearly fills the row at screen width minus 64 dp. Several images each get
            // five sevenths of the screen, which leaves part of the next one in view. On a 420 dp
            // screen, one image is 356 dp wide and several are 300 dp each.
            val itemWidth = if (tile.images.size == 1) screenWidth() - 64.dp else screenWidth() / 7 * 5
            LazyRow(
                modifier = Modifier.height(200.dp),
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The key lambda returns the index and ignores the item, so keys stay unique even
                // when two images are equal.
                items(
                    count = tile.images.size,
                    key = PromotionalItemKey({ index, _ -> index }, tile.images),
                    contentType = PromotionalItemType(tile.images),
                ) { index ->
                    PromotionalItemContent(tile.images, itemWidth, index)
                }
            }
        }
        Column(modifier = Modifier.padding(16.dp)) {
            tile.title?.let { Text(it, color = Color.AlmostBlack, style = GolfTheme.typography.header6) }
            tile.body?.let { Text(it, color = Color.AlmostBlack, style = GolfTheme.typography.body2) }
            tile.button?.let {
                SpacerVertical(12.dp)
                // Clip, then the accent background, then vertical padding, so the 10 dp padding
                // lies inside the rounded colored shape.
                VMDButton(
                    it,
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color.Thunderbird)
                        .padding(vertical = 10.dp)
                ) { content -> Box { VMDButtonTitleWhite(content) } }
            }
        }
    }
}

@Composable
private fun SuggestedGolfersTileView(tile: HomeFeedTile.SuggestedGolfersTile) {
    // The golfer list is observed on its own, so changes to it recompose this tile even when the
    // tile object itself stays the same.
    val golfers by tile.suggestedGolfers.observeAsState()
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(tile.title, color = Color.AlmostBlack, style = GolfTheme.typography.header5)
                Text(tile.subTitle, color = Color.DarkGrey, style = GolfTheme.typography.body1)
            }
            VMDButton(tile.hideButton) { Box { VMDButtonSubtitle(it) } }
        }
        SpacerVertical(8.dp)
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Cards are keyed by golfer identifier, so removing one golfer keeps the other cards
            // instead of redrawing them in new slots.
            items(golfers.elements, key = { it.identifier }) { friend ->
                SuggestedGolferItemContent(friend)
            }
        }
    }
}

/**
 * The card of one suggested golfer: photo (initials while there is none), name and follow button;
 * the dismiss button sits in its corner.
 */
@Composable
internal fun SuggestedGolferCard(golfer: HomeFeedTile.SuggestedGolfersTile.SuggestedGolfer) {
    // The whole card taps through golfer.tapAction. The dismiss button, declared last in the Box,
    // is drawn over the corner and takes its own taps.
    Box(
        modifier = Modifier
            .width(150.dp)
            .clip(RoundedCornerShape(15.dp))
            .background(Color.White)
            .clickable { golfer.tapAction() }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // SuggestedGolferAvatar(golfer) returns a composable lambda, which the placeholder
            // calls with the image and its state.
            VMDImage(
                golfer.photo,
                modifier = Modifier
                    .size(72.dp)
                    .clip(RoundedCornerShape(16.dp)),
                contentScale = ContentScale.Crop,
                placeholder = { image, state -> SuggestedGolferAvatar(golfer)(image, state) }
            )
            SpacerVertical(8.dp)
            Text(
                golfer.name,
                color = Color.AlmostBlack,
                style = GolfTheme.typography.header9,
                textAlign = TextAlign.Center,
                maxLines = 2
            )
            SpacerVertical(8.dp)
            // While showLoadingIndicator is true, a 24 dp spinner replaces the friendship button,
            // so that button can't be pressed again. With no action button and no loading, nothing
            // is drawn below the name.
            if (golfer.showLoadingIndicator) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.Thunderbird)
            } else {
                golfer.actionButton?.let { GolferFriendshipButton(it) }
            }
        }
        VMDButton(golfer.dismissButton, modifier = Modifier.align(Alignment.TopEnd).padding(8.dp)) {
            Box { VMDButtonLocalImage(it) }
        }
    }
}

/**
 * Same 150 dp width and shape as SuggestedGolferCard; padding comes after clickable, so the whole
 * card, padding included, takes taps.
 */
@Composable
internal fun ViewAllGolfersCard(item: HomeFeedTile.SuggestedGolfersTile.ViewAllGolfers) {
    Column(
        modifier = Modifier
            .width(150.dp)
            .clip(RoundedCornerShape(15.dp))
            .background(Color.White)
            .clickable { item.tapAction() }
            .padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(item.title, color = Color.AlmostBlack, style = GolfTheme.typography.header7, textAlign = TextAlign.Center)
        SpacerVertical(4.dp)
        Text(item.subtitle, color = Color.DarkGrey, style = GolfTheme.typography.body1, textAlign = TextAlign.Center)
        item.actionButton?.let {
            SpacerVertical(8.dp)
            GolferFriendshipButton(it)
        }
    }
}

/**
 * The background image is cropped to fill the fixed 220 dp box, with white text and the action
 * button drawn over it.
 */
@Composable
private fun MyGolfYearTileView(tile: HomeFeedTile.MyGolfYearTile) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(220.dp)
            .clip(RoundedCornerShape(15.dp))
    ) {
        VMDImage(tile.bgImage, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(tile.sponsor, color = Color.White, style = GolfTheme.typography.body1)
                SpacerHorizontal(4.dp)
                VMDImage(tile.sponsorLogo, modifier = Modifier.height(16.dp))
            }
            SpacerVertical(8.dp)
            Text(tile.title, color = Color.White, style = GolfTheme.typography.header2)
            Text(tile.subtitle, color = Color.White, style = GolfTheme.typography.body2)
        }
        // Padding comes before clip and background, so the accent button is inset 16 dp from the
        // tile's corner rather than padded inside its own color.
        VMDButton(
            tile.actionButton,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(16.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color.Thunderbird)
        ) { Box { VMDButtonTextImageRow(it) } }
    }
}

@Composable
private fun CompetitionTileView(tile: HomeFeedTile.CompetitionTile) {
    // The dark fill lies under the cropped image. The 40% black overlay is added only when
    // hasGradient is true, and is drawn beneath the text column declared after it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(260.dp)
            .clip(RoundedCornerShape(15.dp))
            .background(Color.AlmostBlack)
    ) {
        VMDImage(tile.image, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        if (tile.hasGradient) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.4f))
            )
        }
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                LocalImage(tile.tournamentLogo, modifier = Modifier.size(40.dp))
                SpacerHorizontal(8.dp)
                Text(tile.tournamentName, color = Color.White, style = GolfTheme.typography.header5)
            }
            SpacerVertical(12.dp)
            // countdown, nowLive and winner are each optional and drawn in this order, so the tile
            // shows whichever ones the view model sets.
            tile.countdown?.let { countdown ->
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    CountdownUnit(countdown.numberOfDays, countdown.daysLabel)
                    CountdownUnit(countdown.numberOfHours, countdown.hoursLabel)
                    CountdownUnit(countdown.numberOfMinutes, countdown.minutesLabel)
                    CountdownUnit(countdown.numberOfSeconds, countdown.secondsLabel)
                }
                Text(countdown.date, color = Color.White, style = GolfTheme.typography.body1)
            }
            tile.nowLive?.let {
                Text(
                    it,
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color.GolfPink)
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    color = Color.White,
                    style = GolfTheme.typography.header9
                )
            }
            tile.winner?.let { winner ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    LocalImage(winner.icon, modifier = Modifier.size(24.dp))
                    SpacerHorizontal(8.dp)
                    Column {
                        Text(winner.winnerLabel, color = Color.White, style = GolfTheme.typography.body1)
                        Text(winner.winner, color = Color.White, style = GolfTheme.typography.header6)
                    }
                }
            }
        }
        // Inset like the golf year tile's button: padding first, then the rounded accent shape.
        VMDButton(
            tile.actionButton,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(16.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color.Thunderbird)
        ) { Box { VMDButtonTextImageRow(it) } }
    }
}

/**
 * Value above label, both centered and white for the dark tile; values arrive as strings that are
 * already formatted.
 */
@Composable
private fun CountdownUnit(value: String, label: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(value, color = Color.White, style = GolfTheme.typography.header2)
        Text(label, color = Color.White, style = GolfTheme.typography.body1)
    }
}

/**
 * The whole accent row is one tap target through tile.tapAction. clickable comes before padding,
 * so the padded edge responds too, and the text column's weight keeps the chevron at the end.
 */
@Composable
private fun GameInProgressTileView(tile: HomeFeedTile.GameInProgressTile) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(15.dp))
            .background(Color.Thunderbird)
            .clickable { tile.tapAction() }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LocalImage(tile.icon, modifier = Modifier.size(32.dp))
        SpacerHorizontal(12.dp)
        Column(modifier = Modifier.weight(1f)) {
            Text(tile.title, color = Color.White, style = GolfTheme.typography.header6)
            tile.subTitle1?.let { Text(it, color = Color.White, style = GolfTheme.typography.body1) }
            Text(tile.subTitle2, color = Color.White, style = GolfTheme.typography.body1)
        }
        LocalImage(tile.chevron, modifier = Modifier.size(16.dp))
    }
}
