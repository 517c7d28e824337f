/*
 * Wraps content in MaterialTheme, with the palette picked by the system's dark setting.
 */
package com.dranotix.authenticationsdk.internal.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import com.dranotix.authenticationsdk.TMAuthentication

/** The client's colours (light or dark as the system is), else the material defaults. */
@Composable
fun AuthenticationTheme(sdkColors: TMAuthentication.ColorTheme? = null, content: @Composable () -> Unit) {
    val dark = isSystemInDarkTheme()
    // A null sdkColors falls back to the Material default palette for the current mode.
    val colors = if (dark) sdkColors?.darkColors ?: darkColors() else sdkColors?.lightColors ?: lightColors()
    MaterialTheme(colors = colors, content = content)
}
