/*
 * Supplies the label drawn inside the close-onboarding button: the view model's text with 6 dp
 * padding, in the theme's accent colour and primary button style.
 */
package ca.renbedor.app.competition.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ca.renbedor.app.common.compose.GolfTheme
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

/**
 * Runs as a BoxScope extension, so a Box must host it; it only reads vm.text and adds no click
 * handling.
 */
internal val closeOnboardingButtonText: @Composable BoxScope.(VMDTextContent) -> Unit = { vm ->
    Text(
        text = vm.text,
        modifier = Modifier.padding(6.dp),
        color = GolfTheme.colors.accent,
        style = GolfTheme.typography.primaryButtonText
    )
}
