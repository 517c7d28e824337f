/*
 * Wraps RemoteImage so the placeholder is drawn with the same modifier and content scale as the
 * loaded picture, keeping the element's size steady across loading states.
 */
package ca.renbedor.app.common.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.RemoteImage
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

/**
 * The picture at [url], with the bundled [placeholder] in its place while it loads, when it fails
 * or when there is no url.
 */
@Composable
fun GolfImageWithPlaceholder(
    modifier: Modifier = Modifier,
    url: String?,
    placeholder: VMDImageResource,
    contentScale: ContentScale = ContentScale.Crop,
) {
    // The placeholder lambda ignores its second argument and draws the resource it receives as a
    // LocalImage.
    RemoteImage(
        modifier = modifier,
        url = url,
        placeholderImageResource = placeholder,
        placeholder = { image, _ -> LocalImage(image, modifier, contentScale = contentScale) },
        contentScale = contentScale,
    )
}
