/*
 * Converts an AnnotatedStringContent into a Compose AnnotatedString by appending the plain text
 * once, then adding each span style over its range after mapping its style kind to Compose
 * styling.
 */
package ca.renbedor.app.common.extension

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.AnnotatedString.Builder
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import ca.renbedor.app.vmd.common.AnnotatedStringContent
import ca.renbedor.app.vmd.common.AnnotatedStringContent.Style

@Composable
fun AnnotatedStringContent.toAnnotatedString() = AnnotatedString.Builder().apply {
    append(text)
    styles.forEach {
        SpanStyle(it)
    }
}.toAnnotatedString()

@Composable
private fun Builder.SpanStyle(
    style: AnnotatedStringContent.SpanStyle,
) = addStyle(style.toComposeSpanStyle(), style.range.first, style.range.last + 1)

@Composable
private fun AnnotatedStringContent.SpanStyle.toComposeSpanStyle(): SpanStyle = when (style) {
    Style.LINK -> TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        textDecoration = TextDecoration.Underline,
    ).toSpanStyle()
}
