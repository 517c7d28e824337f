/*
 * Drives the three-step assign screen as one immutable AssignSenderState held in a StateFlow.
 * onEvent routes each screen event to a handler. The handler either rewrites the state at once, or
 * starts a repository call through collect and rewrites the state only when that call succeeds.
 * Selections are recorded through use cases first, and the state is then refilled from what the
 * read use cases report; buildStep3 is the one place step 3 is recomputed after each confirm,
 * cancel or delete. AssignSheet sends NewAssign or EditAssign first, which stores the event and
 * builds the starting state; clearing the ViewModel aborts the assign.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.AbortAssignUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.AreAllTicketsAssigned
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanDeleteOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanLaunchTransferFlowFromStep1UseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanLaunchTransferFlowFromStep3UseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ConfirmAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ConfirmOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ContactValidator
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.DeleteAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAcceptTicketsMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAllTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAssigneesUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAvailableAndConfirmedTicketsForAssignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetCurrentStepUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetEventUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetOwnerDependantsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetOwnerTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetRecentContactsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsCancelledMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForAssigneeDependants
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForOwnerDependantsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTransferSentMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ResetOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SaveNewContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectAssigneeTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectOwnerTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SetAssignInProgressUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.StoreEventUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectAssigneeTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectOwnerTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.AssigneeSelection.SelectContact.Source
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The three-step assign flow: the member's own ticket (step 1), their dependants' tickets with it
 * (step 2), then the tickets given to contacts (step 3). Each event of the screen becomes a new
 * [AssignSenderState]; the calls to the server run through the flow use cases, with
 * [AssignSenderState.viewStatus] showing their progress or error.
 */
class AssignSenderViewModel(
    private val getAllTicketsUseCase: GetAllTicketsUseCase,
    private val selectOwnerTicketUseCase: SelectOwnerTicketUseCase,
    private val getTicketsForOwnerDependantsUseCase: GetTicketsForOwnerDependantsUseCase,
    private val unselectOwnerTicketUseCase: UnselectOwnerTicketUseCase,
    private val confirmOwnerTicketsUseCase: ConfirmOwnerTicketsUseCase,
    private val resetOwnerTicketsUseCase: ResetOwnerTicketsUseCase,
    private val selectAssigneeTicketUseCase: SelectAssigneeTicketUseCase,
    private val unselectAssigneeTicketUseCase: UnselectAssigneeTicketUseCase,
    private val getTicketsForAssigneeUseCase: GetTicketsForAssigneeUseCase,
    private val getAvailableAndConfirmedTicketsForAssignee: GetAvailableAndConfirmedTicketsForAssignee,
    private val contactValidator: ContactValidator,
    private val getRecentContactsUseCase: GetRecentContactsUseCase,
    private val selectContactUseCase: SelectContactUseCase,
    private val getTicketsForAssigneeDependants: GetTicketsForAssigneeDependants,
    private val unselectContactUseCase: UnselectContactUseCase,
    private val confirmAssigneeUseCase: ConfirmAssigneeUseCase,
    private val getAssigneesUseCase: GetAssigneesUseCase,
    private val deleteAssigneeUseCase: DeleteAssigneeUseCase,
    private val areAllTicketsAssigned: AreAllTicketsAssigned,
    private val canDeleteOwnerTicketsUseCase: CanDeleteOwnerTicketsUseCase,
    private val canLaunchTransferFlowFromStep1UseCase: CanLaunchTransferFlowFromStep1UseCase,
    private val canLaunchTransferFlowFromStep3UseCase: CanLaunchTransferFlowFromStep3UseCase,
    private val getCurrentStepUseCase: GetCurrentStepUseCase,
    private val saveNewContactUseCase: SaveNewContactUseCase,
    private val getOwnerTicketUseCase: GetOwnerTicketUseCase,
    private val getOwnerDependantsUseCase: GetOwnerDependantsUseCase,
    private val abortAssignUseCase: AbortAssignUseCase,
    private val getAcceptTicketsMessageUseCase: GetAcceptTicketsMessageUseCase,
    private val getTransferSentMessageUseCase: GetTransferSentMessageUseCase,
    private val getTicketsCancelledMessageUseCase: GetTicketsCancelledMessageUseCase,
    private val storeEventUseCase: StoreEventUseCase,
    private val setAssignInProgressUseCase: SetAssignInProgressUseCase,
    private val getEventUseCase: GetEventUseCase,
    private val isAssignFlowDisabled: Boolean
) : ViewModel() {

    // The single state of the screen. Only this class writes it, always by replacing the whole
    // value with an edited copy.
    private val _viewState = MutableStateFlow(AssignSenderState())
    // The read-only view the screen collects; it holds the same flow as _viewState.
    val viewState: StateFlow<AssignSenderState> = _viewState

    // Snapshot of the current state, for handlers that must read values before starting a call, as
    // ContactSelected.Confirm does.
    private val state get() = _viewState.value

    // Applies change to the current value and publishes the result, so collectors see one new
    // state per call; several changes made in one change arrive together.
    private fun update(change: (AssignSenderState) -> AssignSenderState) {
        _viewState.value = change(_viewState.value)
    }

    // Rewrites step 3 only when it exists. If step3 is null, let returns null and step3 stays
    // null, so step-3 events sent before step 3 is built change nothing.
    private fun updateStep3(change: (AssignSenderState.Step3) -> AssignSenderState.Step3) {
        update { it.copy(step3 = it.step3?.let(change)) }
    }

    // The same null rule one level down: with no assignee panel open, contact-source and error
    // changes are dropped.
    private fun updateAssigneeSelection(
        change: (AssignSenderState.Step3.AssigneeSelection) -> AssignSenderState.Step3.AssigneeSelection
    ) {
        updateStep3 { it.copy(assigneeSelection = it.assigneeSelection?.let(change)) }
    }

    // Also does nothing when step3 or its confirmed part is null; buildStep3 always fills
    // confirmed, so after a rebuild these updates take effect.
    private fun updateConfirmed(change: (AssignSenderState.Step3.Confirmed) -> AssignSenderState.Step3.Confirmed) {
        updateStep3 { it.copy(confirmed = it.confirmed?.let(change)) }
    }

    // Entry point for every user action. Branches with no server call change the state straight
    // away; the others go through collect and change it later.
    fun onEvent(event: AssignSenderEvents) {
        when (event) {
            is AssignSenderEvents.NewAssign -> startNewAssign(event.event)
            is AssignSenderEvents.EditAssign -> {
                // The event and the assign in progress are stored first, and only then is the
                // current step read.
                storeEventUseCase(event.event)
                setAssignInProgressUseCase(event.assignInProgress)
                // Only an assign that had reached step 3 resumes with steps 1 and 2 shown as done;
                // any other step restarts from step 1.
                if (getCurrentStepUseCase() == Stepper.STEP3) showOwnerConfirmed(event.event) else startNewAssign(event.event)
            }
            // Clears the one-shot navigation flags after the screen has acted on them, so the next
            // state does not navigate again. Step 1 options and step 3 that are null stay null.
            AssignSenderEvents.OnResetNavigations -> update {
                it.copy(
                    step1 = it.step1.copy(options = it.step1.options?.copy(goToTransferFlow = false)),
                    step3 = it.step3?.copy(startTransferFlow = false, goToManageTickets = null)
                )
            }
            // The FAQ flag is raised here and lowered by OnTransferFAQShown once the screen has
            // opened the FAQ.
            AssignSenderEvents.OnShowTransferFAQ -> update { it.copy(showTransferFAQ = true) }
            AssignSenderEvents.OnTransferFAQShown -> update { it.copy(showTransferFAQ = false) }
            is AssignSenderEvents.OnOwner -> onOwnerEvent(event)
            is AssignSenderEvents.OnAssignee -> onAssigneeEvent(event)
        }
    }

    // Throws away any earlier state and starts at step 1 with only the event name. When
    // isAssignFlowDisabled is true, goToTransferFlow is already set, so the screen sends the
    // member to the transfer screen without a tap.
    private fun startNewAssign(event: Event) {
        storeEventUseCase(event)
        _viewState.value = AssignSenderState(
            stepper = Stepper.STEP1,
            step1 = AssignSenderState.Step1(
                eventName = event.title,
                options = AssignSenderState.Step1.Options(goToTransferFlow = isAssignFlowDisabled)
            )
        )
    }

    /** An assign made before: steps 1 and 2 are done, step 3 shows the assignees. */
    private fun showOwnerConfirmed(event: Event) {
        // Without a stored owner ticket the assign cannot be resumed, so it falls back to a fresh
        // start at step 1.
        val ownerTicket = getOwnerTicketUseCase() ?: return startNewAssign(event)
        // Rebuilds all three steps from the repository. Step 2's confirmed summary comes from the
        // stored owner ticket and its dependants, and step 3 comes from buildStep3.
        _viewState.value = AssignSenderState(
            stepper = Stepper.STEP3,
            step1 = AssignSenderState.Step1(
                eventName = event.title,
                isCompleted = true,
                options = AssignSenderState.Step1.Options(),
                confirmed = AssignSenderState.Step1.Confirmed()
            ),
            step2 = AssignSenderState.Step2(
                isCompleted = true,
                tickets = getAllTicketsUseCase(),
                confirmed = AssignSenderState.Step2.Confirmed(
                    selectedTicket = ownerTicket,
                    dependantTickets = getOwnerDependantsUseCase()
                )
            ),
            step3 = buildStep3()
        )
    }

    // Handles steps 1 and 2, where the member picks their own ticket and then the dependants'
    // tickets that go with it.
    private fun onOwnerEvent(event: AssignSenderEvents.OnOwner) {
        when (event) {
            // Moves to step 2 with a new Step2 that lists all tickets, so any earlier step-2
            // selection or summary is dropped.
            AssignSenderEvents.OnOwner.AssignMyTicket -> update {
                it.copy(
                    stepper = Stepper.STEP2,
                    step1 = it.step1.copy(isCompleted = true, confirmed = AssignSenderState.Step1.Confirmed()),
                    step2 = AssignSenderState.Step2(tickets = getAllTicketsUseCase())
                )
            }
            // When the check fails nothing changes and no message is shown. Options are created if
            // step 1 has none, so that the flag can be set.
            AssignSenderEvents.OnOwner.StartTransfer -> if (canLaunchTransferFlowFromStep1UseCase()) {
                update { it.copy(step1 = it.step1.copy(options = (it.step1.options ?: AssignSenderState.Step1.Options()).copy(goToTransferFlow = true))) }
            }
            // Only lowers the warning flag; step 1 stays completed and nothing is reset.
            AssignSenderEvents.OnOwner.DismissUnableToUnassignWarning -> update {
                it.copy(step1 = it.step1.copy(options = it.step1.options?.copy(showUnableToUnassign = false)))
            }
            // Undoing the member's own assign is refused with a warning when
            // CanDeleteOwnerTicketsUseCase says no. Otherwise the reset runs through collect, and
            // only on success does the flow return to step 2 with step 3 removed; step 1 stays
            // completed.
            AssignSenderEvents.OnOwner.Edit -> if (!canDeleteOwnerTicketsUseCase()) {
                update { it.copy(step1 = it.step1.copy(options = (it.step1.options ?: AssignSenderState.Step1.Options()).copy(showUnableToUnassign = true))) }
            } else {
                collect(resetOwnerTicketsUseCase(Unit)) {
                    update {
                        it.copy(
                            stepper = Stepper.STEP2,
                            step2 = AssignSenderState.Step2(tickets = getAllTicketsUseCase()),
                            step3 = null
                        )
                    }
                }
            }
            is AssignSenderEvents.OnOwner.SelectTicket -> {
                // The repository selection is made first; the dependants' tickets are then read
                // inside the update to fill the dependant panel.
                selectOwnerTicketUseCase(event.ticket)
                update {
                    it.copy(
                        step2 = it.step2?.copy(
                            dependantSelection = AssignSenderState.Step2.DependantSelection(
                                ticket = event.ticket,
                                dependantTickets = getTicketsForOwnerDependantsUseCase()
                            )
                        )
                    )
                }
            }
            AssignSenderEvents.OnOwner.CancelTicketSelection -> {
                // Clears both the repository selection and the panel, so step 2 shows the ticket
                // list again.
                unselectOwnerTicketUseCase()
                update { it.copy(step2 = it.step2?.copy(dependantSelection = null)) }
            }
            is AssignSenderEvents.OnOwner.Confirm -> collect(
                confirmOwnerTicketsUseCase(ConfirmOwnerTicketsUseCase.Params(event.ticket, event.dependantTickets))
            ) {
                // Runs only after the confirm succeeds. Step 2 becomes a summary built from the
                // event's own ticket and dependants, its panel is closed, and step 3 is built from
                // the repository.
                update {
                    it.copy(
                        stepper = Stepper.STEP3,
                        step2 = it.step2?.copy(
                            isCompleted = true,
                            dependantSelection = null,
                            confirmed = AssignSenderState.Step2.Confirmed(
                                selectedTicket = event.ticket,
                                dependantTickets = event.dependantTickets
                            )
                        ),
                        step3 = buildStep3()
                    )
                }
            }
        }
    }

    // Handles step 3, where tickets are given to contacts and existing assignments can be
    // cancelled.
    private fun onAssigneeEvent(event: AssignSenderEvents.OnAssignee) {
        when (event) {
            // Either asks the screen to start the transfer flow or, when
            // CanLaunchTransferFlowFromStep3UseCase says no, raises a warning that
            // DismissNoTicketsAvailableForTransferWarning clears.
            AssignSenderEvents.OnAssignee.StartTransfer -> updateStep3 {
                if (canLaunchTransferFlowFromStep3UseCase()) it.copy(startTransferFlow = true) else it.copy(showTransferWarning = true)
            }
            AssignSenderEvents.OnAssignee.DismissNoTicketsAvailableForTransferWarning -> updateStep3 {
                it.copy(showTransferWarning = false)
            }
            // goToManageTickets carries the stored event's id. With no stored event it is set to
            // null, the same value OnResetNavigations writes.
            AssignSenderEvents.OnAssignee.ReturnToMyTickets -> updateStep3 { step3 ->
                step3.copy(goToManageTickets = getEventUseCase()?.let { AssignSenderState.Step3.GoToManageTickets(it.id) })
            }
            is AssignSenderEvents.OnAssignee.SelectTicket -> {
                // Opens the assignee panel. Every ticket for the assignee is listed, and a ticket
                // is marked selected only if its id equals the tapped ticket's id: tickets 7, 8
                // and 9 with a tap on 8 give false, true, false. The contact picker opens with the
                // recent contacts.
                selectAssigneeTicketUseCase(event.ticket)
                updateStep3 {
                    it.copy(
                        assigneeSelection = AssignSenderState.Step3.AssigneeSelection(
                            tickets = getTicketsForAssigneeUseCase().map { ticket ->
                                AssignSenderState.Step3.AssigneeSelection.SelectionTicket(ticket, ticket.id == event.ticket.id)
                            },
                            selectContact = AssignSenderState.Step3.AssigneeSelection.SelectContact(
                                recentContacts = getRecentContactsUseCase()
                            )
                        )
                    )
                }
            }
            is AssignSenderEvents.OnAssignee.TicketSelected -> onTicketSelectedEvent(event)
            is AssignSenderEvents.OnAssignee.Confirmed -> onConfirmedEvent(event)
        }
    }

    // Handles the assignee panel: picking or entering a contact, confirming the assignment, and
    // closing warnings and composers.
    private fun onTicketSelectedEvent(event: AssignSenderEvents.OnAssignee.TicketSelected) {
        when (event) {
            // Both repository selections are cleared before step 3 is rebuilt, so the fresh Step3
            // has no open panel and no pending notification.
            AssignSenderEvents.OnAssignee.TicketSelected.Cancel -> {
                unselectContactUseCase()
                unselectAssigneeTicketUseCase()
                update { it.copy(step3 = buildStep3()) }
            }
            is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.RecentContact -> selectContact(event.contact)
            // Source picks how the panel lets the member choose a contact: AddFromMyContacts uses
            // Native, AddNew starts with Mail, and null closes the picker.
            AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.Start -> setContactSource(Source.Native)
            is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.SelectContact -> selectContact(event.contact)
            // A new contact is entered as mail first. ChangeContactType flips the form: MAIL
            // switches to Phone, and any other type switches back to Mail.
            AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddNew.Start -> setContactSource(Source.Mail())
            is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddNew.ChangeContactType -> setContactSource(
                if (event.currentType == Contact.Type.MAIL) Source.Phone() else Source.Mail()
            )
            // Dismiss closes only the entry form; the selected ticket and the rest of the panel
            // stay.
            AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddNew.Dismiss -> setContactSource(null)
            is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddNew.SelectContact -> {
                // A validation error reopens the form of the same type, now carrying the error. A
                // valid contact is saved only if selectContact kept it, so a contact who already
                // has a ticket is not saved.
                val error = contactValidator.validate(event.contact)
                if (error != null) {
                    setContactSource(if (event.contact.type == Contact.Type.MAIL) Source.Mail(error) else Source.Phone(error))
                } else if (selectContact(event.contact)) {
                    saveNewContactUseCase(event.contact)
                }
            }
            is AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Confirm -> {
                // Each missing piece (step 3, a chosen contact, a selected ticket) ends the
                // handler silently, and no call is made. The ticket is the first one that
                // SelectTicket marked as selected.
                val step3 = state.step3 ?: return
                val contactSelected = step3.assigneeSelection?.contactSelected ?: return
                val ticket = step3.assigneeSelection.tickets?.firstOrNull { it.isSelected }?.ticket ?: return
                collect(
                    confirmAssigneeUseCase(
                        ConfirmAssigneeUseCase.Params(contactSelected.contact, ticket, event.dependantTickets)
                    )
                ) { assignee ->
                    update {
                        // On success all of step 3 is rebuilt, which closes the panel. The
                        // transfer-sent notification carries the accept-tickets message for mail
                        // or SMS and a toast built for the contact.
                        it.copy(
                            step3 = buildStep3(
                                transferSentNotification = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification(
                                    contact = assignee.contact,
                                    mailOrSmsMessage = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.MailOrSmsMessage.TicketsAccepted(
                                        getAcceptTicketsMessageUseCase(assignee)
                                    ),
                                    toastMessage = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.ToastMessage.TransferSent(
                                        getTransferSentMessageUseCase(assignee.contact)
                                    )
                                )
                            )
                        )
                    }
                }
            }
            // Closing the warning leaves the panel and its picker as they are.
            AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.DismissUnableToAssignSeatWarning ->
                updateAssigneeSelection { it.copy(contactAlreadyAssignedError = null) }
            // Closing the composer and TransferSentNotificationShown clear the same field, so
            // whichever comes first hides the notification.
            AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.MessageComposerClosed ->
                updateConfirmed { it.copy(transferSentNotification = null) }
            AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.MessageComposerClosedForTransferCancelled ->
                updateConfirmed { it.copy(transferCancelledNotification = null) }
        }
    }

    // Handles the list of tickets already given to contacts.
    private fun onConfirmedEvent(event: AssignSenderEvents.OnAssignee.Confirmed) {
        when (event) {
            is AssignSenderEvents.OnAssignee.Confirmed.AssigneeClicked -> if (event.assignee.canDelete) {
                updateConfirmed {
                    it.copy(
                        showCancelTransferDialog = AssignSenderState.Step3.Confirmed.ShowCancelTransferDialog(
                            contact = event.assignee.contact,
                            ticket = event.assignee.selectedTicket
                        )
                    )
                }
            }
            // Closing the dialog makes no call; the assignment stays.
            AssignSenderEvents.OnAssignee.Confirmed.CancelTransferDialog.Dismiss ->
                updateConfirmed { it.copy(showCancelTransferDialog = null) }
            is AssignSenderEvents.OnAssignee.Confirmed.CancelTransferDialog.Confirm -> collect(
                deleteAssigneeUseCase(DeleteAssigneeUseCase.Params(event.contact, event.ticket))
            ) { assignee ->
                update {
                    // After the delete succeeds, step 3 is rebuilt from the repository with a new
                    // Confirmed part. The cancelled notification carries the tickets-cancelled
                    // message and a fixed toast.
                    it.copy(
                        step3 = buildStep3(
                            transferCancelledNotification = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification(
                                contact = assignee.contact,
                                mailOrSmsMessage = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.MailOrSmsMessage.TicketsCancelled(
                                    getTicketsCancelledMessageUseCase(assignee)
                                ),
                                toastMessage = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.ToastMessage.TransferCancelled
                            )
                        )
                    )
                }
            }
            // TransferSentNotificationShown and TransferCancelledNotificationShown each clear only
            // their own notification, so the other one can still be showing.
            AssignSenderEvents.OnAssignee.Confirmed.TransferSentNotificationShown ->
                updateConfirmed { it.copy(transferSentNotification = null) }
            AssignSenderEvents.OnAssignee.Confirmed.TransferCancelledNotificationShown ->
                updateConfirmed { it.copy(transferCancelledNotification = null) }
        }
    }

    // Changes only the picker's source. Nothing happens when the picker or the assignee panel is
    // closed.
    private fun setContactSource(source: Source?) {
        updateAssigneeSelection { it.copy(selectContact = it.selectContact?.copy(source = source)) }
    }

    /**
     * Keeps [contact] for the ticket being assigned and asks for the dependants' tickets; a contact
     * who already has a ticket gets the warning instead. True when the contact was kept.
     */
    private fun selectContact(contact: Contact): Boolean {
        // The use case decides whether the contact can take the ticket, and the panel follows its
        // answer.
        val selected = selectContactUseCase(contact)
        updateAssigneeSelection {
            if (selected) {
                // Kept: the picker closes, and the contact is shown with the dependants' tickets,
                // which are read after the selection was recorded.
                it.copy(
                    selectContact = null,
                    contactSelected = AssignSenderState.Step3.AssigneeSelection.ContactSelected(
                        contact = contact,
                        dependantTickets = getTicketsForAssigneeDependants()
                    )
                )
            } else {
                // Refused: only the picker's source is closed while the picker stays, and the
                // warning names the contact.
                it.copy(
                    selectContact = it.selectContact?.copy(source = null),
                    contactAlreadyAssignedError = AssignSenderState.Step3.AssigneeSelection.ContactAlreadyAssignedError(contact)
                )
            }
        }
        // The caller uses this to decide whether a newly typed contact is saved.
        return selected
    }

    /** Step 3 as the repository has it: each ticket with its assignee, or none yet. */
    private fun buildStep3(
        transferSentNotification: AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification? = null,
        transferCancelledNotification: AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification? = null
    ): AssignSenderState.Step3 {
        // Each pair is a ticket together with its assignee, or null when it has none yet.
        val tickets = getAvailableAndConfirmedTicketsForAssignee()
        // isCompleted needs every ticket assigned and at least one assignee. If
        // areAllTicketsAssigned is true but the assignee list is empty, step 3 is not completed,
        // yet the return button still shows.
        val allAssigned = areAllTicketsAssigned()
        return AssignSenderState.Step3(
            isCompleted = allAssigned && getAssigneesUseCase().isNotEmpty(),
            showReturnToMyTickets = allAssigned,
            tickets = tickets.map { it.first },
            confirmed = AssignSenderState.Step3.Confirmed(
                tickets = tickets.map { (ticket, assignee) ->
                    AssignSenderState.Step3.Confirmed.ConfirmedTicket(
                        ticket = ticket,
                        assignee = assignee?.let {
                            // canDelete is false for a scanned ticket, which keeps the cancel
                            // dialog closed for its assignee; selectedTicket is the row's own
                            // ticket.
                            AssignSenderState.Step3.Confirmed.Assignee(
                                contact = it.contact,
                                canDelete = !ticket.isScanned,
                                selectedTicket = ticket,
                                dependantTickets = it.dependantTickets,
                                status = it.status
                            )
                        }
                    )
                },
                transferSentNotification = transferSentNotification,
                transferCancelledNotification = transferCancelledNotification
            )
        )
    }

    /**
     * Runs a server call: loading while it runs, [onSuccess] with its answer, or the error shown.
     */
    private fun <T> collect(flow: Flow<Result<T>>, onSuccess: (T) -> Unit) {
        // Each call starts its own coroutine in viewModelScope, which is cancelled when the
        // ViewModel is cleared. Calls are not queued, so two that run at once both write
        // viewStatus.
        viewModelScope.launch {
            flow.collect { result ->
                when (result) {
                    // Loading shows until the flow emits Success or Error.
                    Result.Loading -> update { it.copy(viewStatus = AssignSenderState.ViewStatus.Loading) }
                    is Result.Success -> {
                        // The status goes back to Idle before onSuccess runs, so the state that
                        // onSuccess writes already has it.
                        update { it.copy(viewStatus = AssignSenderState.ViewStatus.Idle) }
                        onSuccess(result.data)
                    }
                    is Result.Error -> update {
                        // On error onSuccess is not called, so the steps stay where they were.
                        // Only the message shows, until the next call sets another status.
                        it.copy(viewStatus = AssignSenderState.ViewStatus.Error(result.error.message ?: ""))
                    }
                }
            }
        }
    }

    // Clearing the ViewModel aborts the assign first, then runs the ViewModel's own cleanup.
    override fun onCleared() {
        abortAssignUseCase()
        super.onCleared()
    }

    /**
     * Always returns the one given instance, whatever class is requested.
     */
    class Factory(private val viewModel: AssignSenderViewModel) : ViewModelProvider.Factory {
        /**
         * The cast is not checked here. If a caller asks for another class, the ClassCastException
         * comes where the result is used.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }
    }
}
