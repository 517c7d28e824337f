/*
 * Draws the score section card of the create-score screen. It collects the section's title and
 * content flows, then lays out one of two content cases. With no score, it shows a hole-by-hole
 * button, an optional post-score button and an optional warning. With a score, it shows a score
 * button beside an optional delete button, then optional round details. The private helpers
 * collect their own StateFlows, so round details and button enabled state can update without the
 * outer card reading them.
 */
package ca.renbedor.app.score

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.renbedor.app.common.compose.GolfPreview
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.helveticaneue
import ca.renbedor.app.common.compose.LightGrey
import ca.renbedor.app.common.compose.LilyGrey
import ca.renbedor.app.common.compose.Thunderbird
import ca.renbedor.app.common.compose.components.PilotImage
import ca.renbedor.app.viewmodels.score.createscore.CreateScoreButtonContent
import ca.renbedor.app.viewmodels.score.createscore.CreateScoreItem
import ca.renbedor.app.viewmodels.score.createscore.CreateScoreRoundDetails
import ca.renbedor.app.viewmodels.score.createscore.CreateScoreScoreSectionContent

import com.dralanor.compose.utils.SpacerVertical
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotTextImageContent
import com.dralanor.pilot.components.ui.PilotButton

import kotlinx.coroutines.flow.StateFlow

/**
 * Recomposes whenever either the title flow or the content flow emits, and switches the whole card
 * body on the current content case.
 */
@Composable
fun CreateScoreScoreSectionView(createScoreScoreSection: CreateScoreItem.CreateScoreScoreSection) {
    // collectAsState on a StateFlow starts from the flow's current value, so the first frame
    // already has a real title and content.
    val sectionTitle by createScoreScoreSection.title.collectAsState()
    val sectionContent by createScoreScoreSection.content.collectAsState()

    Surface(
        shape = RoundedCornerShape(15.dp),
        color = Color.White,
        shadowElevation = 2.dp
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = sectionTitle,
                color = Color.AlmostBlack,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = helveticaneue
            )
            SpacerVertical(16.dp)

            // Binding the value to a local val lets the when branches smart cast it, which a
            // delegated property such as sectionContent cannot do.
            when (val content = sectionContent) {
                is CreateScoreScoreSectionContent.NoScore -> {
                    NoScoreButton(content.holeByHoleButton)

                    // This spacer is emitted even when postScoreButton is null, so an 8dp gap
                    // always follows the hole-by-hole button.
                    SpacerVertical(8.dp)

                    content.postScoreButton?.let { NoScoreButton(it) }

                    // The warning follows with no spacer of its own, so any gap above it comes
                    // from the spacer before the optional post-score button.
                    content.warningMessage?.let { CreateScoreWarningMessageView(it) }
                }
                is CreateScoreScoreSectionContent.Score -> {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            // weight(1f) gives the score button all width left after the delete
                            // button, so with no delete button it spans the full row.
                            PilotButton(
                                button = content.scoreButton,
                                modifier = Modifier.clip(RoundedCornerShape(15.dp)).weight(1f)
                            ) { }

                            // Unweighted Row children are measured first, so the delete button
                            // keeps its natural width and the 8dp spacing is taken before the
                            // score button's share.
                            content.deleteButton?.let { PilotButton(it) { } }
                        }

                        // Only the StateFlow is passed down, so this card never reads round
                        // details itself and only the nested view recomposes when they change.
                        content.roundDetails?.let { CreateScoreRoundDetailsView(it) }
                    }
                }
            }
        }
    }
}

/**
 * Shows a divider, a small grey title and one label/value row for each stat, all from the latest
 * collected round details.
 */
@Composable
private fun CreateScoreRoundDetailsView(roundDetails: StateFlow<CreateScoreRoundDetails>) {
    // The local val shadows the parameter, but collectAsState runs on the parameter before the
    // shadowing name exists.
    val roundDetails by roundDetails.collectAsState()

    Column(
        modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The column's 16dp top padding and the divider's 16dp bottom padding give equal space
        // above and below the divider.
        HorizontalDivider(
            modifier = Modifier.padding(bottom = 16.dp),
            color = Color.LilyGrey
        )
        Text(
            text = roundDetails.title,
            modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
            color = Color.LightGrey,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = helveticaneue,
            textAlign = TextAlign.Start
        )
        // SpaceBetween pins the label to the left edge and the value to the right. An empty stats
        // list leaves only the divider and title.
        roundDetails.stats.forEach { stat ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 5.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stat.label,
                    color = Color.AlmostBlack,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = helveticaneue
                )
                Text(
                    text = stat.value,
                    color = Color.LightGrey,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = helveticaneue
                )
            }
        }
    }
}

/**
 * Wraps a generic PilotButton so its content slot draws an icon, title and subtitle on a
 * Thunderbird background.
 */
@Composable
private fun NoScoreButton(button: PilotButton<CreateScoreButtonContent>) {
    PilotButton<CreateScoreButtonContent>(
        button = button,
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(15.dp))
    ) { content ->
        val isEnabled by button.isEnabled.collectAsState()
        // A disabled button keeps the same colour at half alpha. The value is re-read each time
        // the collected isEnabled state changes.
        val backgroundColorState = if (isEnabled) Color.Thunderbird else Color.Thunderbird.copy(alpha = 0.5f)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(15.dp))
                .drawBehind {
                    // The background is drawn behind the padded content with the same 15dp radius
                    // as both clips, converted to pixels with the density active at draw time.
                    drawRoundRect(color = backgroundColorState, cornerRadius = CornerRadius(15.dp.toPx()))
                }
                .padding(horizontal = 16.dp, vertical = 23.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The icon is tinted white to match the title and subtitle text on the coloured
            // background.
            PilotImage(content.icon, color = Color.White)

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = content.title,
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = helveticaneue
                )
                Text(
                    text = content.subTitle,
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = helveticaneue
                )
            }
        }
    }
}

/**
 * Shows an optional leading image and the warning text in one row. The text is always present.
 */
@Composable
private fun CreateScoreWarningMessageView(warningMessage: PilotTextImageContent) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top
    ) {
        // When the image is null, only the text is emitted. Because spacedBy adds space only
        // between children, no 10dp gap appears.
        warningMessage.image?.let { image ->
            PilotImage(
                content = image.imageResource,
                modifier = Modifier.size(24.dp),
                contentDescription = image.contentDescription,
                color = Color.AlmostBlack
            )
        }

        Text(
            text = warningMessage.text,
            color = Color.AlmostBlack,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = helveticaneue
        )
    }
}

/**
 * PreviewLightDark renders this preview once in light mode and once in dark mode, inside the
 * GolfPreview wrapper.
 */
@PreviewLightDark
@Composable
private fun PreviewCreateScoreScoreSectionView() {
    GolfPreview {
    }
}
