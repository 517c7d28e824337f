/*
 * Shows the placeholder for a competition round that has not started: a circular, tinted image
 * above a centred message, both taken from a CompetitionRoundNotStartedContent. Every dp size and
 * padding is passed through flavorSizeScale before use. The Column lays out its children from the
 * top with start alignment, but each child overrides that and centres itself horizontally.
 */
package ca.renbedor.app.competition.leaderboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.flavorSizeScale
import ca.renbedor.app.common.compose.Tuatara
import ca.renbedor.app.vmd.competition.common.CompetitionRoundNotStartedContent

import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

/**
 * The caller's modifier comes first in the chain, ahead of fillMaxWidth, wrapContentHeight and the
 * scaled 32 dp top and 40 dp bottom padding.
 */
@Composable
fun CompetitionRoundNotStartedView(
    viewModel: CompetitionRoundNotStartedContent,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = flavorSizeScale(32.dp), bottom = flavorSizeScale(40.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Modifier order matters here. Clipping first makes the background a circle of the scaled
        // 124 dp size. Padding after the background then insets the image by 32 dp, which leaves a
        // ring of background around it. ContentScale.Fit keeps the whole image inside that inner
        // area, tinted with the accent colour.
        VMDImage(
            viewModel.circleImage,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .clip(CircleShape)
                .size(flavorSizeScale(124.dp))
                .background(GolfTheme.colors.background)
                .padding(flavorSizeScale(32.dp)),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(GolfTheme.colors.accent)
        )

        // The fixed, scaled 210 dp width makes longer messages wrap onto centred lines instead of
        // running across the whole screen.
        VMDText(
            viewModel.message,
            color = Color.Tuatara,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = flavorSizeScale(24.dp))
                .width(flavorSizeScale(210.dp)),
            textAlign = TextAlign.Center,
            style = GolfTheme.typography.header7
        )
    }
}
