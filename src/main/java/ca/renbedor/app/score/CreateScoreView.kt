/*
 * Shows the create-score screen as one scrolling list built from the view model's current state.
 * Each item is drawn by the composable that matches its subtype. The screen recomposes whenever
 * viewModel.content emits a new state. The private helpers either wrap an item's content in a
 * full-width card or pass its fields on to shared views.
 */
package ca.renbedor.app.score

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.components.ButtonGolf
import ca.renbedor.app.common.compose.components.GolfCard
import ca.renbedor.app.common.compose.components.YesNoButtonView
import ca.renbedor.app.viewmodels.score.createscore.CreateScoreItem
import ca.renbedor.app.viewmodels.score.createscore.CreateScoreViewModel

@Composable
fun CreateScoreView(viewModel: CreateScoreViewModel) {
    // collectAsState subscribes to the content flow, so each new state value redraws the list with
    // the items it carries.
    val state by viewModel.content.collectAsState()

    // The 16.dp content padding insets the whole list from the screen edges, and spacedBy puts a
    // 16.dp gap between rows.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Each row is keyed by its identifier, so a row keeps its composition when items are added
        // or reordered. Identifiers must be unique within state.items, because LazyColumn rejects
        // duplicate keys.
        items(
            state.items,
            key = { item ->
                item.identifier
            }
        ) { item ->
            when (item) {
                is CreateScoreItem.Button -> { Button(item) }
                is CreateScoreItem.CourseSetup -> { CreateScoreCourseSetupView(item) }
                is CreateScoreItem.CreateScoreScoreSection -> { CreateScoreScoreSectionView(item) }
                is CreateScoreItem.HealthStats -> { HealthStats(item) }
                is CreateScoreItem.Media -> { Media(item) }
                is CreateScoreItem.Options -> { Options(item) }
                is CreateScoreItem.Title -> { Title(item) }
            }
        }
    }
}

@Composable
private fun Button(button: CreateScoreItem.Button) {
    // The card fills the row's width and the button inside it fills the card.
    GolfCard(Modifier.fillMaxWidth()) {
        Box(contentAlignment = Alignment.Center) {
            ButtonGolf(button.content, Modifier.fillMaxWidth())
        }
    }
}

@Composable
private fun Title(title: CreateScoreItem.Title) {
    Text(
        title.title,
        color = Color.Black,
        style = GolfTheme.typography.header7,
    )
}

/**
 * Passes the item's content straight to HealthStatsView.
 */
@Composable
private fun HealthStats(stats: CreateScoreItem.HealthStats) {
    HealthStatsView(model = stats.content)
}

@Composable
private fun Media(media: CreateScoreItem.Media) {
    RoundSummaryMediaView(Modifier.fillMaxWidth(), media.description, media.items)
}

@Composable
private fun Options(options: CreateScoreItem.Options) {
    GolfCard(Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Adds one YesNoButtonView per entry, stacked top to bottom in list order. An empty
            // buttons list still shows the padded, empty card.
            for (content in options.buttons) {
                YesNoButtonView(content = content)
            }
        }
    }
}
