/*
 * Draws a square, shareable card that sums up a golf round from the data the view model currently
 * holds. SharePostScoreView observes the view model and paints a cropped course image behind
 * everything. Only when sharePostScoreData is non-null does it stack a date and course header,
 * then a white card holding the player row and the score block. The three private composables take
 * the same SharePostScoreViewData and read separate fields of its scoreData and playerData. They
 * keep no state of their own, and their order on screen is set by the calls in SharePostScoreView.
 */
package ca.renbedor.app.score

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.LightGrey
import ca.renbedor.app.common.compose.LilyGrey
import ca.renbedor.app.common.compose.Thunderbird
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.score.sharescore.SharePostScoreViewData
import ca.renbedor.app.vmd.score.SharePostScoreViewModel

import com.dralanor.compose.utils.SpacerHorizontal
import com.dralanor.compose.utils.SpacerVertical
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.RemoteImage

@Composable
fun SharePostScoreView(sharePostScoreViewModel: SharePostScoreViewModel) {
    // Reading state.value below is what ties this content to the view model's observed state.
    val state = sharePostScoreViewModel.observeAsState()

    // Intrinsic max width and height size the box to its content, and aspectRatio(1F) then makes
    // it square; the placeholder image is cropped to fill that square, and its content is
    // centered.
    Box(
        modifier = Modifier
            .width(IntrinsicSize.Max)
            .height(IntrinsicSize.Max)
            .aspectRatio(1F)
            .paint(
                painterResource(VMDGolfImageResource.COURSE_IMAGE_PLACEHOLDER_2),
                contentScale = ContentScale.Crop
            ),
        contentAlignment = Alignment.Center
    ) {
        // The fixed 560dp width minus 48dp of padding on each side leaves 464dp for the header and
        // card; the 125dp top and bottom padding keeps them off the image edges.
        Column(
            modifier = Modifier
                .width(560.dp)
                .padding(horizontal = 48.dp, vertical = 125.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When sharePostScoreData is null, nothing is drawn in this column, so only the
            // background image shows.
            state.value.sharePostScoreData?.let { data ->
                CardHeaderView(data = data)
                SpacerVertical(24.dp)
                // The white rounded background is applied before the 20dp padding, so the white
                // extends under that inset around the player row and score block.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(16.dp))
                        .padding(20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    PlayerHeaderView(data = data)
                    SpacerVertical(16.dp)
                    ScoreView(data = data)
                }
            }
        }
    }
}

@Composable
private fun CardHeaderView(data: SharePostScoreViewData) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both header lines are white so they read over the background image.
        Text(
            text = data.scoreData.date,
            color = Color.White,
            style = GolfTheme.typography.subtitle3
        )
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = data.scoreData.courseName,
            color = Color.White,
            style = GolfTheme.typography.statsTitle
        )
    }
}

@Composable
private fun PlayerHeaderView(data: SharePostScoreViewData) {
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The let body ends in RemoteImage, which returns Unit, so the run fallback below runs
        // only when imageUrl is null. The image is clipped to a 56dp circle, and the two-argument
        // lambda ignores its arguments.
        data.playerData.imageUrl?.let { imageUrl ->
            RemoteImage(
                Modifier
                    .size(56.dp)
                    .clip(CircleShape),
                imageUrl,
                null,
                { _, _ -> },
                contentScale = ContentScale.Crop
            )
        } ?: run {
            // Fallback avatar: player's initials inside a bordered circle
            Box(
                modifier = Modifier
                    .background(Color.Black, CircleShape)
                    .size(56.dp)
                    .padding(1.dp)
                    .background(Color.White, CircleShape),
                contentAlignment = Alignment.TopStart
            ) {
                // The Box draws a black circle, then 1dp of padding, then a white circle, which
                // leaves a 1dp black ring around a 54dp white disk; Alignment.Center on this Text
                // overrides the Box's TopStart.
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = data.playerData.initials,
                    color = Color.AlmostBlack,
                    style = GolfTheme.typography.header5
                )
            }
        }
        // The 10dp gap follows either avatar branch, since both are 56dp wide.
        SpacerHorizontal(10.dp)
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = data.playerData.name,
                color = Color.AlmostBlack,
                style = GolfTheme.typography.header3
            )
            // The tee stats sit 4dp under the player name in lighter grey as a secondary line.
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = data.scoreData.teeStats,
                color = Color.LightGrey,
                style = GolfTheme.typography.subtitle
            )
        }
        // The weighted spacer takes up the row's leftover width, which pushes the logo to the far
        // end.
        Spacer(modifier = Modifier.weight(1f))
        // The logo is fixed at 56dp wide, and ContentScale.Fit keeps its proportions inside that
        // width.
        LocalImage(
            VMDGolfImageResource.GOLF_CANADA_LOGO,
            modifier = Modifier.width(56.dp),
            contentScale = ContentScale.Fit
        )
    }
}

@Composable
private fun ScoreView(data: SharePostScoreViewData) {
    // The grey block's background is drawn before its 24dp padding, so the rounded fill surrounds
    // the text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.LilyGrey, RoundedCornerShape(8.dp))
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The score is the largest text on the card and is shown exactly as the data supplies it.
        Text(
            text = data.scoreData.score,
            color = Color.Thunderbird,
            style = GolfTheme.typography.largeHeader
        )
        SpacerVertical(8.dp)
        // The 32dp-wide, 1dp-high rule, with 8dp of space on each side, separates the score from
        // the round details.
        Divider(
            modifier = Modifier
                .height(1.dp)
                .width(32.dp),
            color = Color.AlmostBlack
        )
        SpacerVertical(8.dp)
        // The number of holes and the tee info are shown as given strings; no formatting happens
        // here.
        Text(
            text = data.scoreData.numberHoles,
            color = Color.AlmostBlack,
            style = GolfTheme.typography.subtitle3
        )
        Text(
            modifier = Modifier.padding(top = 4.dp),
            text = data.scoreData.teeInfo,
            color = Color.AlmostBlack,
            style = GolfTheme.typography.subtitle3
        )
    }
}
