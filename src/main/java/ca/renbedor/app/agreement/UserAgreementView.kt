/*
 * Renders a two-page onboarding screen that moves between an agreement page and a
 * profile-visibility page without navigation: the layers are laid out together, and each one
 * animates its alpha, offset or height from the single currentPage value read from
 * UserAgreementViewModel. UserAgreementView stacks the profile-visibility background, the
 * agreement content and a bottom panel in one Box. Each child composable works out its own
 * animated target from currentPage with animateDpAsState or animateFloatAsState. So when the view
 * model changes the page, every transition starts at once, and per-element delays set the order in
 * which things move. The bottom panel holds both pages' controls and drops whichever set has fully
 * faded out.
 */
package ca.renbedor.app.agreement

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.helveticaneue
import ca.renbedor.app.common.compose.Thunderbird
import ca.renbedor.app.common.compose.components.LoadingButtonPrimaryTrailingIconFillMaxWidth
import ca.renbedor.app.profile.edit.ProfileVisibilitySectionContent
import ca.renbedor.app.vmd.agreement.AcceptAgreementViewModel
import ca.renbedor.app.vmd.agreement.ChooseProfileVisibilityViewModel
import ca.renbedor.app.vmd.agreement.UserAgreementPage
import ca.renbedor.app.vmd.agreement.UserAgreementViewModel
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dralanor.compose.utils.RoundedCornerShapeTop
import com.dralanor.compose.utils.SpacerFill
import com.dralanor.compose.utils.SpacerVertical
import com.dralanor.compose.utils.screenWidth
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

/**
 * Duration in milliseconds for slides and the panel height change; with its 300 ms delay the
 * profile header finishes 1100 ms after a page switch.
 */
private const val durationLong = 800

/**
 * Duration in milliseconds for fades, so a fade without delay ends before the 800 ms slides do.
 */
private const val durationMedium = 500

/**
 * Reads the view model through observeAsState, so a new currentPage recomposes the stack and every
 * child starts animating toward its new target.
 */
@Composable
fun UserAgreementView(userAgreementViewModel: UserAgreementViewModel) {
    val state by userAgreementViewModel.observeAsState()

    val controller = rememberSystemUiController()
    // The Unit key runs this only on first composition and not on recomposition; content then
    // draws under a transparent bar, which is why the headers apply statusBarsPadding themselves.
    LaunchedEffect(Unit, block = {
        controller.setStatusBarColor(Color.Transparent, darkIcons = true)
    })

    // The navigation bar inset is applied here for all children, including the bottom panel, while
    // the status bar inset is left to each child.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // Order matters: Box draws later children on top, so the agreement layer sits over the
        // profile-visibility image and the bottom panel covers both.
        ProfileVisibilityView(state.chooseProfileVisibilityViewModel, state.currentPage)
        AcceptAgreementView(state.acceptAgreementViewModel, state.currentPage)
        BottomPanelView(state, state.currentPage)
    }
}

@Composable
private fun BoxScope.BottomPanelView(viewModel: UserAgreementViewModel, currentPage: UserAgreementPage) {
    // The target height is scaled by fontScale so larger text still fits; at fontScale 1.5 the
    // panel animates to 234dp on the agreement page and 480dp on the profile page.
    val height by animateDpAsState(
        when (currentPage) {
            UserAgreementPage.AGREEMENT -> 156.dp * LocalDensity.current.fontScale
            UserAgreementPage.PROFILE_VISIBILITY -> 320.dp * LocalDensity.current.fontScale
        },
        animationSpec = tween(durationLong)
    )
    // Both sections are placed in the same Surface and overlap, each hiding itself by its own
    // alpha, while the Surface's height animates on its own schedule.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .align(Alignment.BottomCenter),
        shape = RoundedCornerShapeTop(15.dp),
        color = Color.White
    ) {
        AcceptAgreementBottomSection(viewModel.acceptAgreementViewModel, currentPage)
        ProfileVisibilityBottomSection(viewModel.chooseProfileVisibilityViewModel, currentPage)
    }
}

@Composable
private fun ProfileVisibilityBottomSection(model: ChooseProfileVisibilityViewModel, currentPage: UserAgreementPage) {
    // The fade starts 300 ms after a page switch and lasts 500 ms, so on entering the profile page
    // it overlaps the agreement section's fade-out between 300 and 500 ms.
    val alpha by animateFloatAsState(
        when (currentPage) {
            UserAgreementPage.AGREEMENT -> 0.0f
            UserAgreementPage.PROFILE_VISIBILITY -> 1.0f
        },
        animationSpec = tween(durationMillis = durationMedium, delayMillis = 300)
    )
    // Skips composing the section while it is fully transparent, so its controls (including the
    // done button) never take input on the agreement page. The agreement bottom section uses the
    // same check, so its buttons leave the tree once fully transparent.
    if (alpha != 0.0f) {
        Column(
            modifier = Modifier
                .alpha(alpha)
                .fillMaxWidth()
                .padding(top = 10.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ProfileVisibilitySectionContent(
                model.profileVisibilityOptions,
                false
            )
            SpacerFill()
            LoadingButtonPrimaryTrailingIconFillMaxWidth(
                viewModel = model.doneButton,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
            )
        }
    }
}

@Composable
private fun ProfileVisibilityView(model: ChooseProfileVisibilityViewModel, currentPage: UserAgreementPage) {
    // Shadows the parameter with the observed value so the image and header recompose when this
    // child view model changes.
    val model by model.observeAsState()
    // The background image fades in over 500 ms with no delay, before the header text has started
    // to slide.
    val alpha by animateFloatAsState(
        when (currentPage) {
            UserAgreementPage.AGREEMENT -> 0.0f
            UserAgreementPage.PROFILE_VISIBILITY -> 1.0f
        },
        animationSpec = tween(durationMedium)
    )
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = model.image.painterResource(),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .alpha(alpha),
            contentScale = ContentScale.FillWidth
        )
        // The header is drawn in the same Box after the image, so its white text sits over the
        // image.
        ProfileVisibilityHeader(model, currentPage)
    }
}

@Composable
private fun ProfileVisibilityHeader(model: ChooseProfileVisibilityViewModel, currentPage: UserAgreementPage) {
    // Title and subtitle wait one screen width past the left edge. The agreement header leaves
    // from 0 to 800 ms, and this one enters from 300 to 1100 ms, so the two slides overlap but are
    // staggered.
    val offset by animateDpAsState(
        when (currentPage) {
            UserAgreementPage.AGREEMENT -> -screenWidth()
            UserAgreementPage.PROFILE_VISIBILITY -> 0.dp
        },
        animationSpec = tween(
            durationMillis = durationLong,
            delayMillis = 300
        )
    )
    // statusBarsPadding keeps the text below the transparent status bar set in UserAgreementView.
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .padding(start = 24.dp, top = 20.dp, end = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        VMDText(
            viewModel = model.title,
            modifier = Modifier
                .offset(x = offset),
            style = TextStyle(
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = helveticaneue
            )
        )
        SpacerVertical(2.dp)
        VMDText(
            viewModel = model.subtitle,
            modifier = Modifier
                .offset(x = offset),
            style = TextStyle(
                color = Color.White,
                fontSize = 40.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = helveticaneue
            )
        )
    }
}

@Composable
private fun AcceptAgreementView(model: AcceptAgreementViewModel, currentPage: UserAgreementPage) {
    // Shadows the parameter with the observed value so header and image read the latest title,
    // bullets and images.
    val model by model.observeAsState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .padding(top = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AcceptAgreementHeader(model, currentPage)
        SpacerVertical(24.dp)
        AcceptAgreementImageSection(model, currentPage)
    }
}

@Composable
private fun AcceptAgreementHeader(model: AcceptAgreementViewModel, currentPage: UserAgreementPage) {
    // With no delay, the header starts moving left as soon as the page changes, while the profile
    // header coming in from the same left side waits 300 ms.
    val offset by animateDpAsState(
        when (currentPage) {
            UserAgreementPage.AGREEMENT -> 0.dp
            UserAgreementPage.PROFILE_VISIBILITY -> -screenWidth()
        },
        animationSpec = tween(
            durationMillis = durationLong,
            delayMillis = 0
        )
    )
    Column(
        modifier = Modifier
            .padding(start = 24.dp, end = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        VMDText(
            viewModel = model.title,
            modifier = Modifier
                .offset(x = offset),
            style = TextStyle(
                color = Color.Thunderbird,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = helveticaneue
            )
        )
        SpacerVertical(2.dp)
        VMDText(
            viewModel = model.subtitle,
            modifier = Modifier
                .offset(x = offset),
            style = TextStyle(
                color = Color.AlmostBlack,
                fontSize = 40.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = helveticaneue
            )
        )
        SpacerVertical(16.dp)
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Each bullet gets the header's animated offset, so the whole list slides with the
            // title and subtitle.
            model.bulletPoints.forEach { BulletPoint(it, offset) }
        }
    }
}

@Composable
private fun AcceptAgreementImageSection(model: AcceptAgreementViewModel, currentPage: UserAgreementPage) {
    // Every layer of the image section fades out together over 500 ms; the three icons instead
    // slide off.
    val alpha by animateFloatAsState(
        when (currentPage) {
            UserAgreementPage.AGREEMENT -> 1.0f
            UserAgreementPage.PROFILE_VISIBILITY -> 0.0f
        },
        animationSpec = tween(durationMedium)
    )
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            painter = model.image.painterResource(),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .alpha(alpha),
            contentScale = ContentScale.FillWidth
        )

        // An 80dp white-to-transparent gradient over the top edge of the image blends it into the
        // white background under the header; it fades with the image.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .height(80.dp)
                .alpha(alpha)
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            Color.White,
                            Color.White.copy(alpha = 0.3f),
                            Color.Transparent
                        )
                    )
                ),
        )

        // The overlay width is the screen width minus 48dp, so a 360dp screen gives 312dp,
        // centered with 24dp on each side to match the header's side padding.
        val screenWidth = screenWidth()
        val horizontalPadding = 48.dp
        Image(
            painter = model.imageOverlay.painterResource(),
            contentDescription = null,
            modifier = Modifier
                .width(screenWidth - horizontalPadding)
                .align(Alignment.Center)
                .alpha(alpha),
            contentScale = ContentScale.FillWidth
        )
        // The like icon moves 200dp left while the comment and media icons move a full screen
        // width right, so the icons scatter outward as the page changes.
        val offsetLike by animateDpAsState(
            when (currentPage) {
                UserAgreementPage.AGREEMENT -> 0.dp
                UserAgreementPage.PROFILE_VISIBILITY -> -200.dp
            },
            animationSpec = tween(
                durationMillis = durationLong,
                delayMillis = 0
            )
        )
        // The offset is applied before the padding, so the padded icon moves as one unit.
        Image(
            painter = model.likeIcon.painterResource(),
            contentDescription = null,
            modifier = Modifier
                .offset(x = offsetLike)
                .align(Alignment.TopStart)
                .padding(start = 24.dp, top = 180.dp)
        )

        val offsetComment by animateDpAsState(
            when (currentPage) {
                UserAgreementPage.AGREEMENT -> 0.dp
                UserAgreementPage.PROFILE_VISIBILITY -> screenWidth()
            },
            animationSpec = tween(
                durationMillis = durationLong,
                delayMillis = 0
            )
        )

        Image(
            painter = model.commentIcon.painterResource(),
            contentDescription = null,
            modifier = Modifier
                .offset(x = offsetComment)
                .align(Alignment.TopEnd)
                .padding(top = 120.dp, end = 48.dp)
        )

        // Written as if/else, so any page other than AGREEMENT sends the media icon off to the
        // right.
        val offsetMedia by animateDpAsState(
            if (currentPage == UserAgreementPage.AGREEMENT) {
                0.dp
            } else {
                screenWidth()
            },
            animationSpec = tween(
                durationMillis = durationLong,
                delayMillis = 0
            )
        )

        Image(
            painter = model.mediaIcon.painterResource(),
            contentDescription = null,
            modifier = Modifier
                .offset(x = offsetMedia)
                .align(Alignment.BottomEnd)
                .padding(end = 80.dp, bottom = 80.dp)
        )
    }
}

@Composable
private fun AcceptAgreementBottomSection(model: AcceptAgreementViewModel, currentPage: UserAgreementPage) {
    // The fade has no delay, so on leaving the agreement page the section is removed from
    // composition about 500 ms in, once alpha reaches zero.
    val alpha by animateFloatAsState(
        when (currentPage) {
            UserAgreementPage.AGREEMENT -> 1.0f
            UserAgreementPage.PROFILE_VISIBILITY -> 0.0f
        },
        animationSpec = tween(durationMillis = durationMedium)
    )
    if (alpha != 0.0f) Column(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(alpha)
            .padding(start = 24.dp, top = 20.dp, end = 24.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The privacy notice is a button whose content is drawn as plain text from its current
        // content.
        VMDButton(model.privacyPolicyNotice) { content ->
            Text(text = content.text)
        }
        LoadingButtonPrimaryTrailingIconFillMaxWidth(
            viewModel = model.agreeButton,
            modifier = Modifier
                .fillMaxWidth()
        )
    }
}

/**
 * The offset comes from the header's animation, so each bullet moves in step with the title; the
 * 6dp clipped circle is the bullet dot.
 */
@Composable
private fun BulletPoint(model: VMDTextViewModel, offset: Dp) {
    Row(
        modifier = Modifier
            .offset(x = offset)
            .padding(start = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(6.dp)
                .clip(CircleShape)
                .background(Color.AlmostBlack)
        )
        VMDText(
            viewModel = model,
            style = TextStyle(
                color = Color.AlmostBlack,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = helveticaneue
            )
        )
    }
}
