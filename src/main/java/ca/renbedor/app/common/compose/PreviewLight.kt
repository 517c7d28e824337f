package ca.renbedor.app.common.compose

import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview of a composable in the light theme, on a background.
 */
@Preview(name = "Light", showBackground = true)
annotation class PreviewLight
