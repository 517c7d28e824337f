/*
 * Renders a bordered white card that summarises one main ticket and any dependant tickets, with
 * one row per ticket. TicketsSelectionSummary picks each row's title colour, subtitle, icon and
 * divider flag from the ticket's scanned state and its position in the list. It then passes these
 * to the private TicketItem, which places the icon, title, optional subtitle and divider with
 * ConstraintLayout. Scanned tickets get a greyer title, the scanned-venue subtitle and the barcode
 * icon; unscanned ones get the tick icon. Dividers separate rows, and the last row has none.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.graphics.toColorInt
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import kotlin.text.isNullOrBlank

@Composable
fun TicketsSelectionSummary(
    mainTicket: Ticket,
    dependantTickets: List<Ticket>?
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(Color.White),
        border = BorderStroke(1.dp, Color(("#d6d6d6").toColorInt()))
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The main row has a subtitle only when scanned, so unscanned it uses TicketItem's
            // single-line layout. It shows a divider only when at least one dependant follows.
            TicketItem(
                titleText = mainTicket.title,
                titleColor = if(mainTicket.isScanned) Color("#646464".toColorInt()) else Color("#121212".toColorInt()),
                subtitle = if(mainTicket.isScanned) stringResource(R.string.tickets_assign_scanned_venue) else null,
                subtitleColor = if(mainTicket.isScanned) Color("#999999".toColorInt()) else null,
                icon = if(mainTicket.isScanned) painterResource(R.drawable.barcode) else painterResource(R.drawable.tick),
                showBottomDivider = !dependantTickets.isNullOrEmpty()
            )

            // A null list and an empty list both skip this block. Every dependant row has a
            // subtitle, either the scanned-venue text or the dependant label.
            dependantTickets.takeIf { !it.isNullOrEmpty() }?.let {
                // Only the last dependant omits its divider. For example, with three dependants,
                // indices 0 and 1 get one (0 < 2, 1 < 2) and index 2 does not, so the card ends
                // without a line.
                it.forEachIndexed { index, ticket ->
                    TicketItem(
                        titleText = ticket.title,
                        titleColor = if(ticket.isScanned) Color("#646464".toColorInt()) else Color("#121212".toColorInt()),
                        subtitle = if(ticket.isScanned) stringResource(R.string.tickets_assign_scanned_venue) else stringResource(R.string.tickets_assign_dependant),
                        subtitleColor = if(ticket.isScanned) Color("#999999".toColorInt()) else Color("#646464".toColorInt()),
                        icon = if(ticket.isScanned) painterResource(R.drawable.barcode) else painterResource(R.drawable.tick),
                        showBottomDivider = index < it.size - 1
                    )
                }
            }
        }
    }
}

@Composable
private fun TicketItem(
    titleText: String,
    titleColor: Color,
    subtitle: String?,
    subtitleColor: Color?,
    icon: Painter,
    showBottomDivider: Boolean
) {
    ConstraintLayout(
        modifier = Modifier
            .padding(start = 8.dp, end = 8.dp)
            .fillMaxWidth()
    ) {
        // The subtitle and divider refs are always created, but the constraints below link to them
        // only under the same conditions that compose those children.
        val (iconView, titleView, subtitleView, dividerView) = createRefs()

        Image(
            painter = icon,
            contentDescription = null,
            modifier = Modifier
                .constrainAs(iconView) {
                    // The 20dp icon spans from the title's top to the subtitle's bottom when there
                    // is a subtitle, otherwise to the title's bottom. It is centred vertically in
                    // that span.
                    top.linkTo(titleView.top)
                    bottom.linkTo(
                        if (!subtitle.isNullOrBlank()) subtitleView.bottom else titleView.bottom
                    )
                    start.linkTo(parent.start)
                }
                .size(20.dp),
            contentScale = ContentScale.Crop
        )

        Text(
            text = titleText,
            modifier = Modifier.constrainAs(titleView) {
                start.linkTo(iconView.end, margin = 10.dp)
                // With no subtitle the title gets 8dp above and below. With a subtitle both
                // margins are 0, and the subtitle's 8dp bottom margin supplies the row's gap
                // instead.
                top.linkTo(parent.top, margin = if (subtitle.isNullOrBlank()) 8.dp else 0.dp)
                bottom.linkTo(
                    when {
                        !subtitle.isNullOrBlank() -> subtitleView.top
                        showBottomDivider -> dividerView.top
                        else -> parent.bottom
                    },
                    margin = if (subtitle.isNullOrBlank()) 8.dp else 0.dp
                )
            },
            color = titleColor,
            style = MaterialTheme.typography.titleSmall
        )

        // isNullOrBlank treats an empty or whitespace-only subtitle like null, so such a row falls
        // back to the single-line title layout.
        if (!subtitle.isNullOrBlank()) {
            Text(
                text = subtitle,
                modifier = Modifier.constrainAs(subtitleView) {
                    top.linkTo(titleView.bottom)
                    bottom.linkTo(if (showBottomDivider) dividerView.top else parent.bottom, margin = 8.dp)
                    start.linkTo(titleView.start)
                },
                color = subtitleColor ?: Color.White,
                style = MaterialTheme.typography.bodySmall
            )
        }

        if (showBottomDivider) {
            Divider(
                modifier = Modifier.constrainAs(dividerView) {
                    start.linkTo(titleView.start)
                    end.linkTo(parent.end, margin = 4.dp)
                    bottom.linkTo(parent.bottom)
                    // The divider starts at the title's start, so it lines up with the text column
                    // rather than the icon, and stops 4dp before the parent's end.
                    // fillToConstraints stretches its width across that span, and it sits 8dp
                    // below the lowest text.
                    top.linkTo(
                        if (!subtitle.isNullOrBlank()) subtitleView.bottom else titleView.bottom,
                        margin = 8.dp
                    )
                    width = Dimension.fillToConstraints
                },
                color = Color("#ebebeb".toColorInt())
            )
        }
    }
}
