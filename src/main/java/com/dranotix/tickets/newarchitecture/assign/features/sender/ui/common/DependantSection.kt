/*
 * Shows a section where the user picks dependant tickets from a given list, then either skips or
 * confirms the choice. The checked state lives in a local map keyed by ticket id. Each checkbox
 * writes into that map, and the confirm button turns the map back into `Ticket` objects from the
 * list passed in. The ConstraintLayout stacks the title, the subtitle and the ticket list, then
 * places the skip and confirm buttons side by side at the bottom.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.graphics.toColorInt

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

@Composable
public fun DependantSection(
    modifier: Modifier,
    text: String,
    confirmButtonText: String,
    availableDependantTickets: List<Ticket>?,
    onCancelTicketSelection: () -> Unit,
    onConfirm: (List<Ticket>) -> Unit
) {
    // Maps ticket id to its checked flag; an id missing from the map counts as unchecked. Plain
    // `remember` keeps it across recompositions only, and it is not cleared when
    // `availableDependantTickets` changes.
    var selectedDependantTickets by remember { mutableStateOf(emptyMap<String, Boolean>()) }

    ConstraintLayout(
        modifier = modifier
    ) {
        val (
            textTitle,
            textAvailableTickets,
            ticketsListLayout,
            cancelButton,
            confirmButton,
        ) = createRefs()

        Text(
            buildAnnotatedString {
                // The caller's text and the localized suffix go into one annotated string with two
                // colors, and nothing is inserted between them.
                withStyle(style = SpanStyle(color = Color("#121212".toColorInt()))) {
                    append(text)
                }
                withStyle(style = SpanStyle(color = Color("#4d4d4d".toColorInt()))) {
                    append(stringResource(id = R.string.tickets_assign_dependant_optional))
                }
            },
            modifier = Modifier
                .constrainAs(textTitle) {
                    top.linkTo(parent.top, margin = 8.dp)
                    start.linkTo(parent.start)
                },
            style = MaterialTheme.typography.titleSmall,
        )

        Text(
            stringResource(id = R.string.tickets_assign_dependant_sec),
            modifier = Modifier
                .constrainAs(textAvailableTickets) {
                    top.linkTo(textTitle.bottom, margin = 4.dp)
                    start.linkTo(textTitle.start)
                },
            color = Color("#646464".toColorInt()),
            style = MaterialTheme.typography.bodyMedium
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            modifier = Modifier
                .constrainAs(ticketsListLayout) {
                    top.linkTo(textAvailableTickets.bottom, margin = 12.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // `fillToConstraints` stretches the column to the full width between the
                    // parent's start and end.
                    width = Dimension.fillToConstraints
                },
        ) {
            // A null list and an empty list both show the empty-state composable instead of
            // checkboxes.
            if (!availableDependantTickets.isNullOrEmpty()) {
                // The smart cast to non-null here rests on `isNullOrEmpty`, whose contract tells
                // the compiler the list is not null in this branch.
                availableDependantTickets.forEach { ticket ->
                    TicketCheckbox(
                        ticket,
                        selectedDependantTickets[ticket.id] ?: false,
                        { isSelected ->
                            selectedDependantTickets = selectedDependantTickets + (ticket.id to isSelected)
                        }
                    )
                }
            } else {
                NoTicketsAvailable()
            }
        }

        // Skipping only calls the callback; the local selection is left as it was.
        TextButton(
            onClick = {
                onCancelTicketSelection()
            },
            modifier = Modifier
                .constrainAs(cancelButton) {
                    top.linkTo(ticketsListLayout.bottom, margin = 12.dp)
                    start.linkTo(parent.start, margin = 12.dp)
                    end.linkTo(confirmButton.start, margin = 12.dp)
                    bottom.linkTo(parent.bottom, margin = 12.dp)
                },
        ) {
            Text(
                stringResource(id = R.string.tickets_assign_dependant_skipped_btn),
                color = Color("#024DDF".toColorInt())
            )
        }

        // The result follows the order of `availableDependantTickets`, not the order of clicks,
        // and ids no longer in that list are dropped. For example, a map {A:true, B:false} with
        // the list [C, A, B] yields [A]. A null list yields an empty list.
        Button(
            onClick = {
                val selectedIds = selectedDependantTickets
                    .filter { it.value }
                    .keys

                onConfirm(
                    availableDependantTickets?.filter { ticket -> selectedIds.any { it == ticket.id } }
                        ?: emptyList()
                )
            },
            modifier = Modifier
                .constrainAs(confirmButton) {
                    top.linkTo(ticketsListLayout.bottom, margin = 12.dp)
                    end.linkTo(parent.end, margin = 12.dp)
                    start.linkTo(cancelButton.end, margin = 12.dp)
                    bottom.linkTo(parent.bottom, margin = 12.dp)
                },
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color("#024DDF".toColorInt())
            )
        ) {
            Text(confirmButtonText, style = MaterialTheme.typography.titleMedium)
        }
    }
}
