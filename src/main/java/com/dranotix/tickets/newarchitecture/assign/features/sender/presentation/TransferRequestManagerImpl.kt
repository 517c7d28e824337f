/*
 * Holds the pending request in one in-memory boolean that this object owns.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

class TransferRequestManagerImpl : TransferRequestManager {
    /**
     * Starts false; initiating twice still leaves one pending request.
     */
    private var isTransferRequested = false

    override fun initiateTransferRequest() {
        isTransferRequested = true
    }

    override fun hasPendingTransferRequest(): Boolean = isTransferRequested

    override fun clearTransferRequest() {
        isTransferRequested = false
    }
}
