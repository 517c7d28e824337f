/*
 * Sends a non-blank message to the contact through an external app, or else shows toastMessage as
 * a short toast. The send path builds an ACTION_SENDTO intent whose URI scheme and extras depend
 * on the contact type. It wraps that intent in a chooser and launches it with the caller's
 * activity-result launcher. If no app can handle the intent, a long toast appears instead. Both
 * toast paths then call onToastDisplayedCallback, while a successful launch does not.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

@Composable
fun MessageComposer(
    notificationAppLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    toastMessage: String?,
    onToastDisplayedCallback: () -> Unit,
    contact: Contact,
    composerMessage: String?
) {

    val context = LocalContext.current
    // A null, empty or whitespace-only message takes the else branch.
    if (!composerMessage.isNullOrBlank()) {
        val intent = Intent(Intent.ACTION_SENDTO)
        // typeStr fills the placeholder in both the chooser title and the not-found message, as
        // "email" or "SMS".
        var typeStr = ""
        when (contact.type) {
            Contact.Type.MAIL -> {
                // The mailto URI carries contact.info as the address; the subject comes from a
                // resource and the body goes in EXTRA_TEXT.
                intent.data = Uri.parse("mailto:${contact.info}") // only email apps should handle this
                intent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    stringResource(id = R.string.tickets_assign_step3_new_tickets)
                )
                intent.putExtra(Intent.EXTRA_TEXT, composerMessage)
                typeStr = "email"
            }

            Contact.Type.PHONE -> {
                intent.data = Uri.parse("smsto:${contact.info}") // only phone apps should handle this
                // SMS apps read the body from the "sms_body" extra rather than EXTRA_TEXT.
                intent.putExtra("sms_body", composerMessage)
                typeStr = "SMS"
            }
        }

        intent.flags = 0x01000000
        val chooser = Intent.createChooser(
            intent, stringResource(
                R.string.tickets_assign_step3_choose_app_message,
                typeStr
            )
        )
        // Verify it resolves
        if (intent.resolveActivity(context.packageManager) != null) {
            // Resolution is checked on the inner intent, but the chooser is what gets launched, so
            // the result comes back through the caller's launcher.
            notificationAppLauncher.launch(chooser)
        } else {
            Toast.makeText(
                context,
                stringResource(R.string.tickets_assign_step3_app_not_found, typeStr),
                Toast.LENGTH_LONG
            )
                .show()
            onToastDisplayedCallback()
        }
    } else {
        // This branch shows toastMessage exactly as given.
        Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT)
            .show()
        onToastDisplayedCallback()
    }
}
