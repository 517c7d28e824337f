/*
 * Draws one contact as a tappable two-line row and hands the tapped contact back to the caller.
 * The function shares its name with the Contact type it takes.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

/**
 * One recent contact: name, then e-mail or phone; a tap selects it.
 */
@Composable
fun Contact(contact: Contact, onClick: (Contact) -> Unit) {
    // clickable comes before padding, so the padded area is part of the tap target.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(contact) }
            .padding(vertical = 8.dp)
    ) {
        // First and last name are joined by one space, as in AssigneeSelection.
        Text(
            text = contact.firstName + " " + contact.lastName,
            style = MaterialTheme.typography.titleMedium,
            color = Color(0xFF121212)
        )
        Text(text = contact.info, style = MaterialTheme.typography.bodyMedium, color = Color(0xFF646464))
    }
}
