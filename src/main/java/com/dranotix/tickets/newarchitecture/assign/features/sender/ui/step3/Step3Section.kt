/*
 * Step3Section draws the third step of the assign flow as a Compose card. It picks one of three
 * ticket listings from AssignSenderState.Step3 and sends every user action back as an
 * AssignSenderEvents through onEvent. Four activity-result launchers reach other apps: two wait
 * for a mail or SMS composer to close, one picks a device contact and one asks for READ_CONTACTS.
 * Their results also come back as events. The navigation flags startTransferFlow and
 * goToManageTickets are acted on during composition and then cleared through OnResetNavigations.
 * getContactDetails turns a picked contact URI into a Contact, preferring a phone number over an
 * e-mail address.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.ContactsContract
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.PermissionChecker
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.ui.WarningSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigator
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.NoTicketsAvailable
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.NotificationSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.TicketNonSelectable
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.TicketSelectable

/**
 * The composable holds no state of its own beyond the launchers and sheet states. Every branch
 * below is chosen from viewState, so anything shown here changes only when a new state arrives
 * after an event.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Step3Section(viewState: AssignSenderState.Step3, onEvent: (AssignSenderEvents) -> Unit, navigator: AssignSenderNavigator) {
    // The context is captured for the READ_CONTACTS check and for getContactDetails inside the
    // pick-contact callback.
    val context = LocalContext.current

    // The result code and data are ignored, so closing the composer in any way, sent or not,
    // yields MessageComposerClosed.
    val notificationAppLauncherForTransferSent =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onEvent(AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.MessageComposerClosed)
        }

    // Keeping a separate launcher for the cancelled notification is what lets its close event
    // differ from the sent one, since the callback itself receives nothing that tells the two
    // composers apart.
    val notificationAppLauncherForTransferCancelled =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onEvent(AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.MessageComposerClosedForTransferCancelled)
        }

    // A cancelled pick ends the Native source, so "add from my contacts" opens the picker again;
    // only an OK result with a contact URI is turned into a Contact.
    val pickContactLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A RESULT_OK with no data Intent or no URI sends no event at all, so the Native
                // source is left in place.
                result.data?.data?.let { contactUri ->
                    val contact = getContactDetails(context, contactUri)
                    // getContactDetails never returns null, so a contact with no usable phone or
                    // e-mail arrives here as the N/A placeholder of type MAIL.
                    onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.SelectContact(contact))
                }
            } else {
                onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddNew.Dismiss)
            }
        }

    // A denied permission ends the Native source as a cancelled pick does, so the next tap asks
    // again.
    val requestPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // The same pick Intent as the one launched when permission is already held, so
                // both paths end in pickContactLauncher.
                val pickContactIntent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
                pickContactLauncher.launch(pickContactIntent)
            } else {
                onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddNew.Dismiss)
            }
        }

    // The transfer warning and the cancel-transfer dialog both read this one sheet state, so they
    // share expand and hide status.
    val transferSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    val notificationSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    // skipPartiallyExpanded = true opens the new-contact sheet straight at full height, while the
    // other two sheets may stop half open.
    val newContactSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The navigator is called as a side effect of composition, and OnResetNavigations clearing
    // startTransferFlow is what stops toTransfer from being called again on the next
    // recomposition.
    if (viewState.startTransferFlow) {
        navigator.toTransfer()
        onEvent(AssignSenderEvents.OnResetNavigations)
    }

    // The sheet stays composed for as long as showTransferWarning is true, and dismissing it only
    // sends DismissNoTicketsAvailableForTransferWarning.
    if (viewState.showTransferWarning) {
        WarningSheet(
            sheetState = transferSheetState,
            title = stringResource(id = R.string.tickets_assign_step3_no_tickets_transferrable),
            body = stringResource(id = R.string.tickets_assign_step3_no_tickets_transferrable_msg),
            positiveButtonText = stringResource(id = R.string.tickets_assign_continue),
            onDismiss = {
                onEvent(AssignSenderEvents.OnAssignee.DismissNoTicketsAvailableForTransferWarning)
            }
        )
    }

    // The contact name is first and last name joined by one space, so "Ana" and "" shows as "Ana
    // ". Confirm returns the contact and ticket held in this dialog state, not the ones from the
    // current list.
    viewState.confirmed?.showCancelTransferDialog?.let { cancelTransferDialog ->
        CancelTransferDialog(
            sheetState = transferSheetState,
            contactName = cancelTransferDialog.contact.firstName + " " + cancelTransferDialog.contact.lastName,
            onCancel = {
                onEvent(AssignSenderEvents.OnAssignee.Confirmed.CancelTransferDialog.Dismiss)
            },
            onConfirm = {
                onEvent(
                    AssignSenderEvents.OnAssignee.Confirmed.CancelTransferDialog.Confirm(
                        contact = cancelTransferDialog.contact,
                        ticket = cancelTransferDialog.ticket
                    )
                )
            }
        )
    }

    // The message fills its two placeholders with the contact's first name and last name, in that
    // order.
    viewState.assigneeSelection?.contactAlreadyAssignedError?.let { contactAlreadyAssigned ->
        NotificationSheet(
            sheetState = notificationSheetState,
            titleText = stringResource(id = R.string.tickets_assign_step3_no_tickets_assignable),
            bodyText = stringResource(
                id = R.string.tickets_assign_step3_ticket_assigned_message,
                contactAlreadyAssigned.contact.firstName,
                contactAlreadyAssigned.contact.lastName
            ),
            onDismiss = {
                onEvent(AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.DismissUnableToAssignSeatWarning)
            }
        )
    }

    // The card is drawn in every state, and the sheets above are composed alongside it, not in
    // place of it.
    Card(
        modifier = Modifier.fillMaxWidth(),
        elevation = CardDefaults.cardElevation(10.dp),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(Color.White)
    ) {
        Column {
            // The bar across the top of the card is drawn only while the step is completed.
            if (viewState.isCompleted) {
                Box(
                    modifier = Modifier
                        .height(6.dp)
                        .fillMaxWidth()
                        .background(Color(0xFF19a469))
                )
            }

            Column(modifier = Modifier.padding(16.dp)) {
                Text(text = stringResource(id = R.string.tickets_assign_step3), style = MaterialTheme.typography.bodyMedium, color = Color(0xFF646464))

                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(id = R.string.tickets_assign_step3_assign_tickets),
                    style = MaterialTheme.typography.titleMedium,
                    color = Color(0xFF121212)
                )

                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(id = R.string.tickets_assign_step3_assign_tickets_msg),
                    style = MaterialTheme.typography.bodyMedium,
                    color = Color(0xFF646464)
                )

                Spacer(modifier = Modifier.height(8.dp))
                // clickable comes after padding in the chain, so taps on the 16 dp side inset and
                // 12 dp top and bottom inset do not send StartTransfer.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(0xFFf6f6f6), RoundedCornerShape(3.dp))
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                        .clickable { onEvent(AssignSenderEvents.OnAssignee.StartTransfer) }
                ) {
                    Image(painter = painterResource(id = R.drawable.info), contentDescription = "", contentScale = ContentScale.Crop)
                    Spacer(modifier = Modifier.width(8.dp))
                    // weight(1f) gives the text all the width left between the two icons, which
                    // pushes the chevron to the row's end.
                    Text(
                        text = stringResource(id = R.string.tickets_assign_step3_transfer_ticket_sold),
                        style = MaterialTheme.typography.bodyMedium,
                        color = Color(0xFF121212),
                        modifier = Modifier.weight(1f)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(painter = painterResource(id = R.drawable.chevron), contentDescription = "", contentScale = ContentScale.Crop)
                }
                Spacer(modifier = Modifier.height(8.dp))

                // Branch order: tickets that are null or empty show NoTicketsAvailable. Otherwise
                // assigneeSelection wins over confirmed, and with neither set the plain selectable
                // list is shown.
                if (!viewState.tickets.isNullOrEmpty()) {
                    if (viewState.assigneeSelection != null) {
                        // The let gives a local copy of the property so the lambdas below use a
                        // non-null value.
                        viewState.assigneeSelection?.let { assigneeSelection ->
                            assigneeSelection.tickets?.forEach { ticketWithSelection ->
                                Spacer(modifier = Modifier.height(8.dp))
                                // Tickets marked selected get the assignee picker, and every other
                                // ticket in the selection list is shown read-only.
                                if (ticketWithSelection.isSelected) {
                                    AssigneeSelection(
                                        ticket = ticketWithSelection.ticket,
                                        selectContact = assigneeSelection.selectContact,
                                        contactSelected = assigneeSelection.contactSelected,
                                        onEvent = onEvent
                                    )
                                } else {
                                    TicketNonSelectable(ticket = ticketWithSelection.ticket)
                                }
                            }

                            // The source decides how the contact is gathered. Native hands off to
                            // the system contacts app, while Phone and Mail show the manual entry
                            // sheet.
                            assigneeSelection.selectContact?.source?.let { source ->
                                when (source) {
                                    is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Native -> {
                                        // This check and launch run during composition whenever
                                        // this branch composes with a Native source. The pick and
                                        // permission callbacks end the Native source by sending an
                                        // event. With permission already granted the picker opens
                                        // directly; otherwise the permission request opens it on
                                        // grant.
                                        if (PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                                            == PackageManager.PERMISSION_GRANTED
                                        ) {
                                            val pickContactIntent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
                                            pickContactLauncher.launch(pickContactIntent)
                                        } else {
                                            requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
                                        }
                                    }

                                    is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Phone,
                                    is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Mail -> {
                                        // The sheet receives the source itself so it knows whether
                                        // phone or mail entry is current. ChangeContactType sends
                                        // the new choice, and the switched source comes back
                                        // through viewState.
                                        NewContact(
                                            sheetState = newContactSheetState,
                                            viewState = source,
                                            onChangeManualContactType = { type ->
                                                onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddNew.ChangeContactType(type))
                                            },
                                            onCancel = {
                                                onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddNew.Dismiss)
                                            },
                                            onConfirm = { contact ->
                                                onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddNew.SelectContact(contact))
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    } else if (viewState.confirmed != null) {
                        // Every confirmed ticket is listed. An assigned ticket shows its assignee
                        // and sends AssigneeClicked on tap; an unassigned one can still be
                        // selected for assignment.
                        viewState.confirmed?.let { confirmed ->
                            confirmed.tickets.forEachIndexed { index, ticket ->
                                Spacer(modifier = Modifier.height(8.dp))
                                // ConfirmedAssignee returns Unit, which is not null, so the elvis
                                // fallback to TicketSelectable runs only when assignee is null.
                                ticket.assignee?.let { assignee ->
                                    ConfirmedAssignee(assignee) {
                                        onEvent(AssignSenderEvents.OnAssignee.Confirmed.AssigneeClicked(assignee))
                                    }
                                } ?: TicketSelectable(
                                    ticket = ticket.ticket,
                                    text = stringResource(id = R.string.tickets_assign_step3_assign_this_ticket),
                                    onClick = { selectedTicket ->
                                        onEvent(AssignSenderEvents.OnAssignee.SelectTicket(selectedTicket))
                                    }
                                )
                                // Dividers go only between tickets. With three tickets, indexes 0
                                // and 1 get one and index 2 does not.
                                if (index < confirmed.tickets.size - 1) {
                                    Divider(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(top = 16.dp, bottom = 8.dp),
                                        color = Color(0xFFd6d6d6)
                                    )
                                }
                            }

                            // MessageComposer receives a toast text and a composer body, each null
                            // when the notification carries a different subtype than the one
                            // checked here.
                            confirmed.transferSentNotification?.let { transferSentNotification ->
                                MessageComposer(
                                    notificationAppLauncher = notificationAppLauncherForTransferSent,
                                    toastMessage = transferSentNotification.toastMessage.let { toastMessage ->
                                        if (toastMessage is AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.ToastMessage.TransferSent) {
                                            // The first argument is the channel word and the
                                            // second is the contact name. For example, contactType
                                            // PHONE gives the tickets_assign_sms text, and a null
                                            // contactType gives tickets_assign_default_value.
                                            stringResource(
                                                id = R.string.tickets_assign_contact_message,
                                                toastMessage.message.contactType?.let { contactType ->
                                                    when (contactType) {
                                                        Contact.Type.PHONE -> stringResource(id = R.string.tickets_assign_sms)
                                                        Contact.Type.MAIL -> stringResource(id = R.string.tickets_assign_email)
                                                    }
                                                } ?: stringResource(id = R.string.tickets_assign_default_value),
                                                toastMessage.message.contactName
                                            )
                                        } else {
                                            null
                                        }
                                    },
                                    onToastDisplayedCallback = {
                                        onEvent(AssignSenderEvents.OnAssignee.Confirmed.TransferSentNotificationShown)
                                    },
                                    contact = transferSentNotification.contact,
                                    composerMessage = transferSentNotification.mailOrSmsMessage.let { mailOrSmsMessage ->
                                        if (mailOrSmsMessage is AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.MailOrSmsMessage.TicketsAccepted) {
                                            // The body is the transfer line with ticket count and
                                            // event name, then one space, then the acceptance line
                                            // carrying the url.
                                            stringResource(
                                                id = R.string.tickets_assign_ticket_transfer_message,
                                                mailOrSmsMessage.message.ticketsTransferredCount,
                                                mailOrSmsMessage.message.eventName
                                            ) + " " + stringResource(
                                                id = R.string.tickets_assign_accept_assignment_message,
                                                mailOrSmsMessage.message.url
                                            )
                                        } else {
                                            null
                                        }
                                    }
                                )
                            }

                            // This mirrors the sent notification but uses the cancelled launcher.
                            // Its toast has no arguments and its body carries no url.
                            confirmed.transferCancelledNotification?.let { transferCancelledNotification ->
                                MessageComposer(
                                    notificationAppLauncher = notificationAppLauncherForTransferCancelled,
                                    toastMessage = transferCancelledNotification.toastMessage.let { toastMessage ->
                                        if (toastMessage is AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.ToastMessage.TransferCancelled) {
                                            stringResource(id = R.string.tickets_assign_assignment_cancelled)
                                        } else {
                                            null
                                        }
                                    },
                                    onToastDisplayedCallback = {
                                        onEvent(AssignSenderEvents.OnAssignee.Confirmed.TransferCancelledNotificationShown)
                                    },
                                    contact = transferCancelledNotification.contact,
                                    composerMessage = transferCancelledNotification.mailOrSmsMessage.let { mailOrSmsMessage ->
                                        if (mailOrSmsMessage is AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.MailOrSmsMessage.TicketsCancelled) {
                                            stringResource(
                                                id = R.string.tickets_assign_ticket_cancellation_message,
                                                mailOrSmsMessage.message.ticketsTransferredCount,
                                                mailOrSmsMessage.message.eventName
                                            )
                                        } else {
                                            null
                                        }
                                    }
                                )
                            }
                        }
                    } else {
                        // With no selection or confirmation yet, every ticket offers assignment,
                        // and tapping one sends SelectTicket.
                        viewState.tickets?.forEach { ticket ->
                            Spacer(modifier = Modifier.height(8.dp))
                            TicketSelectable(ticket, stringResource(id = R.string.tickets_assign_step3_assign_this_ticket)) { selectedTicket ->
                                onEvent(AssignSenderEvents.OnAssignee.SelectTicket(selectedTicket))
                            }
                        }
                    }
                } else {
                    // This is reached when tickets is null or empty, whatever assigneeSelection or
                    // confirmed hold.
                    NoTicketsAvailable()
                }
            }
        }

        // This follows the same pattern as startTransferFlow. Any non-null goToManageTickets
        // triggers navigation, and its content is not read.
        if (viewState.goToManageTickets != null) {
            navigator.toMyTicketsScreen()
            onEvent(AssignSenderEvents.OnResetNavigations)
        }
    }
}

/**
 * A Contact is built with up to three queries keyed by the contact _ID: the contact row, then
 * phone rows only when HAS_PHONE_NUMBER is above zero, then e-mail rows. Only the first row of
 * each query is read, and the result is never null.
 */
fun getContactDetails(context: Context, contactUri: Uri): Contact {
    var contact: Contact? = null
    // use closes the cursor even if reading throws, and a null cursor skips straight to the
    // placeholder.
    context.contentResolver.query(contactUri, null, null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) {
            val id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
            val name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)) ?: ""
            // With limit 2, "Mary Ann Lee" splits into "Mary" and "Ann Lee", and "Cher" gives
            // "Cher" and "". An empty name gives two empty parts.
            val nameParts = name.split(" ", limit = 2)
            val firstName = nameParts.getOrNull(0) ?: ""
            val lastName = nameParts.getOrNull(1) ?: ""

            val hasPhoneNumber = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
            val phoneNumber = if (hasPhoneNumber > 0) {
                // The sort order is null, so with several numbers the provider's default order
                // decides which one is read.
                context.contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    arrayOf(id),
                    null
                )?.use { phoneCursor ->
                    if (phoneCursor.moveToFirst()) {
                        phoneCursor.getString(
                            phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                        )
                    } else null
                }
            } else null

            // The e-mail query runs even when a phone number was found, though its result is used
            // only when no phone number is usable.
            val email = context.contentResolver.query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                arrayOf(id),
                null
            )?.use { emailCursor ->
                if (emailCursor.moveToFirst()) {
                    emailCursor.getString(
                        emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS)
                    )
                } else null
            }

            // A phone number takes precedence over an e-mail address
            contact = when {
                !phoneNumber.isNullOrBlank() -> Contact(firstName, lastName, phoneNumber, Contact.Type.PHONE)
                !email.isNullOrBlank() -> Contact(firstName, lastName, email, Contact.Type.MAIL)
                else -> null
            }
        }
    }
    // Placeholder contact when nothing usable was found
    return contact ?: Contact("N/A", "N/A", "N/A", Contact.Type.MAIL)
}
