package ca.renbedor.app.competition.course

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import ca.renbedor.app.vmd.competition.coursedetails.CompetitionCourseDetailsHoleContent

// Content for one hole row: the hole details followed by a thin divider.
internal val competitionCourseDetailsHoleItem: @Composable (Int, CompetitionCourseDetailsHoleContent) -> Unit =
    { index, element ->
        CompetitionCourseDetailsHoleView(element, index)
        Divider(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth(),
            color = Color.Black.copy(alpha = 0.15f)
        )
    }
