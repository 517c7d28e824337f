/*
 * Draws the quick-login pre-screen as one Compose column with 24 dp padding and 16 dp between
 * items. Every action goes back through the callbacks: the main button calls onTryAnotherWay. The
 * learn-more link passes the URL from resources to onLearnMore instead of opening it here. The
 * client name is formatted into both the headline and the button text.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.authenticationsdk.R

/**
 * The screen before the login page: the client's name, the account message when a team account
 * is linked, the sign-in button ([onTryAnotherWay] opens the login page) and a learn-more link.
 */
@Composable
internal fun QuickLoginScreen(
    clientName: String,
    showBodyMessage: Boolean,
    landingPageNameAndVersion: String,
    onLearnMore: (String) -> Unit,
    onTryAnotherWay: () -> Unit
) {
    // Read once, so the same URL is both shown as the link text and handed to onLearnMore.
    val learnMoreUrl = stringResource(R.string.quick_login_body_url)
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(stringResource(R.string.get_your_x_tickets, clientName), style = MaterialTheme.typography.h5)
        // When showBodyMessage is false, the account-update text and its link are left out
        // entirely.
        if (showBodyMessage) {
            Text(stringResource(R.string.important_account_update), style = MaterialTheme.typography.subtitle1)
            Text(stringResource(R.string.quick_login_body_text_1), style = MaterialTheme.typography.body2)
            TextButton(onClick = { onLearnMore(learnMoreUrl) }) { Text(learnMoreUrl) }
        }
        Button(onClick = onTryAnotherWay, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.sign_in_with_your_x_account, clientName))
        }
        Text(stringResource(R.string.powered_by_ticketmaster), style = MaterialTheme.typography.caption)
        // An empty name-and-version string hides the version line.
        if (landingPageNameAndVersion.isNotEmpty()) {
            Text(stringResource(R.string.version_x, landingPageNameAndVersion), style = MaterialTheme.typography.caption)
        }
    }
}
