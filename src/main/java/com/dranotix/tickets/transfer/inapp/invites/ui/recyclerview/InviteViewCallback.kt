/*
 * Two handlers that a row calls with its own item when one of its buttons is tapped.
 */
package com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview

/**
 * Taps on an invite row: its details, or accepting it.
 */
interface InviteViewCallback {
    val onDetails: (InviteItem) -> Unit
    val onAccept: (InviteItem) -> Unit
}
