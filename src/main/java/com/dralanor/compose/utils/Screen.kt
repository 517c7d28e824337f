package com.dralanor.compose.utils

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Height of the status bar (0 when the window does not draw behind it).
 */
@Composable
fun statusBarPadding(): Dp = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

/**
 * Height the soft keyboard covers at the bottom of the window (0 while it is hidden).
 */
@Composable
fun imePadding(): Dp = WindowInsets.ime.asPaddingValues().calculateBottomPadding()

/**
 * Width of the screen available to the app.
 */
@Composable
fun screenWidth(): Dp = LocalConfiguration.current.screenWidthDp.dp
