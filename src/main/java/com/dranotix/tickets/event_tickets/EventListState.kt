/*
 * A sealed hierarchy, so a when over the state must handle every case: loading, either page of
 * events, alert messages, two banner forms, an error and an expired session.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.customui.TmxSnackbar

/**
 * What the events list shows next.
 */
sealed class EventListState {
    /**
     * Loading and SessionExpired carry no data, so each one is a single shared object.
     */
    object Loading : EventListState()

    data class UpcomingEvents(val events: EventsData) : EventListState()

    data class PastEvents(val events: EventsData) : EventListState()

    data class ProcessTMXAlertMessages(val messages: List<TmxAlertMessageResponseObject>?) : EventListState()

    /**
     * Because it holds a lambda, two such states are equal only when they share the same callback
     * instance.
     */
    data class DisplayErrorBanner(
        val errorType: ErrorBannerHelper.ErrorType,
        val statusCode: Int,
        val repeated: Boolean,
        val callback: () -> Unit
    ) : EventListState()

    data class DisplayLongErrorBanner(
        val line1: String,
        val line2: String,
        val codeError: Double,
        val buttonType: TmxSnackbar.ButtonType,
        val vShift: Int
    ) : EventListState()

    /** Nothing could be loaded: [statusCode] and [error] of the failure, -1 when offline. */
    data class Error(val isEmpty: Boolean, val statusCode: Int, val error: String?) : EventListState()

    object SessionExpired : EventListState()
}
