/*
 * Picks the font size by measuring. Each layout reports whether the text overflowed, which
 * advances an index into sizes, and the change recomposes the Text at the next entry until it fits
 * or the list ends.
 */
package ca.renbedor.app.common.compose.components

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * Shows the text at the first of the given sizes (largest first) at which it fits in its bounds
 * and maxLines; the last size is kept, ellipsized, when none fits.
 */
@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    sizes: List<TextUnit>,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    textAlign: TextAlign? = null,
    maxLines: Int = 1,
    style: TextStyle = LocalTextStyle.current
) {
    // Keyed on text and sizes, so a new string or size list starts again at the first size. The
    // list must not be empty, because sizes[0] is read at once. Example: with 20, 16 and 12 sp and
    // text that overflows at 20 and 16, three layouts run and it settles on 12.
    var sizeIndex by remember(text, sizes) { mutableStateOf(0) }
    // Wraps only when more than one line is allowed, so a single-line label overflows sideways
    // rather than wrapping, and that overflow is what steps the size down.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = sizes[sizeIndex],
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        textAlign = textAlign,
        maxLines = maxLines,
        softWrap = maxLines > 1,
        overflow = TextOverflow.Ellipsis,
        style = style,
        onTextLayout = { layout ->
            // Steps down one size a layout until the text fits or the sizes run out.
            if (layout.hasVisualOverflow && sizeIndex < sizes.lastIndex) sizeIndex++
        }
    )
}
