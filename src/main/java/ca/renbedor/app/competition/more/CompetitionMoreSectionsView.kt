/*
 * Builds the more tab's sections from observed list view models. The information view lays out
 * every row card 8dp apart and passes 1dp to each row view. The other-links view puts a white
 * title above that same view, so both sections share one row layout.
 */
package ca.renbedor.app.competition.more

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.vmd.competition.more.CompetitionMoreRowContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

/**
 * The main section of the more tab: one row card for each row of the list, in list order.
 */
@Composable
fun CompetitionMoreInformationView(section: VMDListViewModel<CompetitionMoreRowContent>) {
    // Observed so that a change in the list's elements recomposes the column.
    val list by section.observeAsState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Every element is composed at once in a plain Column rather than lazily, and each row
        // view receives the same 1dp value.
        list.elements.forEach { row -> CompetitionMoreRowContentView(row, 1.dp) }
    }
}

/**
 * The secondary links of the more tab, under their own title.
 */
@Composable
fun CompetitionMoreOtherLinksView(title: VMDTextViewModel, section: VMDListViewModel<CompetitionMoreRowContent>) {
    Column(modifier = Modifier.fillMaxWidth()) {
        VMDText(
            title,
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
            color = Color.White,
            style = GolfTheme.typography.header4
        )
        // Reuses the information view, so the links get its 16dp padding and 8dp spacing below the
        // title.
        CompetitionMoreInformationView(section)
    }
}
