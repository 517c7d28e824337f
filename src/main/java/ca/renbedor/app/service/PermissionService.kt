/*
 * Requests one permission type and resolves with its resulting state.
 */
package ca.renbedor.app.service

import com.dralanor.trikot.streams.reactive.promise.Promise

interface PermissionService {
    fun requestPermission(type: PermissionType): Promise<PermissionState>
}
