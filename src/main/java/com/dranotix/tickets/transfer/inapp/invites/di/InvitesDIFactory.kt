/*
 * Connects an events list page to its view model's invite streams. listenEvents starts two
 * coroutines in the page's lifecycle scope. One hands every invites list to the page. The other
 * opens the details screen for each details value. Both stop when that scope is cancelled, and
 * each call adds another pair of collectors, so call it once per page.
 */
package com.dranotix.tickets.transfer.inapp.invites.di

import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.eventlist.TmxEventListView
import com.dranotix.tickets.eventlist.TmxEventListViewModel
import com.dranotix.tickets.transfer.inapp.details.TransferInAppDetailsActivity
import kotlinx.coroutines.launch

/**
 * Wires the invites of an events list page: the page shows the invites its view model has, and
 * opens an invite's details when they arrive.
 */
class InvitesDIFactory(
    private val fragment: TmxEventListView,
    private val viewModel: TmxEventListViewModel
) {

    fun getScreenController(): ScreenController = ScreenController()

    inner class ScreenController {
        fun listenEvents() {
            fragment.lifecycleScope.launch {
                viewModel.invites.collect { fragment.swapInvitesList(it) }
            }
            fragment.lifecycleScope.launch {
                viewModel.inviteDetails.collect { details ->
                    if (fragment.isAdded) {
                        // requireContext throws when the page isn't attached, so the isAdded check
                        // above drops details that arrive after the page has left its activity.
                        fragment.startActivity(TransferInAppDetailsActivity.newIntent(fragment.requireContext(), details))
                    }
                }
            }
        }
    }
}
