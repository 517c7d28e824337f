/*
 * Fills an invite row's views from an InviteItem and routes button taps to the InviteViewCallback
 * the row was built with.
 */
package com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R

/**
 * A row of an invite: who sent it, their note, and details and accept buttons. While the invite
 * is being accepted, accepting is off.
 */
class InvitesViewHolder(
    itemView: View,
    private val callback: InviteViewCallback
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Runs on every bind. Rows are recycled, so every text and listener is set again, and nothing
     * from a previously bound item is left behind.
     */
    fun bindItems(item: InviteItem) {
        val context = itemView.context
        // A null result from buildSenderInfo is passed into the format string as an empty string.
        itemView.findViewById<TextView>(R.id.tickets_invite_item_sender).text =
            context.getString(
                R.string.tickets_invite_from,
                buildSenderInfo(item.senderName, item.senderLastName, item.senderEmail).orEmpty()
            )
        itemView.findViewById<TextView>(R.id.tickets_invite_item_note).text = item.note.orEmpty()
        itemView.findViewById<Button>(R.id.tickets_invite_item_details)
            .setOnClickListener { callback.onDetails(item) }
        itemView.findViewById<Button>(R.id.tickets_invite_item_accept).apply {
            // Only NORMAL enables accepting; every other state, ACCEPTING included, disables the
            // button. The label changes to the accepting text only for ACCEPTING.
            isEnabled = item.acceptingState == InviteItem.State.NORMAL
            text = context.getString(
                if (item.acceptingState == InviteItem.State.ACCEPTING) R.string.tickets_invite_accepting
                else R.string.tickets_invite_accept
            )
            // The listener is set even on a disabled button, but a disabled button delivers no
            // clicks, so onAccept is reached only in NORMAL.
            setOnClickListener { callback.onAccept(item) }
        }
    }
}
