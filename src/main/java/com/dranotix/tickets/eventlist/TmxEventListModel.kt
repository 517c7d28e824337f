/*
 * Loads the member's events and turns them into what the list pages show. loadEvents asks the
 * repository once. On success, the raw events overwrite the stored copy, may start a ticket
 * prefetch, and are mapped and split into upcoming and past. On failure, the last stored copy is
 * split instead, so the page can still show events beside the error. getStoredEvents reads that
 * same stored file without a request, so it returns whatever the last successful load wrote.
 */
package com.dranotix.tickets.eventlist

import android.content.Context
import android.os.Parcelable
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.event_tickets.EventData
import com.dranotix.tickets.event_tickets.EventsData
import com.dranotix.tickets.util.DateUtil
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * The member's events: fetched through [repository], stored as the latest known list in
 * [storage], split into upcoming and past, and (when [prefetchEnabled]) with their tickets
 * fetched ahead.
 */
class TmxEventListModel(
    private val context: Context?,
    private val repository: TmxEventListRepo,
    private val prefetchEnabled: Boolean,
    private val storage: TmxListDataStorage<TmxEventListResponseBody.TmEvent>
) {

    /**
     * One event as the list and the tickets screen show it.
     */
    @Parcelize
    data class EventInfo(
        @JvmField val mEventId: String? = null,
        @JvmField val mHostEventId: String? = null,
        @JvmField val tapEventId: String? = null,
        @JvmField val mEventName: String? = null,
        @JvmField val mEventVenue: String? = null,
        @JvmField val mEventVenueId: String? = null,
        @JvmField val mEventImageUrl: String? = null,
        @JvmField val mEventDate: TmxEventListResponseBody.EventDate? = null,
        @JvmField val mSource: EventSource? = null,
        @JvmField val mHostOrders: List<TmxEventListResponseBody.HostOrder>? = null,
        @JvmField val mHostOrderIds: List<String>? = null,
        @JvmField val mTicketCount: Int = 0,
        @JvmField val mPromoterBranding: TmxEventListResponseBody.PromoterBranding? = null,
        @JvmField val mHealthCheck: TmxEventListResponseBody.HealthCheck? = null,
        @JvmField val ticketManagement: TmxEventListResponseBody.TicketManagement? = null,
        @JvmField val isSportXREvent: Boolean = false,
        @JvmField val latitude: Double = 0.0,
        @JvmField val longitude: Double = 0.0,
        @JvmField val mIsPastEvent: Boolean = false,
        @JvmField val mThirdPartyResale: Boolean = false,
        @JvmField val eventStatus: String? = null,
        @JvmField val isChild: Boolean = false
    ) : Parcelable, Serializable {

        val eventId: String?
            get() = mEventId

        /** A child event of a series is shown and stored under its tap event id too. */
        fun isSeriesChild(): Boolean = isChild
    }

    /**
     * Fetches the events, stores them and returns them split into upcoming and past. When the
     * fetch fails, the latest stored list is returned with the error.
     */
    suspend fun loadEvents(): Result {
        // Every outcome becomes a Result. The error branch uses the stored events, which are null
        // when nothing was ever stored. When the server gave no message, it builds one from the
        // status: status 503 with no message yields "HTTP 503".
        return when (val response = repository.getEvents()) {
            is TmxEventListRepo.Response.Success -> {
                // A body without an events key becomes an empty list, and that list is still
                // stored below, so a successful empty answer replaces any older stored events.
                val events = response.body.events.orEmpty()
                storage.storeLatestDataToLocalFile(events, TmxConstants.Events.EVENTLIST_SER_FILENAME)
                // Prefetching runs only with the flag on, a context present and at least one
                // event; otherwise the load finishes without it.
                if (prefetchEnabled && context != null && events.isNotEmpty()) {
                    TmxTicketsPrefetcher.getInstance(context).prefetchTickets(events)
                }
                ErrorBannerHelper.logLastUpdate(context, "events_last_updated")
                // A success always reports status 200 and keeps the raw body, which the error
                // branch never has.
                Result(split(events), null, 200, response.body)
            }
            is TmxEventListRepo.Response.Error -> Result(
                storedEvents()?.let { split(it) },
                response.message ?: "HTTP ${response.statusCode}",
                response.statusCode,
                null
            )
        }
    }

    /** The latest stored events, split, without asking the server; null when none are stored. */
    fun getStoredEvents(): EventsData? = storedEvents()?.let { split(it) }

    /**
     * Both the error branch of loadEvents and getStoredEvents read this, so both fall back to
     * exactly what the last successful load wrote under the same file name.
     */
    private fun storedEvents(): List<TmxEventListResponseBody.TmEvent>? =
        storage.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME)

    private fun split(events: List<TmxEventListResponseBody.TmEvent>): EventsData {
        // Each event is mapped once. partition puts the matching items first and keeps the
        // server's order inside each half, which is why the past list comes first in the pair.
        val infos = events.map { toEventInfo(it) }
        val (past, upcoming) = infos.partition { it.mIsPastEvent }
        return EventsData(EventData(upcoming), EventData(past))
    }

    /**
     * Events of one load; [events] null when nothing could be loaded nor was stored.
     */
    data class Result(
        val events: EventsData?,
        val error: String?,
        val statusCode: Int,
        val body: TmxEventListResponseBody?
    )

    companion object {
        /**
         * An event whose end (or, without one, start) is more than a day ago counts as past.
         */
        @JvmStatic
        fun toEventInfo(event: TmxEventListResponseBody.TmEvent): EventInfo {
            // millisToEnd measures to the end time when an end UTC time is given, and to the start
            // otherwise. With no date at all it stays 0, which never counts as past.
            val date = event.eventDate
            val millisToEnd = date?.let {
                if (!it.mEndDatetimeUtc.isNullOrEmpty()) DateUtil.getMillisToEventEnd(it) else DateUtil.getMillisToEventStart(it)
            } ?: 0L
            // A value of -90,000,000 ms is below -86,400,000, so that event is past. A value of
            // -3,600,000 is not, so an event that ended an hour ago still shows as upcoming. An
            // event without a start UTC time is never past, even when it has an end time.
            val isPast = date != null && !date.mDateTimeUtc.isNullOrEmpty() && millisToEnd < -PAST_AFTER_MILLIS
            val shortEvent = ShortEvent(event)
            // The host event id is filled only when the source is HOST and stays null for every
            // other source. Coordinates become 0.0 when the venue is missing.
            return EventInfo(
                mEventId = event.eventId,
                mHostEventId = event.eventId.takeIf { event.source == EventSource.HOST },
                tapEventId = event.tapEventId,
                mEventName = event.eventName,
                mEventVenue = event.venue?.name,
                mEventVenueId = event.venue?.id,
                mEventImageUrl = event.imageUrl,
                mEventDate = date,
                mSource = event.source,
                mHostOrders = event.hostOrders,
                mHostOrderIds = event.hostOrderIds,
                mTicketCount = event.ticketCount,
                mPromoterBranding = event.mPromoterBranding,
                mHealthCheck = event.mHealthCheck,
                ticketManagement = event.ticketManagement,
                isSportXREvent = event.isSportXREvent,
                latitude = event.venue?.latitude ?: 0.0,
                longitude = event.venue?.longitude ?: 0.0,
                mIsPastEvent = isPast,
                mThirdPartyResale = event.thirdPartyResale,
                eventStatus = event.eventStatus,
                isChild = shortEvent.isChild
            )
        }

        /**
         * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
         */
        private const val PAST_AFTER_MILLIS = 24L * 60 * 60 * 1000
    }
}
