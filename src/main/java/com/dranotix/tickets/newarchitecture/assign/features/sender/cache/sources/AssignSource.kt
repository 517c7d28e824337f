/*
 * Holds the assign part of one flow's state in plain mutable fields that the cache delegates to.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

/**
 * The assigns of the flow, in memory: the member's own and those to contacts.
 */
class AssignSource {
    /**
     * Id of the member's own assign, as returned by the server when it was sent.
     */
    var ownerOperationId: String? = null
    var isOwnerConfirmed: Boolean = false
    var selectedContact: Contact? = null
    var assignees: List<Assignee> = emptyList()

    /**
     * Puts every field back to its initial value.
     */
    fun clear() {
        ownerOperationId = null
        isOwnerConfirmed = false
        selectedContact = null
        assignees = emptyList()
    }
}
