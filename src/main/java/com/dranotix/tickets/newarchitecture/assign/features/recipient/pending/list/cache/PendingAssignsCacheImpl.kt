/*
 * Keeps pending assigns in memory, converting data-layer entities to cache models on each write
 * and back on each read. A save replaces the whole list. A read returns newly built entities.
 * Confirming drops the matching entry by data-class equality.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.cache

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.cache.model.PendingAssignCache
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.cache.model.toCache
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.cache.model.toData
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.data.model.PendingAssignEntity
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.data.sources.PendingAssignsCache

internal class PendingAssignsCacheImpl : PendingAssignsCache {

    /**
     * Its order follows the last saved list.
     */
    private val _assigns = mutableListOf<PendingAssignCache>()

    /**
     * Clearing first means saving an empty list empties the cache.
     */
    override suspend fun savePendingAssigns(assigns: List<PendingAssignEntity>) {
        _assigns.clear()
        _assigns.addAll(assigns.map { it.toCache() })
    }

    override suspend fun getPendingAssigns(): List<PendingAssignEntity> {
        return _assigns.map { it.toData() }
    }

    /**
     * Removes only the first entry equal in all nine fields; if none matches, nothing changes.
     */
    override suspend fun confirmAssign(assign: PendingAssignEntity) {
        _assigns.remove(assign.toCache())
    }
}
