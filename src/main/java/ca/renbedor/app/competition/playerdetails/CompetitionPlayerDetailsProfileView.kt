/*
 * Draws the profile tab of a player's details screen from the view model's profileSection state.
 * It reads that state once, then lays out a fixed title, a column of basic-information items, and
 * three optional parts: an ad, a biography title and the biography text. Each optional part
 * appears only when its value is non-null. The column's bottom padding depends on whether the view
 * model has a findOnCourseButton.
 */
package ca.renbedor.app.competition.playerdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.LightGrey
import ca.renbedor.app.common.compose.primaryButtonHeight
import ca.renbedor.app.common.compose.Tuatara
import ca.renbedor.app.common.compose.components.VMDColumn
import ca.renbedor.app.competition.ads.AdView
import ca.renbedor.app.vmd.competition.playerdetails.CompetitionPlayerDetailsViewModel

import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

@Composable
fun CompetitionPlayerDetailsProfileView(detailsViewModel: CompetitionPlayerDetailsViewModel, backgroundColor: Color) {
    // The whole column recomposes when profileSection emits, so every part below reads the latest
    // value.
    val profileSectionState = detailsViewModel.profileSection.observeAsState()

    // Modifier order matters: backgroundColor is painted first over the full box, then the clip
    // rounds only the top-start corner and the theme background is drawn inside it. So
    // backgroundColor shows through at that corner. Padding comes last, so both backgrounds also
    // cover the padded area.
    Column (
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .clip(RoundedCornerShape(topStart = 16.dp))
            .background(GolfTheme.colors.background)
            .padding(bottom = if (detailsViewModel.findOnCourseButton == null) 80.dp else 80.dp + primaryButtonHeight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        VMDText(
            profileSectionState.value.title,
            modifier = Modifier.padding(start = 16.dp, top = 24.dp),
            color = Color.Tuatara,
            style = GolfTheme.typography.header3
        )
        // VMDColumn builds one CompetitionPlayerDetailsProfileItem per entry of the
        // basicInformation list view model.
        VMDColumn(viewModel = profileSectionState.value.basicInformation) { basicInformation ->
            CompetitionPlayerDetailsProfileItem(basicInformation)
        }
        // A null adContent leaves out the whole AdView, including its 16dp top padding.
        profileSectionState.value.adContent?.let {
            AdView(modifier = Modifier.padding(top = 16.dp), adContent = it)
        }
        // The biography title and content are checked separately, so either can appear without the
        // other.
        profileSectionState.value.biographyTitle?.let {
            VMDText(
                it,
                modifier = Modifier.padding(start = 16.dp, top = 24.dp),
                color = Color.Tuatara,
                style = GolfTheme.typography.subtitle
            )
        }
        profileSectionState.value.biographyContent?.let {
            VMDText(
                it,
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                color = Color.LightGrey,
                style = GolfTheme.typography.body2
            )
        }
    }
}
