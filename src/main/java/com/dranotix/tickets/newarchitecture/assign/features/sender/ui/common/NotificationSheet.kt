/*
 * Shows a modal bottom sheet with a title, a body message and one confirm button stacked
 * vertically. Both the sheet's own dismiss request (swipe down or tap outside) and the button
 * press call the same onDismiss, and the caller owns sheetState.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

/**
 * Nothing here hides the sheet, so the caller must stop composing it or hide sheetState inside
 * onDismiss, or the button press leaves it on screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationSheet(
    sheetState: SheetState,
    titleText: String,
    bodyText: String,
    onDismiss: () -> Unit
) {
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
    ) {
        // Padding comes before fillMaxWidth, so the content fills the sheet's width minus 12dp on
        // each side, with 32dp of space below the button.
        ConstraintLayout(modifier = Modifier
            .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 32.dp)
            .fillMaxWidth()
        ) {
            // The title's bottom and the button's top are both tied to the message, so the three
            // stack in that order. Only the title and the button are pinned to the parent's top
            // and bottom.
            val (title, message, button) = createRefs()
            Text(
                text = titleText,
                style = MaterialTheme.typography.titleMedium,
                color = Color(android.graphics.Color.parseColor("#121212")),
                modifier = Modifier.constrainAs(title) {
                    top.linkTo(parent.top)
                    bottom.linkTo(message.top)
                    // Linking both start and end to the parent centres the title horizontally, and
                    // the same pattern centres the message and the button.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            )

            Text(
                text = bodyText, style = MaterialTheme.typography.bodyMedium,
                color = Color(android.graphics.Color.parseColor("#121212")),
                modifier = Modifier.constrainAs(message) {
                    // The message has no bottom link, so its vertical place comes from the title
                    // above it and the button's link to it.
                    top.linkTo(title.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            )

            Button(
                onClick = { onDismiss() },
                modifier = Modifier.constrainAs(button) {
                    top.linkTo(message.bottom)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(android.graphics.Color.parseColor("#024DDF"))
                ),
                shape = RoundedCornerShape(4.dp)
            ) {
                // The label is fixed text, not taken from any parameter.
                Text(
                    text = "Got It",
                    style = MaterialTheme.typography.bodyLarge,
                    color = Color.White
                )
            }
        }
    }
}
