/*
 * A single pending flag for a transfer request: set it, check it, then clear it once handled.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

/**
 * A transfer asked for from the assign flow, waiting until the tickets screen has reloaded.
 */
interface TransferRequestManager {
    fun initiateTransferRequest()
    fun hasPendingTransferRequest(): Boolean
    fun clearTransferRequest()
}
