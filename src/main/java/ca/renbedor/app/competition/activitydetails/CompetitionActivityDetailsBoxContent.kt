/*
 * Lays out the activity details screen as a stack inside one full-size Box, where later children
 * and higher zIndex values draw on top. The header and the content both receive the shared scroll
 * state and header height, so the content scrolls over the header and the top bar reacts to the
 * same offset. The close and action buttons sit above everything at zIndex 2. The second
 * composable supplies the title shown inside that top bar.
 */
package ca.renbedor.app.competition.activitydetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.detailPageHeaderHeight
import ca.renbedor.app.vmd.competition.activitydetails.CompetitionActivityDetailsViewModel
import com.dralanor.compose.utils.statusBarPadding
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

/**
 * The header, the details scrolling over it, the top bar fading in once the header scrolled away,
 * the close button above them and, when the activity has one, the action button along the bottom.
 */
@Composable
fun CompetitionActivityDetailsBoxContent(
    scrollState: ScrollState,
    viewModel: State<CompetitionActivityDetailsViewModel>
) {
    // Read once and used both in the top bar's padding and as its own argument, so the two values
    // stay in step.
    val statusBarHeight = statusBarPadding()
    Box(Modifier.fillMaxSize()) {
        // Placed first so it draws beneath the content; both get the same scroll state and header
        // height, which lets the content slide over the header.
        CompetitionActivityDetailsHeaderView(viewModel.value, scrollState, detailPageHeaderHeight)
        CompetitionActivityDetailsContentView(viewModel.value, scrollState, detailPageHeaderHeight)
        // zIndex 1 keeps the top bar above the header and content but below the two buttons at
        // zIndex 2.
        Box(Modifier.zIndex(1f)) {
            // topPadding is the 72dp bar height plus the status bar height, so a 24dp status bar
            // gives 96dp.
            CompetitionActivityDetailsTopBarView(
                viewModel = viewModel.value,
                scrollState = scrollState,
                topPadding = 72.dp + statusBarHeight,
                statusBarHeight = statusBarHeight
            )
        }
        // Anchored top-end below the status bar inset: a 42dp circle of black at 40% alpha that
        // holds the button's image, 16dp from the top and right.
        VMDButton(
            viewModel = viewModel.value.closeButton,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .statusBarsPadding()
                .padding(top = 16.dp, end = 16.dp)
                .size(42.dp)
                .clip(CircleShape)
                .background(Color.Black.copy(alpha = 0.4f))
                .zIndex(2f)
        ) { content ->
            LocalImage(content.image)
        }
        // Composed only when the view model supplies an action button. It is a full-width 56dp
        // pill at the bottom whose 28dp corner radius is half its height.
        viewModel.value.actionButton?.let { actionButton ->
            VMDButton(
                viewModel = actionButton,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(16.dp)
                    .height(56.dp)
                    .clip(RoundedCornerShape(28.dp))
                    .background(GolfTheme.colors.accent)
                    .zIndex(2f)
            ) { content ->
                CompetitionButtonText(content)
            }
        }
    }
}

/**
 * The activity's title, centred in the top bar below the status bar and clear of the close button.
 */
@Composable
fun CompetitionActivityDetailsTopBarContent(viewModel: CompetitionActivityDetailsViewModel) {
    // Top padding clears the status bar. 58dp on each side keeps the centred title out from under
    // the 42dp close button placed 16dp from the edge, since 42 + 16 = 58.
    Box(
        Modifier
            .fillMaxWidth()
            .padding(top = statusBarPadding(), start = 58.dp, end = 58.dp)
            .height(72.dp),
        contentAlignment = Alignment.Center
    ) {
        // Limited to one line, so a long title is cut off rather than making the 72dp bar taller.
        VMDText(
            viewModel = viewModel.title,
            color = Color.AlmostBlack,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = GolfTheme.typography.header5
        )
    }
}
