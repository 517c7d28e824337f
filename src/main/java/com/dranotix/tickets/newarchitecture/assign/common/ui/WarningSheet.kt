/*
 * Shows a modal sheet with a title, a body and a full-width button. The sheet stays up for as long
 * as the caller keeps composing it. onDismiss is the only signal it sends, and it is sent alike
 * for the button, a swipe down and a tap outside.
 */
package com.dranotix.tickets.newarchitecture.assign.common.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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

/**
 * Bottom sheet with a warning and one button; the button and a dismissal both run [onDismiss].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WarningSheet(
    sheetState: SheetState,
    title: String,
    body: String,
    positiveButtonText: String,
    onDismiss: () -> Unit
) {
    // onDismissRequest fires when the user swipes the sheet down or taps the scrim.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        // The 32 dp bottom padding keeps the button clear of the sheet's lower edge.
        Column(modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 32.dp)) {
            Text(text = title, style = MaterialTheme.typography.titleLarge, color = Color(0xFF121212))
            Spacer(modifier = Modifier.height(8.dp))
            Text(text = body, style = MaterialTheme.typography.bodyMedium, color = Color(0xFF646464))
            Spacer(modifier = Modifier.height(16.dp))
            // The button does not hide the sheet itself; it only calls onDismiss.
            Button(
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF024DDF))
            ) {
                Text(text = positiveButtonText)
            }
        }
    }
}
