package com.dralanor.compose.utils

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

/**
 * Shows or hides the content with a fade only (no size change).
 */
@Composable
fun AnimatedVisibilityFade(
    visible: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut(),
        content = content,
    )
}

/**
 * Shows the content while viewModel is non-null. When it turns null, the last non-null value keeps
 * being shown for the time of the exit animation.
 */
@Composable
fun <T : Any> AnimatedVisibilityWithNullable(
    viewModel: T?,
    modifier: Modifier = Modifier,
    content: @Composable (T) -> Unit,
) {
    var lastViewModel by remember { mutableStateOf(viewModel) }
    if (viewModel != null) {
        lastViewModel = viewModel
    }
    AnimatedVisibility(
        visible = viewModel != null,
        modifier = modifier,
    ) {
        lastViewModel?.let { content(it) }
    }
}
