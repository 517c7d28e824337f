/*
 * Renders one ticket as a white card with a light grey border, and styles its title, status line
 * and action button by whether the ticket's status is AVAILABLE. The caller supplies the button
 * label and gets the same ticket back through onClick. Nothing here holds state, so each
 * recomposition rebuilds the card from its arguments.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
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

/**
 * Any status other than AVAILABLE greys both texts, shows the unavailable string and disables the
 * button, so the callback fires only for available tickets.
 */
@Composable
fun TicketSelectable(
    ticket: Ticket,
    text: String,
    onClick : (Ticket) -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        border = BorderStroke(
            1.dp,
            Color(android.graphics.Color.parseColor("#d6d6d6"))
        )
    ) {

        ConstraintLayout(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
        ) {

            // The four references constrain each other, so the icon, title and info line form one
            // row block, with the button placed below it.
            val (iconRef, titleRef, infoRef, actionRef) = createRefs()

            Image(
                modifier = Modifier
                    .constrainAs(iconRef) {
                        // The icon spans from the title's top to the info line's bottom, which
                        // centres it vertically against both text lines rather than the whole
                        // card.
                        top.linkTo(titleRef.top)
                        bottom.linkTo(infoRef.bottom)
                        start.linkTo(parent.start)
                    }
                    .size(20.dp),
                painter = painterResource(R.drawable.ticket),
                contentScale = ContentScale.FillHeight,
                contentDescription = ""
            )

            Text(
                modifier = Modifier
                    .constrainAs(titleRef) {
                        top.linkTo(parent.top)
                        // The title starts 8dp past the icon's end, and the info line copies this
                        // start, so both texts share one indent.
                        start.linkTo(iconRef.end, 8.dp)
                        bottom.linkTo(infoRef.top)
                    },
                text = ticket.title,
                style = MaterialTheme.typography.titleSmall,
                color = Color(android.graphics.Color.parseColor(
                    when(ticket.status) {
                        // An available ticket gets the darkest title; every other status shares
                        // one muted grey.
                        Ticket.Status.AVAILABLE -> "#121212"
                        else -> "#646464"
                    }
                ))
            )

            Text(
                modifier = Modifier.constrainAs(infoRef) {
                    top.linkTo(titleRef.bottom)
                    start.linkTo(titleRef.start)
                },
                text = if (ticket.status == Ticket.Status.AVAILABLE)
                    stringResource(id = R.string.tickets_assign_available) else
                    stringResource(id = R.string.tickets_assign_unavailable),
                style = MaterialTheme.typography.bodySmall,
                color = Color(android.graphics.Color.parseColor(
                    when(ticket.status) {
                        // Each info colour is one step lighter than the title colour for the same
                        // status.
                        Ticket.Status.AVAILABLE -> "#646464"
                        else -> "#999999"
                    }
                ))
            )

            // With enabled false, Material's Button applies its own disabled colours and ignores
            // clicks, whatever containerColor is given.
            Button(
                enabled = when(ticket.status) {
                    Ticket.Status.AVAILABLE -> true
                    else -> false
                },
                modifier = Modifier.constrainAs(actionRef) {
                    // Linking both start and end to the parent centres the button horizontally,
                    // 16dp below the info line.
                    top.linkTo(infoRef.bottom, 16.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                onClick = { onClick(ticket) },
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(android.graphics.Color.parseColor("#024DDF"))
                ),
            ) {
                // The label comes from the caller, not from the ticket's status.
                Text(
                    text = text,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
    }
}
