/*
 * Local store of pending assigns, whose whole content the repository replaces with each network
 * answer and reads back before going online.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.data.sources

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.data.model.PendingAssignEntity

interface PendingAssignsCache {
    suspend fun savePendingAssigns(assigns: List<PendingAssignEntity>)
    suspend fun getPendingAssigns(): List<PendingAssignEntity>
    suspend fun confirmAssign(assign: PendingAssignEntity)
}
