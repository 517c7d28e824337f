/*
 * Serves invites from InvitesCacheImpl when it holds a list; otherwise it fetches them from the
 * API and stores the result. It also removes invites from that cache and asks the shared accept
 * states whether any accept is running.
 */
package com.dranotix.tickets.transfer.inapp.invites.data

import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelper
import com.dranotix.tickets.transfer.inapp.common.cache.InvitesCacheImpl
import com.dranotix.tickets.transfer.inapp.invites.remote.api.InviteResponse
import com.dranotix.tickets.transfer.inapp.invites.remote.api.InvitesApi

/**
 * Invites from the server, kept in [cache] so that a screen coming back shows them at once.
 */
class InvitesRepositoryImpl(private val api: InvitesApi, private val cache: InvitesCacheImpl) {

    /** From the cache unless [force] or nothing is cached. */
    suspend fun getInvites(force: Boolean): List<InviteResponse> {
        val cached = cache.getInvites()
        // An empty cached list still counts as cached, so it is returned without a request unless
        // force is set.
        if (!force && cached != null) return cached
        // A failed fetch throws before saving, so the cache keeps its old list.
        return api.getInvites().also { cache.saveInvites(it) }
    }

    fun removeInvite(inviteId: String) {
        cache.removeInvite(inviteId)
    }

    fun areInvitesBeingAccepted(): Boolean = AcceptTicketHelper.isAnyInviteBeingAccepted()
}
