/*
 * Renders the app's Compose buttons. Each function wraps a button view model in VMDButton,
 * PilotButton or the local GolfPilotButton, then clips and colours the caller's modifier. It draws
 * the view model's content as text, an icon or a spinner. Loading variants observe their view
 * model as state, so a change to isLoading or isEnabled recomposes the button and swaps the label
 * for a progress indicator. ButtonGolf takes every visual property from a GolfButtonStyle through
 * private lookup functions and passes them to ButtonContent. Each lookup's else branch returns the
 * same value as its GHOST branch.
 */
package ca.renbedor.app.common.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.GolfRed
import ca.renbedor.app.common.compose.helveticaneue
import ca.renbedor.app.common.compose.LilyGrey
import ca.renbedor.app.common.compose.Thunderbird
import ca.renbedor.app.common.compose.WhiteSmoke
import ca.renbedor.app.viewmodels.common.GolfButtonContent
import ca.renbedor.app.viewmodels.common.GolfButtonStyle
import ca.renbedor.app.vmd.common.VMDLoadingButtonViewModel
import ca.renbedor.app.vmd.golferlist.GolferFriendshipButtonStyle
import ca.renbedor.app.vmd.golferlist.GolferFriendshipTextContent
import ca.renbedor.app.vmd.golferlist.GolferFriendshipTextImageContent

import com.dralanor.compose.utils.AnimatedVisibilityFade
import com.dralanor.compose.utils.SpacerHorizontal
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.ui.PilotButton
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

/**
 * Tall height, 60dp. It is the default for the icon buttons and the fixed height of
 * LoadingButtonPrimaryTrailingIconFillMaxWidth.
 */
private val primaryButtonHeight = 60.dp
/**
 * Medium height, 40dp. It is the default for the text-only primary and friendship buttons.
 */
private val primaryButtonMediumHeight = 40.dp

/**
 * Text button on a Thunderbird background with 8dp rounded corners. While the view model reports
 * isLoading, a 20dp spinner in textColor replaces the label. The caller's modifier comes first, so
 * its size and padding apply outside the clip, background and height added here.
 */
@Composable
fun LoadingButtonPrimary(
    viewModel: VMDLoadingButtonViewModel<VMDTextContent>,
    modifier: Modifier = Modifier,
    height: Dp = primaryButtonMediumHeight,
    background: Color = Color.Thunderbird,
    textColor: Color = Color.White
) {
    // The delegated state is read inside the content lambda below. A change to isLoading therefore
    // re-runs the lambda and swaps the label for the spinner.
    val loadingButtonViewModel by (viewModel as VMDLoadingButtonViewModel<VMDTextContent>).observeAsState()

    // Clip comes before background, so the fill is drawn with the rounded corners. Height is
    // applied after the caller's modifier, so it wins over any height the caller set earlier in
    // the chain.
    VMDButton(
        viewModel = viewModel,
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(background)
            .height(height),
    ) { VMDTextContent ->
        if (loadingButtonViewModel.isLoading) {
            // Horizontal padding of 32dp on each side of the 20dp spinner gives about 84dp of
            // content width. This keeps the loading button from collapsing to the spinner's own
            // width.
            Box(
                modifier = Modifier.padding(horizontal = 32.dp)
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(20.dp),
                    strokeWidth = 2.dp,
                    color = textColor
                )
            }
        } else {
            // Label in 10sp bold, with 16dp horizontal padding on each side.
            Text(
                text = VMDTextContent.text,
                style = TextStyle(
                    color = textColor,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = helveticaneue
                ),
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
    }
}

/**
 * Same look as LoadingButtonPrimary but with no loading state, a fixed white label on Thunderbird,
 * and a caller-chosen text size.
 */
@Composable
fun ButtonPrimary(
    viewModel: VMDButtonViewModel<VMDTextContent>,
    modifier: Modifier = Modifier,
    height: Dp = primaryButtonMediumHeight,
    textSize: TextUnit = 10.sp
) {
    VMDButton(
        viewModel = viewModel,
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(Color.Thunderbird)
            .height(height),
    ) { VMDTextContent ->
        Text(
            text = VMDTextContent.text,
            style = TextStyle(
                color = Color.White,
                fontSize = textSize,
                fontWeight = FontWeight.Bold,
                fontFamily = helveticaneue
            ),
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}

/**
 * PilotButton overload of ButtonPrimary, with plain String content. The content lambda can call
 * align because it runs in a box scope, so the label is centred inside the clipped 8dp-rounded
 * button.
 */
@Composable
fun ButtonPrimary(
    pilotButton: PilotButton<String>,
    modifier: Modifier = Modifier,
    height: Dp = primaryButtonMediumHeight,
    textSize: TextUnit = 10.sp
) {
    PilotButton(
        pilotButton,
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(Color.Thunderbird)
            .height(height),
    ) { content ->
        Text(
            text = content,
            style = TextStyle(
                color = Color.White,
                fontSize = textSize,
                fontWeight = FontWeight.Bold,
                fontFamily = helveticaneue
            ),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 16.dp)
        )
    }
}

/**
 * Style-driven button. Shape, height, background, text colour, alignment and typography all come
 * from content.style. Each colour parameter left null falls back to the style's own value: the
 * leading icon falls back to the style's text colour, not to a separate icon colour.
 */
@Composable
fun ButtonGolf(
    pilotButton: PilotButton<GolfButtonContent>,
    modifier: Modifier = Modifier,
    textColor: Color? = null,
    leadingIconColor: Color? = null,
    trailingIconColor: Color? = null
) {
    // Enabled state sets the opacity of the whole button: 1 when enabled and 0.6 when disabled.
    // The same flow also drives clickable enablement inside GolfPilotButton.
    val state = pilotButton.isEnabled.collectAsState()
    // Content is collected here as well as inside GolfPilotButton because the outer clip needs the
    // style before the clickable is attached. That clip bounds the ripple to the same shape as the
    // background: PRIMARY uses 15dp corners, and SECONDARY_RED uses 8dp.
    val contentState = pilotButton.content.collectAsState()
    GolfPilotButton(
        pilotButton,
        modifier = modifier
            .clip(getShape(contentState.value.style))
            .alpha(
                if (state.value) 1F
                else 0.6F
            )
    ) { content ->
        ButtonContent(
            modifier = Modifier
                .height(getHeight(content.style))
                .clip(getShape(content.style))
                .background(getBackgroundColor(content.style)),
            content = content,
            textColor = textColor ?: getTextColor(content.style),
            leadingIconColor = leadingIconColor ?: getTextColor(content.style),
            trailingIconColor = trailingIconColor ?: getTrailingIconColor(content.style),
            textAlign = getTextAlign(content.style),
            style = getTextStyle(content.style),
        )
    }
}

/**
 * Text colour per style. Filled red and black styles get white. SECONDARY_GHOST, whose background
 * is transparent, gets GolfRed. Light and transparent styles get AlmostBlack.
 */
private fun getTextColor(style: GolfButtonStyle): Color {
    when (style) {
        GolfButtonStyle.PRIMARY -> return Color.White
        GolfButtonStyle.SECONDARY_RED -> return Color.White
        GolfButtonStyle.SECONDARY_BLACK -> return Color.White
        GolfButtonStyle.SECONDARY_GHOST -> return Color.GolfRed
        GolfButtonStyle.WHITE_SMOKE -> return Color.AlmostBlack
        GolfButtonStyle.WHITE -> return Color.AlmostBlack
        GolfButtonStyle.GHOST -> return Color.AlmostBlack
        else -> return Color.AlmostBlack
    }
}

/**
 * Trailing icon colour per style. PRIMARY returns GolfRed because ButtonContent draws the PRIMARY
 * trailing icon on a white 44dp tile, not on the red background. WHITE_SMOKE also returns GolfRed.
 */
private fun getTrailingIconColor(style: GolfButtonStyle): Color {
    when (style) {
        GolfButtonStyle.PRIMARY -> return Color.GolfRed
        GolfButtonStyle.SECONDARY_RED -> return Color.White
        GolfButtonStyle.SECONDARY_BLACK -> return Color.White
        GolfButtonStyle.SECONDARY_GHOST -> return Color.AlmostBlack
        GolfButtonStyle.WHITE_SMOKE -> return Color.GolfRed
        GolfButtonStyle.WHITE -> return Color.AlmostBlack
        GolfButtonStyle.GHOST -> return Color.AlmostBlack
        else -> return Color.AlmostBlack
    }
}


/**
 * Background fill per style. SECONDARY_GHOST and GHOST are transparent, so whatever lies behind
 * the button shows through the clipped shape.
 */
private fun getBackgroundColor(style: GolfButtonStyle): Color {
    when (style) {
        GolfButtonStyle.PRIMARY -> return Color.GolfRed
        GolfButtonStyle.SECONDARY_RED -> return Color.GolfRed
        GolfButtonStyle.SECONDARY_BLACK -> return Color.AlmostBlack
        GolfButtonStyle.SECONDARY_GHOST -> return Color.Transparent
        GolfButtonStyle.WHITE_SMOKE -> return Color.WhiteSmoke
        GolfButtonStyle.WHITE -> return Color.White
        GolfButtonStyle.GHOST -> return Color.Transparent
        else -> return Color.Transparent
    }
}

/**
 * Label alignment per style. The three SECONDARY_* styles are centred; the rest start-aligned. The
 * label has weight 1 in its Row, so the alignment applies within the width left over after the
 * icons.
 */
private fun getTextAlign(style: GolfButtonStyle): TextAlign {
    when (style) {
        GolfButtonStyle.PRIMARY -> return TextAlign.Start
        GolfButtonStyle.SECONDARY_RED -> return TextAlign.Center
        GolfButtonStyle.SECONDARY_BLACK -> return TextAlign.Center
        GolfButtonStyle.SECONDARY_GHOST -> return TextAlign.Center
        GolfButtonStyle.WHITE_SMOKE -> return TextAlign.Start
        GolfButtonStyle.WHITE -> return TextAlign.Start
        GolfButtonStyle.GHOST -> return TextAlign.Start
        else -> return TextAlign.Start
    }
}

@Composable
private fun getTextStyle(style: GolfButtonStyle): TextStyle {
    when (style) {
        GolfButtonStyle.PRIMARY -> return GolfTheme.typography.button
        GolfButtonStyle.SECONDARY_RED -> return GolfTheme.typography.button
        GolfButtonStyle.SECONDARY_BLACK -> return GolfTheme.typography.button
        GolfButtonStyle.SECONDARY_GHOST -> return GolfTheme.typography.button
        GolfButtonStyle.WHITE_SMOKE -> return GolfTheme.typography.button
        GolfButtonStyle.WHITE -> return GolfTheme.typography.bodyMediumBold
        GolfButtonStyle.GHOST -> return GolfTheme.typography.button
        else -> return GolfTheme.typography.button
    }
}

/**
 * Corner shape per style: the SECONDARY_* styles get 8dp corners and all others 15dp. ButtonGolf
 * uses the result for the outer clip, and ButtonContent uses it for the background clip.
 */
private fun getShape(style: GolfButtonStyle): Shape {
    when (style) {
        GolfButtonStyle.PRIMARY -> return RoundedCornerShape(15.dp)
        GolfButtonStyle.SECONDARY_RED -> return RoundedCornerShape(8.dp)
        GolfButtonStyle.SECONDARY_BLACK -> return RoundedCornerShape(8.dp)
        GolfButtonStyle.SECONDARY_GHOST -> return RoundedCornerShape(8.dp)
        GolfButtonStyle.WHITE_SMOKE -> return RoundedCornerShape(15.dp)
        GolfButtonStyle.WHITE -> return RoundedCornerShape(15.dp)
        GolfButtonStyle.GHOST -> return RoundedCornerShape(15.dp)
        else -> return RoundedCornerShape(15.dp)
    }
}

/**
 * Height per style: PRIMARY 56dp, SECONDARY_* 40dp, and WHITE_SMOKE, WHITE, GHOST and any other
 * style 48dp.
 */
private fun getHeight(style: GolfButtonStyle): Dp {
    when (style) {
        GolfButtonStyle.PRIMARY -> return 56.dp
        GolfButtonStyle.SECONDARY_RED -> return 40.dp
        GolfButtonStyle.SECONDARY_BLACK -> return 40.dp
        GolfButtonStyle.SECONDARY_GHOST -> return 40.dp
        GolfButtonStyle.WHITE_SMOKE -> return 48.dp
        GolfButtonStyle.WHITE -> return 48.dp
        GolfButtonStyle.GHOST -> return 48.dp
        else -> return 48.dp
    }
}

/**
 * Draws either a spinner or the icon-text-icon row for a GolfButtonContent. The choice is driven
 * by content.isLoading, with every colour and style already resolved by the caller.
 */
@Composable
private fun ButtonContent(
    modifier: Modifier,
    content: GolfButtonContent,
    textColor: Color,
    leadingIconColor: Color,
    trailingIconColor: Color,
    textAlign: TextAlign,
    style: TextStyle
) {
    // The centred Box stacks the spinner and the row on top of each other. The spinner lands in
    // the middle of the button while the row fades out.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The two fades use opposite conditions on isLoading, so exactly one is targeted visible.
        // During a change both can be drawn at once as one fades in and the other out.
        AnimatedVisibilityFade(visible = content.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(20.dp),
                strokeWidth = 2.dp,
                color = textColor
            )
        }
        // Shown when not loading. The row keeps 16dp horizontal padding and vertically centres the
        // icons against the text.
        AnimatedVisibilityFade(visible = !content.isLoading) {
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The leading icon is optional. The 8dp spacer is added only when an icon is
                // present, so a label without an icon starts right at the padding.
                content.leadingIcon?.let { leadingIcon ->
                    PilotImage(leadingIcon, color = leadingIconColor)
                    SpacerHorizontal(8.dp)
                }

                // Weight 1 makes the label take all width not used by the icons. This pushes any
                // trailing icon to the end and lets textAlign position the text in the remaining
                // space.
                Text(
                    content.text,
                    modifier = Modifier.weight(1F),
                    color = textColor,
                    textAlign = textAlign,
                    style = style

                )
                // The trailing icon is optional. Only the PRIMARY style puts it on a white 44dp
                // tile with 15dp corners; every other style draws the bare icon.
                content.trailingIcon?.let { trailingIcon ->
                    when (content.style) {
                        GolfButtonStyle.PRIMARY -> {
                            Box(
                                modifier = Modifier.size(44.dp)
                                    .background(
                                        color = Color.White,
                                        shape = RoundedCornerShape(15.dp)
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                PilotImage(trailingIcon, color = trailingIconColor)
                            }
                        }

                        else -> {
                            PilotImage(trailingIcon, color = trailingIconColor)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Generic clickable container for a PilotButton. It turns the button's enabled flag, accessibility
 * info and action into a clickable Box with a ripple and Button role. It then passes the current
 * content value to the caller's box-scoped slot.
 */
@Composable
fun <C> GolfPilotButton(
    pilotButton: PilotButton<C>,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.(C) -> Unit,
) {
    // Both flows are collected as state, so a new enabled flag or new accessibility info
    // recomposes the modifier chain.
    val state = pilotButton.isEnabled.collectAsState()
    val accessibilityInfo = pilotButton.accessibilityInfo.collectAsState()

    val isEnabled = state.value
    // Remembered so the same interaction source survives recomposition, and press state and ripple
    // progress are not reset while the user is touching the button.
    val interactionSource = remember { MutableInteractionSource() }
    val indication = ripple()
    // The click lambda is remembered per pilotButton instance. It calls pilotButton.action at
    // click time, so a new button object produces a new lambda.
    val onClick: () -> Unit = remember(pilotButton) { { pilotButton.action.invoke() } }
    // Order of the chain: the caller's modifier, including any clip, comes first. Then the
    // clickable, with enablement from isEnabled. Then the Button role. The accessibility call
    // comes last.
    Box(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                enabled = isEnabled,
                onClick = onClick
            )
            .semantics { role = Role.Button }
            .clearAndSetAccessibility(accessibilityInfo.value)
    ) {
        // Content is collected inside the Box and passed to the slot on each composition, so the
        // slot always renders the latest value.
        val value = pilotButton.content.collectAsState().value
        content.invoke(this, value)
    }
}

/**
 * Text button whose colours depend on viewModel.content.style. RED and BLACK fill and border with
 * the same colour under white text; OUTLINE is white with a LilyGrey border and AlmostBlack text.
 * The when expressions have no else branch, so a new style value fails to compile until it is
 * handled here.
 */
@Composable
fun GolferFriendshipButton(
    viewModel: VMDButtonViewModel<GolferFriendshipTextContent>,
    modifier: Modifier = Modifier,
    height: Dp = primaryButtonMediumHeight,
    horizontalPadding: Dp = 16.dp
) {
    val buttonColor = when (viewModel.content.style) {
        GolferFriendshipButtonStyle.RED -> Color.Thunderbird
        GolferFriendshipButtonStyle.BLACK -> Color.Black
        GolferFriendshipButtonStyle.OUTLINE -> Color.White
    }
    val borderColor = when (viewModel.content.style) {
        GolferFriendshipButtonStyle.RED -> buttonColor
        GolferFriendshipButtonStyle.BLACK -> buttonColor
        GolferFriendshipButtonStyle.OUTLINE -> Color.LilyGrey
    }

    val textColor = when (viewModel.content.style) {
        GolferFriendshipButtonStyle.RED -> Color.White
        GolferFriendshipButtonStyle.BLACK -> Color.White
        GolferFriendshipButtonStyle.OUTLINE -> Color.AlmostBlack
    }
    // One radius is shared by the clip and the border, so the 1dp border follows the clipped 8dp
    // corners exactly.
    val radius = 8.dp
    VMDButton(
        viewModel = viewModel,
        modifier = modifier
            .clip(RoundedCornerShape(radius))
            .background(buttonColor)
            .border(1.dp, borderColor, RoundedCornerShape(radius))
            .height(height),
    ) { VMDTextContent ->
        Text(
            text = VMDTextContent.text,
            style = TextStyle(
                color = textColor,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = helveticaneue
            ),
            modifier = Modifier.padding(horizontal = horizontalPadding),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Friendship button with a leading image and label. Its colours follow the same RED, BLACK and
 * OUTLINE rules as GolferFriendshipButton. While loading, a spinner replaces both the image and
 * the label.
 */
@Composable
fun GolferFriendshipLeadingIconLoadingButton(
    loadingViewModel: VMDLoadingButtonViewModel<GolferFriendshipTextImageContent>,
    modifier: Modifier = Modifier,
    height: Dp = primaryButtonHeight,
    horizontalPadding: Dp = 16.dp
) {
    // The observed delegate shadows the parameter name. Style, isLoading and the view model passed
    // to VMDButton below all come from this observed state, so changes to any of them recompose
    // the button.
    val viewModel by loadingViewModel.observeAsState()

    val buttonColor = when (viewModel.content.style) {
        GolferFriendshipButtonStyle.RED -> Color.Thunderbird
        GolferFriendshipButtonStyle.BLACK -> Color.Black
        GolferFriendshipButtonStyle.OUTLINE -> Color.White
    }
    val borderColor = when (viewModel.content.style) {
        GolferFriendshipButtonStyle.RED -> buttonColor
        GolferFriendshipButtonStyle.BLACK -> buttonColor
        GolferFriendshipButtonStyle.OUTLINE -> Color.LilyGrey
    }

    val textColor = when (viewModel.content.style) {
        GolferFriendshipButtonStyle.RED -> Color.White
        GolferFriendshipButtonStyle.BLACK -> Color.White
        GolferFriendshipButtonStyle.OUTLINE -> Color.AlmostBlack
    }
    val radius = 8.dp
    VMDButton(
        viewModel = viewModel,
        modifier = modifier
            .clip(RoundedCornerShape(radius))
            .background(buttonColor)
            .border(1.dp, borderColor, RoundedCornerShape(radius))
            .height(height),
    ) { VMDTextContent ->
        Row(
            modifier = Modifier.padding(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // While loading, the row holds only a 20dp spinner in the text colour, centred by the
            // row's vertical alignment.
            if (viewModel.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(20.dp),
                    strokeWidth = 2.dp,
                    color = textColor
                )
            } else {
                // The image is tinted with the text colour for RED and BLACK. For OUTLINE the
                // filter is null, so the image is drawn in its own colours.
                Image(
                    painter = painterResource(VMDTextContent.image),
                    contentDescription = null,
                    colorFilter = if (VMDTextContent.style != GolferFriendshipButtonStyle.OUTLINE) ColorFilter.tint(
                        textColor
                    ) else null
                )
                // Label in 13sp medium weight, kept 8dp from the image by the row's spacing.
                Text(
                    text = VMDTextContent.text,
                    style = TextStyle(
                        color = textColor,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = helveticaneue
                    )
                )
            }
        }
    }
}

/**
 * Thunderbird button with a white-tinted leading image and label. Font weight, font size and
 * corner radius are caller-adjustable.
 */
@Composable
fun ButtonPrimaryLeadingIcon(
    viewModel: VMDButtonViewModel<VMDTextImagePairContent>,
    modifier: Modifier = Modifier,
    height: Dp = primaryButtonHeight,
    fontWeight: FontWeight = FontWeight.Bold,
    fontSize: TextUnit = 16.sp,
    cornerRadius: Dp = 15.dp
) {
    VMDButton(
        viewModel = viewModel,
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
            .background(Color.Thunderbird)
            .height(height),
    ) { VMDTextContent ->
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The white tint recolours the image regardless of its source colours so it matches
            // the white label.
            Image(
                painter = painterResource(
                    VMDTextContent.image,
                ),
                contentDescription = null,
                colorFilter = ColorFilter.tint(
                    Color.White
                )
            )
            // Label uses the caller's fontSize and fontWeight, defaulting to 16sp bold.
            Text(
                text = VMDTextContent.text,
                style = TextStyle(
                    color = Color.White,
                    fontSize = fontSize,
                    fontWeight = fontWeight,
                    fontFamily = helveticaneue
                )
            )
        }
    }
}

/**
 * Full-width variant with a trailing image, fixed at the 60dp height. The label sits at the start
 * and the image or spinner at the end.
 */
@Composable
fun LoadingButtonPrimaryTrailingIconFillMaxWidth(
    viewModel: VMDLoadingButtonViewModel<VMDTextImagePairContent>,
    modifier: Modifier = Modifier
) {
    // Observed so that changes to isEnabled and isLoading recompose the background colour and the
    // trailing slot.
    val loadingButtonViewModel by (viewModel as VMDLoadingButtonViewModel<VMDTextImagePairContent>).observeAsState()
    // A disabled button keeps the Thunderbird hue at half opacity rather than switching colour.
    val buttonColor = if (loadingButtonViewModel.isEnabled) Color.Thunderbird
    else Color.Thunderbird.copy(alpha = .5F)
    // The corners are fixed at 15dp, and the height is not a parameter, unlike the other icon
    // buttons.
    VMDButton(
        viewModel = viewModel,
        modifier = modifier
            .clip(RoundedCornerShape(15.dp))
            .background(buttonColor)
            .height(primaryButtonHeight),
    ) { VMDTextContent ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = VMDTextContent.text,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = helveticaneue
                )
            )
            // While loading, a 26dp white spinner takes the image's place. The label stays
            // visible.
            if (loadingButtonViewModel.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(26.dp),
                    strokeWidth = 2.dp,
                    color = Color.White
                )
            } else {
                // The trailing image has no colour filter, so it is drawn in its own colours.
                Image(
                    painter = painterResource(VMDTextContent.image),
                    contentDescription = null,
                )
            }
        }
    }
}

/**
 * Like the full-width variant, but the row wraps its content, with 24dp between label and trailing
 * slot. The height is a parameter and the background does not dim when disabled.
 */
@Composable
fun LoadingButtonPrimaryTrailingIcon(
    viewModel: VMDLoadingButtonViewModel<VMDTextImagePairContent>,
    modifier: Modifier = Modifier,
    height: Dp = primaryButtonHeight
) {
    val loadingButtonViewModel by (viewModel as VMDLoadingButtonViewModel<VMDTextImagePairContent>).observeAsState()
    VMDButton(
        viewModel = viewModel,
        modifier = modifier
            .clip(RoundedCornerShape(15.dp))
            .background(Color.Thunderbird)
            .height(height),
    ) { VMDTextContent ->
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = VMDTextContent.text,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = helveticaneue
                )
            )
            // While loading, a 26dp white spinner replaces the trailing image, and the label stays
            // in place.
            if (loadingButtonViewModel.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(26.dp),
                    strokeWidth = 2.dp,
                    color = Color.White
                )
            } else {
                Image(
                    painter = painterResource(VMDTextContent.image),
                    contentDescription = null,
                )
            }
        }
    }
}

/**
 * Circular 28dp image button. The size is set before the clip, so the circle is 28dp across
 * whatever the image's own size.
 */
@Composable
fun BackNavigationButton(viewModel: VMDButtonViewModel<VMDImageContent>, modifier: Modifier = Modifier) {
    VMDButton(
        viewModel = viewModel,
        modifier = modifier
            .size(28.dp)
            .clip(CircleShape),
        content = {
            Image(
                painter = painterResource(it.image),
                contentDescription = ""
            )
        }
    )
}
