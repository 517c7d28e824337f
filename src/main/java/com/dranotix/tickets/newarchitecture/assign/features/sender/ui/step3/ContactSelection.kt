/*
 * Lays out the contact-choice step as one vertical column: a filled button and an outlined button
 * that report back through onAddFromMyContact and onEnterManually, an optional list of recent
 * contacts, then a divider and a full-width text button that calls onCancelTicketSelected. The
 * composable holds no state of its own, so every choice reaches the caller only through the passed
 * lambdas.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import android.graphics.Color.parseColor
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

/**
 * recentContacts may be null or empty; either way the recent-contacts heading and rows are skipped
 * and only the buttons and divider show.
 */
@Composable
fun ContactSelection(
    onAddFromMyContact: () -> Unit,
    onEnterManually: () -> Unit,
    recentContacts: List<Contact>?,
    onResentContactSelected: (Contact) -> Unit,
    onCancelTicketSelected: () -> Unit
) {
    Column(
        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The hex colour is parsed on each recomposition; the outlined button's border below uses
        // the same value so both buttons match.
        Button(
            onClick = onAddFromMyContact,
            modifier = Modifier
                .fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(parseColor("#024DDF"))
            ),
            shape = RoundedCornerShape(4.dp),
            content = ContactSelectionFromContacts
        )
        // The border gives this button the filled button's blue as an outline instead of a fill.
        OutlinedButton(
            onClick = onEnterManually,
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(4.dp),
            border = BorderStroke(1.dp, Color(parseColor("#024DDF"))),
            content = ContactSelectionEnterManually
        )
        // isNullOrEmpty covers both null and an empty list, and the smart cast lets forEach below
        // run without a null check.
        if (!recentContacts.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(stringResource(R.string.tickets_assign_step3_recent_contacts), color = Color(
                parseColor("#646464")), style = MaterialTheme.typography.bodySmall)
            Spacer(modifier = Modifier.height(8.dp))
            // Each row gets its own trailing 8dp spacer, so two contacts produce two rows and two
            // spacers, the last sitting just above the divider.
            recentContacts.forEach {
                Contact(it, onResentContactSelected)
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
        // The divider keeps 8dp above and below, separating the choices from the cancel action.
        Divider(
            Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp),
            color = Color(parseColor("#d6d6d6"))
        )
        TextButton(
            onClick = onCancelTicketSelected,
            modifier = Modifier
                .fillMaxWidth(),
            content = ContactSelectionCancel
        )
    }
}
