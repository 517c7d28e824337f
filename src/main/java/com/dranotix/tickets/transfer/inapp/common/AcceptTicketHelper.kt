/*
 * A process-wide map from invite id to accept state, held in a StateFlow so that screens can
 * collect its changes. Entries are only ever added or replaced, never removed, so an accepted
 * invite stays ACCEPTED for the life of the process.
 */
package com.dranotix.tickets.transfer.inapp.common

import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Where each invite being accepted stands, shared by the list rows and the details screen.
 */
object AcceptTicketHelper {

    private val _states = MutableStateFlow<Map<String, InviteItem.State>>(emptyMap())
    val states: StateFlow<Map<String, InviteItem.State>> = _states

    fun setInviteAccepting(inviteId: String) = set(inviteId, InviteItem.State.ACCEPTING)

    fun setInviteAccepted(inviteId: String) = set(inviteId, InviteItem.State.ACCEPTED)

    /** Accepting failed: the invite can be accepted again. */
    fun setInviteFailed(inviteId: String) = set(inviteId, InviteItem.State.NORMAL)

    /**
     * An id that was never set reads as NORMAL.
     */
    fun getState(inviteId: String): InviteItem.State = _states.value[inviteId] ?: InviteItem.State.NORMAL

    fun isAnyInviteBeingAccepted(): Boolean = _states.value.values.any { it == InviteItem.State.ACCEPTING }

    private fun set(inviteId: String, state: InviteItem.State) {
        // update retries until its swap succeeds, so concurrent setters don't lose each other's
        // entries. A new map is built each time; setting the state an invite already has gives an
        // equal map, and the flow emits nothing.
        _states.update { it + (inviteId to state) }
    }
}
