/*
 * The cancel screen exposes a context that may be null, and one analytics call.
 */
package com.dranotix.tickets.transfer

import android.content.Context

/**
 * The screen a transfer is cancelled from.
 */
interface CancelTransferView {
    val context: Context?

    fun sendTransferCancelAnalyticEvent()
}
