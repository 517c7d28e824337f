/*
 * The contract between an events list presenter and the page it drives. The presenter calls these
 * View methods to show events, either as one flat list or split into upcoming and past. It also
 * uses them to show progress, an empty screen, error banners, invites and an expired session, and
 * to reset the page.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.customui.TmxSnackbar
import com.dranotix.tickets.event_tickets.EventsData

/**
 * What an events list page can be told to show.
 */
interface TmxEventListContract {

    interface View {
        fun displayData(eventInfos: List<TmxEventListModel.EventInfo>)

        fun displayData(eventsData: EventsData)

        fun displayProgress(displayProgress: Boolean)

        fun reportError(isEmpty: Boolean, statusCode: Int, error: String?)

        fun displayEmptyScreen()

        fun displayErrorBanner(
            errorType: ErrorBannerHelper.ErrorType,
            statusCode: Int,
            repeated: Boolean,
            callback: () -> Unit
        )

        fun displayErrorBanner(
            line1: String,
            line2: String,
            codeError: Double,
            buttonType: TmxSnackbar.ButtonType,
            vShift: Int
        )

        fun loadInvites(isEventsEmpty: Boolean)

        fun showExpiredSession()

        fun reset()
    }
}
