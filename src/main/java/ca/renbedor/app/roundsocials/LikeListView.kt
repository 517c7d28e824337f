/*
 * Draws the like list screen: a fixed header with the close button and title sits above a
 * scrolling list of the golfers who liked. The view model state is observed so that changes
 * recompose the screen, and the status bar is set once on entry. A tap on a row runs that golfer's
 * tap action, while list items of any type other than Golfer draw nothing.
 */
package ca.renbedor.app.roundsocials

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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.components.VMDLazyColumn
import ca.renbedor.app.common.compose.helveticaneue
import ca.renbedor.app.common.compose.WhiteSmoke
import ca.renbedor.app.createpost.CreatePostViewComposableSingletons
import ca.renbedor.app.golfers.golferImageContent
import ca.renbedor.app.vmd.golferlist.GolferListTabItem
import ca.renbedor.app.vmd.likelist.LikeListViewModel
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

@Composable
fun LikeListView(
    likeListViewModel: LikeListViewModel,
) {
    // Read as Compose state, so the composable recomposes when the view model publishes new items,
    // title or button state.
    val viewModelState by likeListViewModel.observeAsState()
    val systemUiController = rememberSystemUiController()

    // Keyed on Unit, the effect runs once when the screen enters composition, not on every
    // recomposition; dark icons keep the status bar content visible on the light WhiteSmoke
    // colour.
    LaunchedEffect(Unit) {
        systemUiController.setStatusBarColor(
            color = Color.WhiteSmoke,
            darkIcons = true
        )
    }
    Column(modifier = Modifier.fillMaxSize()) {
        Header(viewModel = viewModelState)
        // Only Golfer items get a row, and other GolferListTabItem kinds are skipped here; the
        // 16dp content padding and spacing keep rows apart and away from the header edge.
        VMDLazyColumn(
            data = viewModelState.items,
            contentPadding = PaddingValues(top = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            itemContent = { item -> if (item is GolferListTabItem.Golfer) LikeRow(item) }
        )
    }
}

// The liker's picture (its initial in its place), then the name; a tap opens the golfer's profile.
@Composable
private fun LikeRow(golfer: GolferListTabItem.Golfer) {
    // clickable comes before padding, so the tap target spans the full width including the 16dp
    // side insets; with no tap action the row is neither clickable nor shows a ripple.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = golfer.tapAction != null) { golfer.tapAction?.invoke() }
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The photo is cropped to fill a 48dp circle.
        VMDImage(golfer.photoUrl, Modifier.size(48.dp).clip(CircleShape), contentScale = ContentScale.Crop, placeholder = golferImageContent(golfer))
        Text(
            text = golfer.name,
            modifier = Modifier.padding(start = 16.dp),
            style = TextStyle(color = Color.AlmostBlack, fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = helveticaneue)
        )
    }
}

@Composable
private fun Header(viewModel: LikeListViewModel) {
    // The 6dp elevation plus zIndex 3 draw the header after the list, its sibling in the Column,
    // so the header's shadow falls over the top of the list instead of being covered by it.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .zIndex(3f),
        elevation = 6.dp,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(66.dp)
                .background(color = Color.WhiteSmoke)
                .padding(horizontal = 16.dp)
        ) {
            // The close image is centred in the button, as in the create-post header; the 38dp
            // circular clip bounds its touch ripple.
            VMDButton(
                viewModel = viewModel.closeButton,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(38.dp)
                    .clip(CircleShape),
                content = CreatePostViewComposableSingletons.lambda3
            )
            // Aligned to the centre of the whole 66dp bar, so the title is centred on the screen
            // width regardless of the close button at the start.
            VMDText(
                viewModel = viewModel.title,
                modifier = Modifier.align(Alignment.Center),
                style = TextStyle(
                    color = Color.AlmostBlack,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = helveticaneue
                )
            )
        }
    }
}
