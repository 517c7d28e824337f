/*
 * Shows a modal bottom sheet asking the user to confirm cancelling a ticket assignment to the
 * named contact, with a title, a message, and two buttons on one row. Dismissing the sheet and
 * pressing the outlined button both call onCancel, and only the filled button calls onConfirm. How
 * the sheet is shown and hidden is left to the caller through sheetState.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Button
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dranotix.tickets.R

/**
 * @param sheetState The state of the bottom sheet.
 * @param contactName The name of the contact to whom the ticket has been assigned.
 * @param onCancel Function to be called when the cancel button is clicked.
 * @param onConfirm Function to be called when the confirm button is clicked.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CancelTransferDialog(
    sheetState: SheetState,
    contactName: String,
    onCancel: () -> Unit,
    onConfirm: () -> Unit
) {
    // A swipe down or a tap outside calls onCancel, the same callback as the outlined button, so
    // the caller has one path for every way of leaving without confirming.
    ModalBottomSheet(
        onDismissRequest = onCancel,
        sheetState = sheetState
    ) {
        // Padding comes before fillMaxWidth, so the layout still spans the sheet while its
        // children are inset; on a 360dp-wide sheet the children get 336dp.
        ConstraintLayout(
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp, bottom = 32.dp)
                .fillMaxWidth()
        ) {
            // Each of the four references is bound by exactly one constrainAs below, and the links
            // between them use these names.
            val (title, body, cancel, confirm) = createRefs()

            Text(
                modifier = Modifier.constrainAs(title) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(body.top)
                    // The title spans the full width between its start and end links, so long text
                    // wraps there instead of growing past the sheet.
                    width = Dimension.fillToConstraints
                },
                text = stringResource(id = R.string.tickets_assign_step3_cancel_assigned),
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.titleMedium,
            )

            Text(
                modifier = Modifier.constrainAs(body) {
                    // The body has no bottom link, so the buttons sit directly below it and the
                    // 32dp bottom padding makes the space under them.
                    top.linkTo(title.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
                text = stringResource(id = R.string.tickets_assign_step3_cancel_access_message, contactName),
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.bodyMedium,
            )

            // With no width set, the outlined button keeps its content width, and the confirm
            // button takes whatever width remains.
            OutlinedButton(
                onClick = onCancel,
                modifier = Modifier.constrainAs(cancel) {
                    top.linkTo(body.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(confirm.start)
                },
                shape = RoundedCornerShape(4.dp),
                border = BorderStroke(1.dp, Color(android.graphics.Color.parseColor("#024DDF"))),
                content = CancelTransferDialogClose
            )

            // Confirm is placed beside the cancel button and starts at its end, so the two
            // share a row; its width fills the space from cancel's end to the parent's end.
            Button(
                onClick = onConfirm,
                modifier = Modifier.constrainAs(confirm) {
                    top.linkTo(body.bottom)
                    start.linkTo(cancel.end)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(android.graphics.Color.parseColor("#024DDF"))
                ),
                content = CancelTransferDialogCancelYes
            )
        }
    }
}
