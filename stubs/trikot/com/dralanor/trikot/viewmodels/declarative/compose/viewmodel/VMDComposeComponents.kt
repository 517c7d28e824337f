// Stand-in for the missing trikot viewmodels-declarative library (written from this project's callers).
package com.dralanor.trikot.viewmodels.declarative.compose.viewmodel

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import coil.compose.SubcomposeAsyncImage
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDProgressViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.hidden
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardAutoCapitalization
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardReturnKeyType
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardType
import com.dralanor.trikot.viewmodels.declarative.properties.VMDNoImageResource

/**
 * Whether a remote image's placeholder shows while loading or after the loading failed.
 */
enum class PlaceholderState {
    LOADING,
    ERROR
}

/**
 * The text of [viewModel]; recomposes when it changes, hidden while the view model is.
 */
@Composable
fun VMDText(
    viewModel: VMDTextViewModel,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current
) {
    val textViewModel by viewModel.observeAsState()
    Text(
        text = textViewModel.text,
        modifier = modifier.hidden(textViewModel.isHidden),
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        style = style
    )
}

/**
 * A tappable box showing [content] for the button's content; taps run its action while enabled.
 */
@Composable
fun <C : VMDContent> VMDButton(
    viewModel: VMDButtonViewModel<C>,
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.Center,
    content: @Composable BoxScope.(C) -> Unit
) {
    val buttonViewModel by viewModel.observeAsState()
    Box(
        modifier = modifier
            .hidden(buttonViewModel.isHidden)
            .clickable(enabled = buttonViewModel.isEnabled && !buttonViewModel.isHidden) { buttonViewModel.actionBlock() },
        contentAlignment = contentAlignment
    ) {
        content(buttonViewModel.content)
    }
}

/**
 * The image of [viewModel]: a local image, or a remote one with its placeholder.
 */
@Composable
fun VMDImage(
    viewModel: VMDImageViewModel,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    placeholder: @Composable (VMDImageResource, PlaceholderState) -> Unit = { image, _ ->
        LocalImage(image, Modifier, alignment, contentScale, alpha, colorFilter)
    }
) {
    val imageViewModel by viewModel.observeAsState()
    VMDImage(imageViewModel.image, modifier.hidden(imageViewModel.isHidden), alignment, contentScale, alpha, colorFilter, placeholder)
}

/**
 * The image [image] describes: a local image, or a remote one with its placeholder.
 */
@Composable
fun VMDImage(
    image: VMDImageDescriptor,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    placeholder: @Composable (VMDImageResource, PlaceholderState) -> Unit = { resource, _ ->
        LocalImage(resource, Modifier, alignment, contentScale, alpha, colorFilter)
    }
) {
    when (image) {
        is VMDImageDescriptor.Local ->
            LocalImage(image.image, modifier, alignment, contentScale, alpha, colorFilter)
        is VMDImageDescriptor.Remote ->
            RemoteImage(
                modifier = modifier,
                url = image.url,
                placeholderImageResource = image.placeholderImageResource,
                placeholder = placeholder,
                alignment = alignment,
                contentScale = contentScale,
                alpha = alpha,
                colorFilter = colorFilter
            )
    }
}

/**
 * [VMDImage] of a view model, with the modifier first.
 */
@Composable
fun VMDImage(
    modifier: Modifier,
    image: VMDImageViewModel,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    placeholder: @Composable (VMDImageResource, PlaceholderState) -> Unit = { resource, _ ->
        LocalImage(resource, Modifier, alignment, contentScale, alpha, colorFilter)
    }
) = VMDImage(image, modifier, alignment, contentScale, alpha, colorFilter, placeholder)

/**
 * An image bundled with the app; nothing is drawn for VMDImageResource.None.
 */
@Composable
fun LocalImage(
    image: VMDImageResource,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    contentDescription: String? = null
) {
    if (image is VMDNoImageResource) return
    Image(
        painter = painterResource(image),
        contentDescription = contentDescription,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter
    )
}

/**
 * An image loaded from [url]; [placeholder] shows while it loads, when it fails or when there is
 * no url.
 */
@Composable
fun RemoteImage(
    modifier: Modifier = Modifier,
    url: String?,
    placeholderImageResource: VMDImageResource? = null,
    placeholder: @Composable (VMDImageResource, PlaceholderState) -> Unit = { image, _ -> LocalImage(image) },
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    contentDescription: String? = null
) {
    val placeholderImage = placeholderImageResource ?: VMDImageResource.None
    if (url.isNullOrEmpty()) {
        Box(modifier, contentAlignment = alignment) { placeholder(placeholderImage, PlaceholderState.ERROR) }
        return
    }
    SubcomposeAsyncImage(
        model = url,
        contentDescription = contentDescription,
        modifier = modifier,
        loading = { placeholder(placeholderImage, PlaceholderState.LOADING) },
        error = { placeholder(placeholderImage, PlaceholderState.ERROR) },
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter
    )
}

/**
 * A progress bar following [viewModel]'s determination (indeterminate without one).
 */
@Composable
fun VMDLinearProgressIndicator(
    viewModel: VMDProgressViewModel,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    backgroundColor: Color = Color.Unspecified
) {
    val progressViewModel by viewModel.observeAsState()
    val barColor = if (color == Color.Unspecified) LocalContentColor.current else color
    val trackColor = if (backgroundColor == Color.Unspecified) barColor.copy(alpha = ProgressIndicatorDefaults.IndicatorBackgroundOpacity) else backgroundColor
    val determination = progressViewModel.determination
    if (determination != null) {
        LinearProgressIndicator(
            progress = determination.progress,
            modifier = modifier.hidden(progressViewModel.isHidden),
            color = barColor,
            backgroundColor = trackColor
        )
    } else {
        LinearProgressIndicator(modifier = modifier.hidden(progressViewModel.isHidden), color = barColor, backgroundColor = trackColor)
    }
}

/**
 * An editable field bound to [viewModel]: shows its text and placeholder, reports each edit and
 * the return key to it.
 */
@Composable
fun VMDTextField(
    viewModel: VMDTextFieldViewModel,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = LocalTextStyle.current,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    singleLine: Boolean = true,
    colors: TextFieldColors = TextFieldDefaults.textFieldColors()
) {
    val textFieldViewModel by viewModel.observeAsState()
    TextField(
        value = textFieldViewModel.formatText(textFieldViewModel.text),
        onValueChange = { textFieldViewModel.onValueChange(it) },
        modifier = modifier.hidden(textFieldViewModel.isHidden),
        enabled = textFieldViewModel.isEnabled,
        textStyle = textStyle,
        placeholder = { Text(textFieldViewModel.placeholder, style = textStyle) },
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        keyboardOptions = KeyboardOptions(
            capitalization = textFieldViewModel.autoCapitalization.toCapitalization(),
            autoCorrect = textFieldViewModel.autoCorrect,
            keyboardType = textFieldViewModel.keyboardType.toKeyboardType(),
            imeAction = textFieldViewModel.keyboardReturnKeyType.toImeAction()
        ),
        keyboardActions = KeyboardActions(onAny = { textFieldViewModel.onReturnKeyTap() }),
        singleLine = singleLine,
        colors = colors
    )
}

private fun VMDKeyboardAutoCapitalization.toCapitalization(): KeyboardCapitalization = when (this) {
    VMDKeyboardAutoCapitalization.None -> KeyboardCapitalization.None
    VMDKeyboardAutoCapitalization.Words -> KeyboardCapitalization.Words
    VMDKeyboardAutoCapitalization.Sentences -> KeyboardCapitalization.Sentences
    VMDKeyboardAutoCapitalization.AllCharacters -> KeyboardCapitalization.Characters
}

private fun VMDKeyboardType.toKeyboardType(): KeyboardType = when (this) {
    VMDKeyboardType.Number, VMDKeyboardType.ASCIICapableNumberPad -> KeyboardType.Number
    VMDKeyboardType.Decimal, VMDKeyboardType.NumbersAndPunctuation -> KeyboardType.Decimal
    VMDKeyboardType.Phone, VMDKeyboardType.NamePhone -> KeyboardType.Phone
    VMDKeyboardType.Email -> KeyboardType.Email
    VMDKeyboardType.URL, VMDKeyboardType.WebSearch -> KeyboardType.Uri
    else -> KeyboardType.Text
}

private fun VMDKeyboardReturnKeyType.toImeAction(): ImeAction = when (this) {
    VMDKeyboardReturnKeyType.Default -> ImeAction.Default
    VMDKeyboardReturnKeyType.Go, VMDKeyboardReturnKeyType.Route, VMDKeyboardReturnKeyType.Join -> ImeAction.Go
    VMDKeyboardReturnKeyType.Search, VMDKeyboardReturnKeyType.Google, VMDKeyboardReturnKeyType.Yahoo -> ImeAction.Search
    VMDKeyboardReturnKeyType.Send -> ImeAction.Send
    VMDKeyboardReturnKeyType.Next, VMDKeyboardReturnKeyType.Continue -> ImeAction.Next
    VMDKeyboardReturnKeyType.Done, VMDKeyboardReturnKeyType.EmergencyCall -> ImeAction.Done
}
