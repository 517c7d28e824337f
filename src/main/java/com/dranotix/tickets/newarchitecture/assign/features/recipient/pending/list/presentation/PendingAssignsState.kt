/*
 * Immutable UI state for pending assigns, replaced by copy in the view model; a null banner means
 * nothing to show, including while loading.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.domain.model.PendingAssign

data class PendingAssignsState(
    val banner: Banner? = null,
    val errorMsg: String? = null,
    val assigns: List<PendingAssign>? = null
) {
    data class Banner(val itemsCount: Int)
}
