/*
 * Builds a golfer list screen in Jetpack Compose. A white header holds a back button and a row of
 * tab buttons with a sliding underline, and below it a horizontal pager shows one page per tab.
 * Each page has a search field, an optional linear loading bar and a lazy column that draws each
 * item by its type: empty, error, golfer, section title or suggestions toggle. Tab selection runs
 * both ways. Swiping the pager runs the tab button's action, and a change to the model's
 * selectedTabIndex scrolls the pager, which also moves the underline. The system back gesture runs
 * the close button's action.
 */
package ca.renbedor.app.golfers

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dralanor.compose.utils.SpacerHorizontal
import com.dralanor.compose.utils.SpacerVertical
import com.dralanor.compose.utils.imePadding
import com.dralanor.compose.utils.screenWidth
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import ca.renbedor.app.common.SettingToggleView
import ca.renbedor.app.common.compose.GolfPreview
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.GreyBlueLight
import ca.renbedor.app.common.compose.helveticaneue
import ca.renbedor.app.common.compose.LightGrey
import ca.renbedor.app.common.compose.shimmerPlaceholder
import ca.renbedor.app.common.compose.Thunderbird
import ca.renbedor.app.common.compose.components.BackNavigationButton
import ca.renbedor.app.common.compose.components.GenericErrorView
import ca.renbedor.app.common.compose.components.GolferFriendshipButton
import ca.renbedor.app.common.compose.components.GolfTextField
import ca.renbedor.app.common.compose.components.LoadingButtonPrimary
import ca.renbedor.app.common.compose.components.VMDLazyColumn
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.vmd.common.VMDLoadingButtonViewModel
import ca.renbedor.app.vmd.golferlist.GolferListEmptyCellStyle
import ca.renbedor.app.vmd.golferlist.GolferListTabItem
import ca.renbedor.app.vmd.golferlist.GolferListViewModel
import ca.renbedor.app.vmd.golferlist.subviewmodel.GolferListTabViewModel
import kotlinx.coroutines.flow.drop

@Composable
fun GolferListView(golferListViewModel: GolferListViewModel) {
    // observeAsState turns the view model into Compose state, so this screen recomposes whenever
    // the model publishes a change; every later read of tabs and selectedTabIndex goes through
    // this delegate.
    val viewModel: GolferListViewModel by golferListViewModel.observeAsState()
    val systemUiController = rememberSystemUiController()
    // Keyed on Unit, so the status bar is set to white only once when the screen enters
    // composition, not on every recomposition; the true argument asks for dark status bar icons so
    // they stay readable on white.
    LaunchedEffect(Unit) {
        systemUiController.setStatusBarColor(Color.White, true)
    }
    // The pager state holds the current page, and it is shared by the pager, the page-change
    // collector and the selectedTabIndex effect below.
    val pagerState = rememberPagerState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .statusBarsPadding()
            .background(Color.GreyBlueLight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Header(viewModel)
        // Page i is drawn from viewModel.tabs[i], so the order of tabs fixes the page order, the
        // tab button order and the underline position together.
        HorizontalPager(
            state = pagerState,
            count = viewModel.tabs.size
        ) { page ->
            GolfersTabContent(viewModel.tabs[page])
        }
    }
    // Pager-to-model direction. snapshotFlow emits only when currentPage changes, so the action
    // runs once per page change. A scroll made by the selectedTabIndex effect also changes
    // currentPage, so the action then runs again for the tab that is already selected.
    LaunchedEffect(pagerState) {
        // The first value is the current page at start, not a page change
        snapshotFlow { pagerState.currentPage }.drop(1).collect { page ->
            viewModel.tabs[page].tabButton.actionBlock()
        }
    }
    // Model-to-pager direction. The effect restarts each time selectedTabIndex changes and jumps
    // without animation. For example, when the index becomes 2, the pager snaps straight to page
    // 2.
    LaunchedEffect(viewModel.selectedTabIndex) {
        pagerState.scrollToPage(viewModel.selectedTabIndex)
    }
    // While this screen is in composition, the system back press is intercepted and sent to the
    // same close action the header back button uses, instead of the default back behaviour.
    BackHandler {
        viewModel.closeButton.actionBlock.invoke()
    }
}

/**
 * Draws the white header: the close button on top, then the tab row and its underline from Tabs.
 */
@Composable
private fun Header(model: GolferListViewModel) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BackNavigationButton(
            viewModel = model.closeButton,
            modifier = Modifier
                .align(Alignment.Start)
                .padding(start = 16.dp, top = 12.dp, bottom = 4.dp)
        )
        Tabs(model)
    }
}

/**
 * Draws one pager page for a single tab: a search bar, an optional loading bar, then that tab's
 * item list. Each page keeps its own list state.
 */
@Composable
fun GolfersTabContent(viewModel: GolferListTabViewModel) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 1dp elevation casts a thin shadow that separates the search bar from the list
        // scrolling under it.
        Surface(elevation = 1.dp) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = Color.White)
                    .padding(16.dp)
            ) {
                // The border and the background share the same 15dp corner, so the outline and the
                // fill line up. A white focus indicator on a white field hides the underline when
                // the field has focus.
                GolfTextField(
                    modifier = Modifier
                        .border(1.dp, Color(0xFFEAEAEA), RoundedCornerShape(15.dp))
                        .height(48.dp)
                        .background(Color.White, RoundedCornerShape(15.dp)),
                    viewModel = viewModel.searchField,
                    textColor = Color.AlmostBlack,
                    focusIndicatorColor = Color.White,
                    placeholderColor = Color.LightGrey
                )
            }
        }
        // The lambda parameter shadows the outer viewModel, so inside this block viewModel means
        // the loading indicator. The bar is drawn only while isLoading is true and takes no space
        // otherwise, so the list moves down while it shows.
        viewModel.lineLoadingIndicator?.let { viewModel ->
            val loadingIndicator by viewModel.observeAsState()
            if (loadingIndicator.isLoading) {
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.Thunderbird,
                    backgroundColor = Color.Transparent
                )
            }
        }
        // The list state is remembered per page, so the scroll position survives recomposition,
        // and the effect below can reset it.
        val lazyListState = rememberLazyListState()
        VMDLazyColumn(
            viewModel = viewModel.items,
            lazyListState = lazyListState,
            contentPadding = PaddingValues(top = 16.dp, bottom = 16.dp + imePadding()),
            verticalArrangementContent = Arrangement.spacedBy(16.dp)
        ) { item ->
            when (item) {
                is GolferListTabItem.EmptyCell -> GolferListEmptyCell(item)
                is GolferListTabItem.ErrorCell -> GolferListErrorCell(item)
                is GolferListTabItem.Golfer -> GolferListGolferView(item)
                is GolferListTabItem.SectionTitle -> GolferListSectionTitleView(item)
                is GolferListTabItem.ShowSuggestionsHomeOption -> GolferListShowSuggestionsHomeOption(item)
            }
        }
        // The items are observed a second time only to key an effect on their count.
        val itemsViewModel by viewModel.items.observeAsState()
        // Whenever the number of elements changes, for example from 3 to 10 after a search, the
        // list jumps back to the first item. A new list with the same count keeps the old scroll
        // position.
        LaunchedEffect(itemsViewModel.elements.size) {
            lazyListState.scrollToItem(0)
        }
    }
}

/**
 * Draws a padded white card with an image, a bold title, an optional message and an optional
 * action button, all centred.
 */
@Composable
fun GolferListEmptyCell(content: GolferListTabItem.EmptyCell) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Surface(
            shape = RoundedCornerShape(15.dp),
            elevation = 6.dp
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(horizontal = 42.dp, vertical = 50.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The 50dp spacer adds to the column's 50dp vertical padding, so there is 100dp
                // above the image.
                SpacerVertical(50.dp)
                Image(
                    painter = painterResource(resource = content.image),
                    contentDescription = null
                )
                SpacerVertical(26.dp)
                Text(
                    text = content.title,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = Color.AlmostBlack,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = helveticaneue
                    )
                )
                // The gap from title to message depends on the style. ADD_GOLFER gets 20dp plus
                // the shared 4dp, which is 24dp, and NORMAL gets only 4dp.
                if (content.style == GolferListEmptyCellStyle.ADD_GOLFER) {
                    SpacerVertical(20.dp)
                }
                SpacerVertical(4.dp)
                content.message?.let {
                    Text(
                        text = it,
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = Color.LightGrey,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = helveticaneue
                        )
                    )
                }
                // The gap before the button is the reverse: 18dp for ADD_GOLFER and 24dp for
                // NORMAL.
                if (content.style == GolferListEmptyCellStyle.ADD_GOLFER) {
                    SpacerVertical(18.dp)
                } else {
                    SpacerVertical(24.dp)
                }
                // The style also picks the button. NORMAL uses the shared primary loading button,
                // and ADD_GOLFER uses the text-only AddGolferButton. Either way, nothing is drawn
                // when actionButton is null.
                when (content.style) {
                    GolferListEmptyCellStyle.NORMAL -> {
                        content.actionButton?.let {
                            LoadingButtonPrimary(it)
                        }
                    }
                    GolferListEmptyCellStyle.ADD_GOLFER -> {
                        content.actionButton?.let {
                            AddGolferButton(it)
                        }
                    }
                }
                SpacerVertical(50.dp)
            }
        }
    }
}

/**
 * Draws a text button with rounded corners. It observes the loading view model so that isLoading
 * shows a spinner instead of the label.
 */
@Composable
private fun AddGolferButton(viewModel: VMDLoadingButtonViewModel<VMDTextContent>) {
    val loadingButtonViewModel by viewModel.observeAsState()
    VMDButton(
        viewModel = viewModel,
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .height(48.dp)
    ) { textContent ->
        if (loadingButtonViewModel.isLoading) {
            // While loading, a 20dp spinner sits inside 32dp horizontal padding, in place of the
            // text's 16dp padding.
            Box(modifier = Modifier.padding(horizontal = 32.dp), contentAlignment = Alignment.TopStart) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(20.dp),
                    color = Color.Thunderbird,
                    strokeWidth = 2.dp
                )
            }
        } else {
            Text(
                text = textContent.text,
                modifier = Modifier.padding(horizontal = 16.dp),
                style = TextStyle(
                    color = Color.Thunderbird,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = helveticaneue
                )
            )
        }
    }
}

/**
 * Error cells hand their error view model straight to the shared error view.
 */
@Composable
fun GolferListErrorCell(content: GolferListTabItem.ErrorCell) {
    GenericErrorView(errorViewModel = content.errorViewModel)
}

/**
 * Draws a tappable golfer card: photo, a text column, then optional trailing buttons and a
 * spinner. While isLoading is true, the texts and the photo shimmer, and the friendship button is
 * hidden.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GolferListGolferView(content: GolferListTabItem.Golfer) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The card is clickable even when tapAction is null; the tap then does nothing.
        Surface(
            modifier = Modifier
                .shadow(
                    elevation = 16.dp,
                    ambientColor = Color(0x14000000),
                    spotColor = Color(0x14000000)
                ),
            shape = RoundedCornerShape(16.dp),
            onClick = {
                content.tapAction?.invoke()
            }
        ) {
            Row(
                modifier = Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The photo comes first, with a 16dp gap before the texts.
                GolferImage(content)
                SpacerHorizontal(16.dp)
                // weight(1f) gives the text column all the width the photo and trailing buttons
                // leave over, so long names wrap or ellipsize instead of pushing the buttons off
                // the card.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 4.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = content.name,
                        modifier = Modifier.shimmerPlaceholder(loading = content.isLoading),
                        style = TextStyle(
                            color = Color.AlmostBlack,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = helveticaneue
                        )
                    )
                    content.location?.let {
                        Text(
                            text = it,
                            modifier = Modifier.shimmerPlaceholder(loading = content.isLoading),
                            style = TextStyle(
                                color = Color.LightGrey,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = helveticaneue
                            )
                        )
                    }
                    // The club name is kept to one line and ends with an ellipsis when it is too
                    // long.
                    content.clubName?.let {
                        Text(
                            text = it,
                            modifier = Modifier.shimmerPlaceholder(loading = content.isLoading),
                            style = TextStyle(
                                color = Color.AlmostBlack,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = helveticaneue
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Each icon is drawn 14dp high and tinted light grey, whatever its own
                        // colours.
                        content.icons.forEach { icon ->
                            Image(
                                painter = painterResource(resource = icon),
                                contentDescription = null,
                                modifier = Modifier.height(14.dp),
                                colorFilter = ColorFilter.tint(Color.LightGrey)
                            )
                        }
                    }
                }
                // The secondary buttons are circular 32dp image buttons, each drawing the image
                // from its own content.
                content.secondaryActionButtons?.let {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        it.forEach { buttonViewModel ->
                            VMDButton(viewModel = buttonViewModel, modifier = Modifier
                                .size(32.dp)
                                .clip(CircleShape)) { imageContent ->
                                Image(
                                    painter = painterResource(resource = imageContent.image),
                                    contentDescription = null
                                )
                            }
                        }
                    }
                }
                // The friendship button needs both a non-null actionButton and a finished load.
                // Until both hold, it takes no space.
                content.actionButton?.let {
                    if (!content.isLoading) {
                        GolferFriendshipButton(viewModel = it)
                    }
                }
                // This spinner depends only on showLoadingIndicator, not on isLoading, so it can
                // show next to the friendship button.
                if (content.showLoadingIndicator) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(30.dp),
                        color = Color.AlmostBlack,
                        strokeWidth = 2.dp
                    )
                }
            }
        }
    }
}

/**
 * Draws a 64dp rounded white tile. VMDImage fills it with photoUrl, cropped, and its lambda
 * supplies the placeholder image; the lambda's second parameter is not used.
 */
@Composable
private fun GolferImage(content: GolferListTabItem.Golfer) {
    Surface(
        modifier = Modifier
            .size(64.dp)
            .shadow(
                elevation = 16.dp,
                shape = RoundedCornerShape(16.dp),
                ambientColor = Color(0x14000000),
                spotColor = Color(0x14000000)
            )
            .shimmerPlaceholder(loading = content.isLoading),
        shape = RoundedCornerShape(16.dp),
        color = Color.White
    ) {
        Box(modifier = Modifier.size(64.dp), contentAlignment = Alignment.TopStart) {
            VMDImage(
                Modifier.fillMaxSize(),
                content.photoUrl,
                contentScale = ContentScale.Crop
            ) { placeholderImageResource, _ ->
                Image(
                    painter = painterResource(resource = placeholderImageResource),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .shimmerPlaceholder(loading = content.isLoading)
                )
            }
        }
    }
}

/**
 * Draws a bold, start-padded section heading that shimmers while its item is loading.
 */
@Composable
fun GolferListSectionTitleView(content: GolferListTabItem.SectionTitle) {
    Text(
        text = content.title,
        modifier = Modifier
            .padding(start = 16.dp)
            .shimmerPlaceholder(loading = content.isLoading),
        style = TextStyle(
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = helveticaneue
        )
    )
}

/**
 * Wraps the shared setting toggle with the list's 16dp horizontal inset.
 */
@Composable
fun GolferListShowSuggestionsHomeOption(content: GolferListTabItem.ShowSuggestionsHomeOption) {
    SettingToggleView(content = content.data, modifier = Modifier
        .padding(horizontal = 16.dp)
        .fillMaxWidth())
}

/**
 * Draws the tab buttons in a row, then a 2dp white track with a coloured underline under the
 * selected tab.
 */
@Composable
private fun Tabs(model: GolferListViewModel) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        model.tabs.forEach {
            GolferSearchTabButton(tabViewModel = it)
        }
    }
    Box(
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp)
                .background(color = Color.White)
        )

        // The tab width is the screen width divided by the tab count. This matches the buttons'
        // equal weights only because the row fills the full screen width.
        val tabWidth = (screenWidth().value / model.tabs.size).dp
        // The start offset is selectedTabIndex times the tab width, animated with a spring. For
        // example, on a 360dp screen with 3 tabs, each tab is 120dp, so index 2 moves the
        // underline to 240dp.
        val offset by animateDpAsState(
            targetValue = (model.selectedTabIndex * (tabWidth.value)).dp,
            animationSpec = spring()
        )

        Box(
            modifier = Modifier
                .padding(start = offset)
                .width(tabWidth)
                .height(2.dp)
                .background(color = Color.Thunderbird)
        )
    }
}

/**
 * This is a RowScope extension, so weight(1f) can split the row equally among all the tab buttons.
 */
@Composable
fun RowScope.GolferSearchTabButton(tabViewModel: GolferListTabViewModel) {
    val tabButton = tabViewModel.tabButton
    VMDButton(
        tabButton,
        modifier = Modifier
            .weight(1f)
            .height(58.dp)
    ) { textImagePairContent ->
        val iconTint = if (tabButton.isSelected) Color.AlmostBlack else Color.LightGrey
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(5.dp)
        ) {
            // The icon and label are dark when the tab is selected and light grey otherwise. The
            // one icon resource compared here keeps its own colours, because its colour filter is
            // null.
            Image(
                painter = painterResource(resource = textImagePairContent.image),
                contentDescription = null,
                modifier = Modifier.height(24.dp),
                contentScale = ContentScale.FillHeight,
                colorFilter = if (textImagePairContent.image == VMDGolfImageResource.SEARCH_GOLFER_TAB_GOLF_CANADA_ICON) null else ColorFilter.tint(
                    iconTint
                )
            )
            Text(
                text = textImagePairContent.text,
                style = TextStyle(
                    color = iconTint,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = helveticaneue
                )
            )
        }
    }
}

/**
 * Wraps GolfPreview around empty content, so nothing from this screen is drawn.
 */
@Composable
fun GolferListViewPreview() {
    GolfPreview {
    }
}
