/*
 * Draws an achievement banner: a rounded, 70%-opaque gradient strip holding a badge cluster
 * followed by a title. All displayed data comes from one AchievementContent. When its plusBadge is
 * present, a smaller plus badge with a count overlaps the top badge. When it is null, only the top
 * badge shows. A light-theme preview renders sample content inside GolfPreview.
 */
package ca.renbedor.app.common.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ca.renbedor.app.R
import ca.renbedor.app.common.compose.PreviewLight
import ca.renbedor.app.resource.GolfPilotImageResource
import ca.renbedor.app.common.compose.GolfPreview
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.AchievementLightBlue
import ca.renbedor.app.common.compose.AchievementTransparentLightBlue
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.viewmodels.achievement.AchievementContent
import ca.renbedor.app.viewmodels.achievement.AchievementPlusContent

/**
 * The caller's modifier comes first in the chain, so its padding or offsets apply outside the
 * fixed height, alpha layer and gradient background added here.
 */
@Composable
fun AchievementsView(
    content: AchievementContent,
    modifier: Modifier = Modifier,
) {
    // The banner fills the parent's width and is 58dp high, whatever the parent's height.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(58.dp)
            .graphicsLayer { alpha = 0.7f }
            .background(
                brush =
                Brush.linearGradient(
                    listOf(
                        Color.AchievementLightBlue,
                        Color.AchievementTransparentLightBlue,
                        Color.AchievementLightBlue,
                    ),
                ),
                shape = RoundedCornerShape(16.dp),
            ),
        contentAlignment = Alignment.CenterStart,
    ) {
        // The 8dp inner padding sits inside the 58dp banner, leaving 42dp of height, which exactly
        // fits the 42dp top badge.
        Row(
            modifier = Modifier.padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The negative 18dp spacing pulls the plus badge back over the top badge. With both
            // badges the cluster is 42 + 38 − 18 = 62dp wide.
            Row(
                modifier = Modifier
                    .defaultMinSize(minWidth = 35.dp, minHeight = 42.dp),
                horizontalArrangement = Arrangement.spacedBy((-18).dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The top badge is always drawn and sets the cluster's 42dp height.
                PilotImage(
                    content = content.topBadgeImage,
                    modifier = Modifier
                        .size(42.dp),
                )

                // If plusBadge is null nothing is emitted here, and the cluster is just the 42dp
                // top badge.
                content.plusBadge?.let { plusContent ->
                    Box(
                        modifier = Modifier
                            .size(38.dp)
                            .padding(4.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The Box is 38dp with 4dp padding, so matchParentSize gives this image 38
                        // − 8 = 30dp square.
                        PilotImage(
                            plusContent.plusBadgeImage,
                            modifier = Modifier.matchParentSize(),
                        )
                        // Align.Center overrides the Box's TopStart alignment, so the count text
                        // is centered on the plus image.
                        Text(
                            text = plusContent.totalBadges,
                            modifier = Modifier.align(Alignment.Center),
                            color = Color.AlmostBlack,
                            textAlign = TextAlign.Center,
                            style = GolfTheme.typography.bodySmallBold,
                        )
                    }
                }
            }
            // The title follows the badge cluster with no spacer between them.
            Text(
                text = content.title,
                color = Color.AlmostBlack,
                style = GolfTheme.typography.bodyMediumMedium,
            )
        }
    }
}

/**
 * The preview is shown only in the IDE and wraps the banner in GolfPreview so GolfTheme typography
 * resolves.
 */
@PreviewLight
@Composable
private fun Preview() {
    GolfPreview {
        // The sample includes a plus badge, so the preview shows the overlapping two-badge layout
        // rather than the single-badge case.
        AchievementsView(
            content = AchievementContent(
                identifier = "achievement",
                topBadgeImage = GolfPilotImageResource.ACHIEVEMENT_MILESTONES_ICON,
                title = "Title",
                plusBadge = AchievementPlusContent(
                    plusBadgeImage = GolfPilotImageResource.ACHIEVEMENT_PLUS_ICON,
                    totalBadges = "2",
                ),
            ),
        )
    }
}
