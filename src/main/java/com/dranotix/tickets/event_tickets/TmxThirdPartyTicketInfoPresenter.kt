/*
 * Loads the third-party ticket information by passing the screen's launch extras and a fixed tag
 * to the view.
 */
package com.dranotix.tickets.event_tickets

/**
 * Shows the third-party ticket information the screen was opened with.
 */
class TmxThirdPartyTicketInfoPresenter(private val view: TmxThirdPartyTicketInfoView) {

    fun refreshView() {
        view.loadThirdPartyTicketInfoView(view.intent.extras, TAG)
    }

    private companion object {
        const val TAG = "ThirdPartyTicketInfo"
    }
}
