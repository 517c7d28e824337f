/*
 * Renders a competition scorecard from a ScorecardViewModel with Jetpack Compose. The entry
 * composable observes the view model and shows a spinner, an error view or the data layout,
 * depending on the kind of content. The data layout takes one of two paths, set by isForSharing.
 * One is an interactive screen with a toolbar, a scrolling course header, the player list and the
 * legend. The other is a square card over a course image with white text, for sharing. PlayerList
 * and LegendView serve both paths and change their padding and colours from the same flag, while
 * the floating action buttons are placed over the enclosing Box in both.
 */
package ca.renbedor.app.scorecard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.DarkerWhite
import ca.renbedor.app.common.compose.helveticaneue
import ca.renbedor.app.common.compose.LightGrey
import ca.renbedor.app.common.compose.primaryButtonHeight
import ca.renbedor.app.common.compose.Thunderbird
import ca.renbedor.app.common.compose.toolbarHeight
import ca.renbedor.app.common.compose.Tuatara
import ca.renbedor.app.common.compose.components.GenericErrorView
import ca.renbedor.app.common.compose.components.SponsorView
import ca.renbedor.app.common.compose.components.StatusBar
import ca.renbedor.app.common.compose.components.VMDRow
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.vmd.components.VMDTextImagePairContentIdentifiable
import ca.renbedor.app.vmd.scorecard.ScorecardContent
import ca.renbedor.app.vmd.scorecard.ScorecardViewModel
import ca.renbedor.app.vmd.scorecard.subviewmodels.ScorecardHeaderViewModel

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

@Composable
fun CompetitionScorecardView(scorecardViewModel: ScorecardViewModel) {
    // observeAsState yields the view model itself, which is why state is later passed to Content
    // as the model; reading its properties inside composition ties recomposition to their changes.
    val state by scorecardViewModel.observeAsState()
    // Copying content into a local val is what lets the when branches below smart-cast it to
    // Loading, Error or Data.
    val content = state.content
    // The receiver of this Box is handed to Content as a BoxScope so the floating buttons can
    // align to its bottom edge; the navigation bar padding keeps them above the system bar.
    Box(modifier = Modifier.navigationBarsPadding()) {
        when (content) {
            is ScorecardContent.Loading -> CircularProgressIndicator()
            is ScorecardContent.Error -> GenericErrorView(errorViewModel = content.error)
            is ScorecardContent.Data -> Content(this, state, content)
        }
    }
}

/**
 * Lays the header and body out in a Column, then emits the floating buttons after that Column in
 * the same Box, so they are drawn on top of it. The scope parameter is needed because
 * BoxScope.align is only reachable through the enclosing Box's receiver.
 */
@Composable
private fun Content(scope: BoxScope, model: ScorecardViewModel, data: ScorecardContent.Data) {
    Column {
        HeaderView(model)
        if (!model.isForSharing) {
            // The bottom padding comes after verticalScroll, so it pads the scrolled content
            // itself and lets the last rows scroll up past the floating buttons instead of staying
            // hidden under them.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .width(IntrinsicSize.Max)
                    .fillMaxHeight()
                    .background(Color.DarkerWhite)
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 96.dp)
            ) {
                CourseHeaderView(data.header)
                PlayerList(model, data)
                // The legend gets extra bottom space only when a show-full button exists, which is
                // tested here by whether its model is non-null.
                LegendView(data.showFullButton != null, data.captions, false)
            }
        }
        else {
            ShareableScorecardView(model, data)
        }
    }
    FloatingButtonsContainerView(scope, data.shareWithFriendsButton, data.showFullButton)
}

/**
 * Builds the square shareable card: aspectRatio(1.0f) makes the Box as tall as it is wide, and the
 * placeholder course image is cropped to fill it. The inner Column uses IntrinsicSize.Max, so the
 * header, players and legend all share the width of the widest child.
 */
@Composable
private fun ShareableScorecardView(model: ScorecardViewModel, data: ScorecardContent.Data) {
    // Observes the same view model again so this subtree recomposes on its changes by itself.
    val shareableScorecardModel by model.observeAsState()

    Box(modifier = Modifier
        .height(IntrinsicSize.Max)
        .aspectRatio(1.0f)
        .paint(
            painter = VMDGolfImageResource.COURSE_IMAGE_PLACEHOLDER_2.painterResource(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        ),
        contentAlignment = Alignment.Center,
    ) {
        Column(modifier = Modifier.width(IntrinsicSize.Max)) {
            // The flag is passed through from the model, not as a constant true, so the sponsor
            // logo fallback follows the model's current value.
            ShareableCourseHeaderView(data.header, shareableScorecardModel.isForSharing)
            PlayerList(shareableScorecardModel, data)
            LegendView(data.showFullButton != null, data.captions, true)
        }
    }
}

/**
 * Draws nothing when the header model is null. Otherwise the date and the name sit left-aligned in
 * white over the image and the sponsor sits at the far right. The name is capped at 350dp wide, so
 * a long course name wraps instead of pushing the sponsor out of the row.
 */
@Composable
private fun ShareableCourseHeaderView(model: ScorecardHeaderViewModel?, isForSharing: Boolean) {
    model?.apply {
        Row(
            modifier = Modifier
                .padding(top = 32.dp, bottom = 24.dp)
                .padding(horizontal = 32.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                VMDText(
                    viewModel = dateTime,
                    modifier = Modifier.align(Alignment.Start),
                    color = Color.White,
                    textAlign = TextAlign.Start,
                    style = GolfTheme.typography.subtitle3
                )
                VMDText(
                    viewModel = name,
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .align(Alignment.Start)
                        .widthIn(max = 350.dp),
                    color = Color.White,
                    textAlign = TextAlign.Start,
                    style = GolfTheme.typography.statsTitle
                )
            }

            // The weighted spacer takes all the row width left over, which pins SponsorView to the
            // end of the row.
            Spacer(Modifier.weight(1f))

            SponsorView(
                modifier = Modifier.padding(top = 16.dp),
                textModel = sponsorLabel,
                imageModel = sponsorImage,
                showLogoFallback = isForSharing
            )
        }
    }
}

/**
 * Observes the players list model and draws one scoring view per element, in list order, passing
 * on the landscape and sharing flags. In sharing mode the column gets 32dp side padding and a 24dp
 * gap between players; otherwise it gets 16dp top padding and a 16dp gap.
 */
@Composable
private fun PlayerList(model: ScorecardViewModel, data: ScorecardContent.Data) {

    val players by data.players.observeAsState()

    // run returns whichever padded modifier the if chooses, so only one of the two paddings is
    // ever applied.
    Column(modifier = Modifier.run {
        if (model.isForSharing) {
            this.padding(horizontal = 32.dp)
        } else {
            this.padding(top = 16.dp)
        }
    }, verticalArrangement = Arrangement.spacedBy(if (model.isForSharing) 24.dp else 16.dp)) {
        (players).elements.forEach { player ->
            CompetitionScorecardPlayerScoringView(player, model.isLandscape, model.isForSharing)
        }
    }
}

/**
 * Emits nothing in sharing mode, so the shareable card has no toolbar. The zIndex of 10 makes this
 * Column draw above its sibling scrolling body, keeping the toolbar's 8dp elevation shadow visible
 * over the content below it.
 */
@Composable
private fun HeaderView(viewModel: ScorecardViewModel) {
    if(!viewModel.isForSharing) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .zIndex(10f)) {
            StatusBar(Color.DarkerWhite)
            Surface(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(toolbarHeight)
                    .background(Color.DarkerWhite),
                color = Color.DarkerWhite,
                contentColor = Color.DarkerWhite,
                elevation = 8.dp,
            ) {
                // Inside with(viewModel), closeButton, title and sharedButton resolve against the
                // scorecard view model.
                with (viewModel) {
                    Box(Modifier.height(toolbarHeight)) {
                        VMDButton(
                            viewModel = closeButton,
                            modifier = Modifier
                                .padding(start = 16.dp)
                                .align(Alignment.CenterStart)
                                .clip(CircleShape),
                            content = { closeContent ->
                                LocalImage(image = closeContent.image)
                            }
                        )

                        VMDText(
                            viewModel = title,
                            modifier = Modifier.align(Alignment.Center),
                            color = Color.Tuatara,
                            textAlign = TextAlign.Center,
                            style = GolfTheme.typography.header4
                        )

                        // The share button is only laid out when the model supplies one; when it
                        // is absent, the title and close button stay where they are.
                        sharedButton?.let { shareButton ->
                            VMDButton(
                                viewModel = shareButton,
                                modifier = Modifier
                                    .padding(end = 10.dp)
                                    .size(38.dp)
                                    .clip(CircleShape)
                                    .align(Alignment.CenterEnd),
                                content = { shareContent ->
                                    LocalImage(image = shareContent.image)
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws nothing when the header model is null. The first padding lies outside the white rounded
 * background, so it makes a 16dp margin on three sides. The bottom 16dp padding comes after the
 * background, so it falls inside the card. The sponsor is shown below the card with no logo
 * fallback.
 */
@Composable
private fun CourseHeaderView(model: ScorecardHeaderViewModel?) {
    model?.apply {
        Column {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .background(Color.White, RoundedCornerShape(8.dp))
                    .padding(bottom = 16.dp)
            ) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .background(Color.White)
                        .padding(top = 16.dp)
                ) {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        VMDText(
                            viewModel = name,
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            color = Color.AlmostBlack,
                            textAlign = TextAlign.Center,
                            style = GolfTheme.typography.header5
                        )
                        VMDText(
                            viewModel = dateTime,
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .align(Alignment.CenterHorizontally),
                            color = Color.LightGrey,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = helveticaneue,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }

            SponsorView(
                modifier = Modifier.padding(top = 16.dp),
                textModel = sponsorLabel,
                imageModel = sponsorImage,
                showLogoFallback = false
            )
        }
    }
}

/**
 * with(scope) is needed because align(Alignment.BottomCenter) is only defined inside BoxScope. The
 * share button is stacked above the show-full button, and a null model leaves its slot empty.
 */
@Composable
private fun FloatingButtonsContainerView(
    scope: BoxScope,
    shareWithFriendsModel: VMDButtonViewModel<VMDTextImagePairContent>?,
    showFullButtonModel: VMDButtonViewModel<VMDTextImagePairContent>?
) {
    Column(
        modifier = with(scope) { Modifier.align(Alignment.BottomCenter) }
    ) {
        FullWidthActionButtonView(shareWithFriendsModel, Color.AlmostBlack)
        FullWidthActionButtonView(showFullButtonModel, Color.Thunderbird)
    }
}

/**
 * A null model draws nothing. The clip comes before the background, so the fill takes the 16dp
 * rounded shape. The label is on the left and the icon is on the right, in a white rounded box,
 * tinted with the button's own colour so the icon matches the button.
 */
@Composable
private fun FullWidthActionButtonView(model: VMDButtonViewModel<VMDTextImagePairContent>?, buttonColor: Color) {
    model?.apply {
        VMDButton(
            viewModel = this,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(buttonColor)
        ) { content ->
            Row(modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = content.text,
                    color = Color.White,
                    style = GolfTheme.typography.primaryButtonText
                )
                // Pushes the icon box to the end of the row, however long the label is.
                Spacer(modifier = Modifier.weight(1f))
                Box(
                    modifier = Modifier
                        .background(Color.White, RoundedCornerShape(15.dp))
                        .padding(12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = content.image.painterResource(),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(buttonColor)
                    )
                }
            }
        }
    }
}

/**
 * Sets the legend's bottom padding. When a show-full button exists, the padding is 16dp plus
 * primaryButtonHeight, so the legend can clear the floating button; this case wins even in sharing
 * mode. Otherwise the padding is 32dp on the shareable card and 16dp on the screen.
 */
@Composable
private fun LegendView(showFullButtonVisible: Boolean, model: VMDListViewModel<VMDTextImagePairContentIdentifiable>, isForSharing: Boolean) {
    val bottomPadding = if (showFullButtonVisible) {
        16.dp + primaryButtonHeight
    } else {
        if(isForSharing) {
            32.dp
        } else {
            16.dp
        }
    }
    VMDRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = bottomPadding
            ),
        viewModel = model,
        arrangement = Arrangement.SpaceAround,
    ) { item ->
        Row(
            verticalAlignment = Alignment.Top
        ) {
            // In sharing mode the icons are tinted white so they read over the course image; a
            // null filter keeps their own colours on the light screen background.
            LocalImage(
                image = item.image,
                modifier = Modifier.padding(end = 4.dp),
                colorFilter = if (isForSharing) ColorFilter.tint(Color.White) else null,

            )
            // The caption colour follows the same rule: white on the shareable card, light grey on
            // the screen.
            Text(
                modifier = Modifier.padding(end = 4.dp),
                text = item.text,
                color = if (isForSharing) Color.White else Color.LightGrey,
                style = GolfTheme.typography.body2
            )
        }
    }
}
