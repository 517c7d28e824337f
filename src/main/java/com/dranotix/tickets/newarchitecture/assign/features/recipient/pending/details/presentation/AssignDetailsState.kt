package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model.AssignDetails

/**
 * Null details mean nothing loaded yet; [acceptedAssignId] is set once the accept went through.
 */
data class AssignDetailsState(
    val isLoading: Boolean = false,
    val details: AssignDetails? = null,
    val errorMsg: String? = null,
    val acceptedAssignId: String? = null
)
