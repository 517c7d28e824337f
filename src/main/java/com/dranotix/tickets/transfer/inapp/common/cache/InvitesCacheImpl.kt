/*
 * A plain in-memory holder of the last invites list, with no locking. Null means nothing has been
 * fetched yet; an empty list means a fetch found none.
 */
package com.dranotix.tickets.transfer.inapp.common.cache

import com.dranotix.tickets.transfer.inapp.invites.remote.api.InviteResponse

/**
 * The invites last fetched, kept while the events screen lives.
 */
class InvitesCacheImpl {

    private var invites: List<InviteResponse>? = null

    fun getInvites(): List<InviteResponse>? = invites

    fun saveInvites(invites: List<InviteResponse>) {
        this.invites = invites
    }

    fun getInvite(inviteId: String): InviteResponse? = invites?.firstOrNull { it.inviteId == inviteId }

    fun removeInvite(inviteId: String) {
        // Builds a new list without any invite of that id. With nothing cached, it stays null.
        invites = invites?.filterNot { it.inviteId == inviteId }
    }
}
