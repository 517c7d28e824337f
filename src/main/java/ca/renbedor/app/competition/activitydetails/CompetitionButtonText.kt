/*
 * Renders a button label inside a BoxScope: it takes the text from the view-model content and
 * draws it in white with the theme's primary button text style.
 */
package ca.renbedor.app.competition.activitydetails

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import ca.renbedor.app.common.compose.GolfTheme

import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

@Composable
fun BoxScope.CompetitionButtonText(
    content: VMDTextContent
) {
    Text(
        text = content.text,
        color = Color.White,
        style = GolfTheme.typography.primaryButtonText
    )
}
