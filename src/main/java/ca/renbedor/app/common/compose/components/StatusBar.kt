/*
 * Draws a full-width strip of the given color whose height comes from statusBarPadding().
 */
package ca.renbedor.app.common.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.zIndex

import com.dralanor.compose.utils.statusBarPadding

@Composable
fun StatusBar(
    color: Color,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain. zIndex(999f) draws the strip above any
    // siblings in the same parent that have a lower zIndex.
    Spacer(
        modifier = modifier
            .zIndex(999f)
            .background(color = color)
            .fillMaxWidth()
            .height(statusBarPadding())
    )
}
