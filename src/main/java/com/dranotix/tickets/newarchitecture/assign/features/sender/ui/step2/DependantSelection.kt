/*
 * Draws the second assign step as a white card with a thin grey border. The card shows the
 * sender's ticket title beside a ticket icon, an uppercase caption under the title, and a
 * dependant-ticket section beneath them. The state supplies the ticket and the dependant tickets
 * to offer. Cancel is passed straight through, and a confirmed selection is paired with the
 * state's ticket before it reaches onConfirm.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step2

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.DependantSection

/**
 * onConfirm receives the state's ticket first, then the list that DependantSection confirms.
 */
@Composable
fun DependantSelection(
    viewState: AssignSenderState.Step2.DependantSelection,
    onCancel: () -> Unit,
    onConfirm: (Ticket, List<Ticket>) -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        border = BorderStroke(width = 1.dp, color = Color(AndroidColor.parseColor("#d6d6d6")))
    ) {
        ConstraintLayout(
            modifier = Modifier.padding(16.dp)
        ) {
            // Each reference is bound to exactly one child below, and children link to each
            // other's references, so a renamed or removed one breaks the sibling constraints that
            // use it.
            val (ticketIcon, title, description, dependantSection) = createRefs()

            Image(
                painter = painterResource(id = R.drawable.ticket),
                contentDescription = "",
                modifier = Modifier
                    .constrainAs(ticketIcon) {
                        start.linkTo(parent.start)
                        // The icon is pinned between the title's top and the caption's bottom,
                        // which centres it vertically across both text lines.
                        top.linkTo(title.top)
                        bottom.linkTo(description.bottom)
                    }
                    .size(20.dp),
                contentScale = ContentScale.FillHeight
            )

            Text(
                text = viewState.ticket.title,
                modifier = Modifier.constrainAs(title) {
                    // The title starts right at the icon's end, with no margin.
                    start.linkTo(ticketIcon.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(description.top)
                },
                color = Color(AndroidColor.parseColor("#121212")),
                style = MaterialTheme.typography.titleSmall,
            )

            Text(
                text = stringResource(id = R.string.tickets_assign_your_ticket).uppercase(),
                modifier = Modifier.constrainAs(description) {
                    // The caption aligns to the title's start rather than the icon's end, so both
                    // text lines share the same left edge.
                    start.linkTo(title.start)
                    top.linkTo(title.bottom)
                },
                color = Color(AndroidColor.parseColor("#646464")),
                style = MaterialTheme.typography.bodySmall,
            )

            DependantSection(
                modifier = Modifier.constrainAs(dependantSection) {
                    // This section starts at the parent's start, not beside the icon, so it spans
                    // the full width under the caption.
                    start.linkTo(parent.start)
                    top.linkTo(description.bottom)
                },
                text = stringResource(id = R.string.tickets_assign_step2_dependants),
                confirmButtonText = stringResource(id = R.string.tickets_assign_confirm),
                availableDependantTickets = viewState.dependantTickets,
                onCancelTicketSelection = onCancel,
                onConfirm = { onConfirm(viewState.ticket, it) }
            )
        }
    }
}
