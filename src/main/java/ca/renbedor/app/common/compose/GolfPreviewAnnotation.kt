package ca.renbedor.app.common.compose

import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview of a composable as the app shows it, on a background; its body wraps itself in the
 * GolfPreview function for the theme and the preview view models.
 */
@Preview(showBackground = true)
annotation class GolfPreview
