/*
 * Supplies a lazy-list item builder that draws each order-food row by handing its content to
 * CompetitionOrderFoodRowView.
 */
package ca.renbedor.app.competition.orderfood

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import ca.renbedor.app.vmd.competition.orderfood.CompetitionRootOrderFoodRowContent

val competitionOrderFoodRow: @Composable LazyItemScope.(item: CompetitionRootOrderFoodRowContent) -> Unit
    @Composable
    get() = { item ->
        CompetitionOrderFoodRowView(item)
    }
