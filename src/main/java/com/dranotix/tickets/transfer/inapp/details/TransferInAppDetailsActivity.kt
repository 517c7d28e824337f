/*
 * Shows an invite passed in the intent and follows the shared accept states. A tap on accept shows
 * loading and dispatches an AcceptInvite event on the invites bus; the screen then redraws from
 * AcceptTicketHelper's flow and finishes when the invite turns ACCEPTED. The screen does not
 * change the accept state itself, so whatever handles the bus event must move it. newIntent puts
 * the details under the key that onCreate reads.
 */
package com.dranotix.tickets.transfer.inapp.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.R
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelper
import com.dranotix.tickets.transfer.inapp.common.widget.ButtonAcceptInvite
import com.dranotix.tickets.transfer.inapp.details.ui.interactions.EventDetailsUIActionsImpl
import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem
import kotlinx.coroutines.launch

/**
 * Details of an invite: who sent which tickets of which event, with a button to accept them. It
 * closes once they are accepted.
 */
class TransferInAppDetailsActivity : AppCompatActivity() {

    /**
     * Created on first use, which comes after setContentView in onCreate.
     */
    private val uiActions by lazy { EventDetailsUIActionsImpl(this, ConfigManager.getInstance(this)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tickets_activity_transfer_inapp_details)
        @Suppress("DEPRECATION")
        val details = intent.getSerializableExtra(EXTRA_DETAILS) as? EventDetailUIModel ?: run {
            finish()
            return
        }
        uiActions.showDetails(details)
        findViewById<ButtonAcceptInvite>(R.id.tickets_transfer_inapp_details_accept_button).setOnClickListener {
            // Loading is shown at once, before any state change arrives from the flow.
            uiActions.showLoading()
            TicketsSDKSingleton.getInvitesBusManager().dispatch(
                InvitesEvents.AcceptInvite(details.inviteId, details.eventId, details.orderId, details.source)
            )
        }
        // A StateFlow hands over its current map straight away. An invite already being accepted
        // opens in loading, and one already accepted closes the screen at once. No entry, or
        // NORMAL, gives the normal state, so a failed accept re-enables the screen. Collection
        // stops when the activity is destroyed.
        lifecycleScope.launch {
            AcceptTicketHelper.states.collect { states ->
                when (states[details.inviteId]) {
                    InviteItem.State.ACCEPTING -> uiActions.showLoading()
                    InviteItem.State.ACCEPTED -> finish()
                    else -> uiActions.showNormalState()
                }
            }
        }
    }

    companion object {
        private const val EXTRA_DETAILS = "invite_details"

        fun newIntent(context: Context, details: EventDetailUIModel): Intent =
            Intent(context, TransferInAppDetailsActivity::class.java).putExtra(EXTRA_DETAILS, details)
    }
}
