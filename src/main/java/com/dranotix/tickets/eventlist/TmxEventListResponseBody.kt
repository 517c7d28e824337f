/*
 * Gson model of the events list answer. fromJson parses the whole body into these classes by their
 * @SerializedName keys. Every class implements Serializable, so a parsed tree can be written with
 * Java serialization as it is. The model reads TmEvent and its nested date, venue and order parts
 * when it builds each list row and decides which events are past.
 */
package com.dranotix.tickets.eventlist

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.util.Log
import java.io.Serializable

/**
 * Body of the events list response (events.json): the user's events, each with its date, its
 * host orders and its branding.
 */
data class TmxEventListResponseBody(
    @SerializedName("events")
    var events: List<TmEvent>? = null,
    @SerializedName("alert_messages")
    var alertMessages: List<TmxAlertMessageResponseObject>? = null
) : Serializable {

    /**
     * One event of the list as the server sends it.
     */
    data class TmEvent(
        @SerializedName("event_id")
        val eventId: String? = null,
        @SerializedName("event_name")
        val eventName: String? = null,
        @SerializedName("tap_event_id")
        val tapEventId: String? = null,
        @SerializedName("host_order_ids")
        val hostOrderIds: List<String>? = null,
        @SerializedName("host_orders")
        val hostOrders: List<HostOrder>? = null,
        @SerializedName("ticket_count")
        val ticketCount: Int = 0,
        @SerializedName("promoter_branding")
        val mPromoterBranding: PromoterBranding? = null,
        @SerializedName("health_check")
        val mHealthCheck: HealthCheck? = null,
        @SerializedName("ticket_management")
        val ticketManagement: TicketManagement? = null,
        @SerializedName("is_sportxr_event")
        val isSportXREvent: Boolean = false,
        /** The member whose tickets of this event are shown, for accounts that hold several. */
        @SerializedName("member_id_filter")
        val memberIdFilter: String? = null,
        @SerializedName("color")
        val color: String? = null,
        @SerializedName("source")
        val source: EventSource? = null,
        @SerializedName("event_date")
        val eventDate: EventDate? = null,
        @SerializedName("venue")
        val venue: Venue? = null,
        @SerializedName("image_url")
        val imageUrl: String? = null,
        @SerializedName("event_status")
        val eventStatus: String? = null,
        @SerializedName("third_party_resale")
        val thirdPartyResale: Boolean = false
    ) : Serializable {

        // This field and lastUpdate are declared in the class body, not the constructor, so they
        // take no part in the data class's equals, hashCode, toString or copy. Two events that
        // differ only here are equal, and copy resets lastUpdate to 0. Gson still sets this field
        // from its key, and it sets lastUpdate under its own property name.
        @SerializedName("archtics_event_id")
        @JvmField
        var mArchticsEventId: String? = null

        /**
         * When this event was last stored from the server (milliseconds), set by the prefetcher.
         */
        var lastUpdate: Long = 0

        val mColor: String?
            get() = color
    }

    /**
     * Coordinates default to 0.0 when the server leaves them out, and the model passes them on as
     * they are.
     */
    data class Venue(
        @SerializedName("venue_id")
        val id: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("latitude")
        val latitude: Double = 0.0,
        @SerializedName("longitude")
        val longitude: Double = 0.0
    ) : Serializable

    /**
     * An order of a host event. The legacy id is the order id the tickets carry.
     */
    data class HostOrder(
        @SerializedName("order_id")
        @JvmField var mOrderId: String? = null,
        @SerializedName("legacy_order_id")
        @JvmField var mLegacyOrderId: String? = null,
        @SerializedName("display_order_id")
        @JvmField var mDisplayOrderId: String? = null,
        @SerializedName("encoded_order_id")
        @JvmField var mEncodedOrderId: String? = null,
        @SerializedName("order_status")
        @JvmField var mOrderStatus: String? = null
    ) : Serializable

    data class PromoterBranding(
        @SerializedName("color")
        @JvmField val color: String? = null,
        @SerializedName("image_url")
        val imageUrl: String? = null,
        @SerializedName("message")
        val message: String? = null
    ) : Serializable

    data class HealthCheck(
        @SerializedName("url")
        val url: String? = null,
        @SerializedName("title")
        val title: String? = null
    ) : Serializable

    /**
     * manageEnabled defaults to false, so management stays off unless the server turns it on.
     */
    data class TicketManagement(
        @SerializedName("manage_enabled")
        val manageEnabled: Boolean = false,
        @SerializedName("manage_url")
        val manageUrl: String? = null
    ) : Serializable

    /**
     * Date and time of an event. The local date and time stay as the server wrote them; the UTC
     * forms are the instants.
     */
    class EventDate(
        multiDay: Boolean = false,
        datetime: String? = null,
        date: String? = null,
        time: String? = null,
        hasDateOverride: Boolean = false,
        hasTimeOverride: Boolean = false,
        duration: String? = null,
        timezone: String? = null,
        datetimeUtc: String? = null,
        datetimeOffset: String? = null,
        endApproximate: Boolean = false
    ) : Serializable {
        /**
         * Each property starts from the constructor parameter of the same meaning, so code can
         * build a date directly while Gson sets the fields by their keys. The override texts and
         * the end fields have no parameter, so only JSON or a later assignment can set them.
         */
        @SerializedName("multi_day")
        @JvmField var mIsMultiDayEvent: Boolean = multiDay

        @SerializedName("datetime")
        @JvmField var mDateTime: String? = datetime

        @SerializedName("date")
        @JvmField var mDate: String? = date

        @SerializedName("time")
        @JvmField var mTime: String? = time

        @SerializedName("has_date_override")
        @JvmField var mHasDateOverride: Boolean = hasDateOverride

        @SerializedName("has_time_override")
        @JvmField var mHasTimeOverride: Boolean = hasTimeOverride

        @SerializedName("date_override_text")
        @JvmField var mDateOverrideText: String? = null

        @SerializedName("time_override_text")
        @JvmField var mTimeOverrideText: String? = null

        @SerializedName("duration")
        @JvmField var mDuration: String? = duration

        @SerializedName("timezone")
        @JvmField var mTimeZone: String? = timezone

        /**
         * The model treats an event as datable only when this is non-empty; without it, the event
         * is never counted as past.
         */
        @SerializedName("datetime_utc")
        @JvmField var mDateTimeUtc: String? = datetimeUtc

        @SerializedName("datetime_offset")
        @JvmField var mDateTimeOffset: String? = datetimeOffset

        @SerializedName("end_approximate")
        @JvmField var mEndApproximate: Boolean = endApproximate

        @SerializedName("end_date")
        @JvmField var mEndDate: String? = null

        @SerializedName("end_time")
        @JvmField var mEndTime: String? = null

        @SerializedName("end_datetime")
        @JvmField var mEndDateTime: String? = null

        /**
         * When this is non-empty, the model measures the one-day past cutoff from the end rather
         * than from the start.
         */
        @SerializedName("end_datetime_utc")
        @JvmField var mEndDatetimeUtc: String? = null
    }

    companion object {
        private val TAG = TmxEventListResponseBody::class.java.simpleName

        /**
         * Null when the response is empty or not valid JSON.
         */
        @JvmStatic
        fun fromJson(response: String?): TmxEventListResponseBody? =
            try {
                // A new Gson with default settings is built on each call. Unknown keys in the
                // answer are ignored, and missing keys keep the defaults of the classes'
                // no-argument constructors.
                GsonBuilder().create().fromJson(response, TmxEventListResponseBody::class.java)
            } catch (error: RuntimeException) {
                // Gson's parse failures are RuntimeExceptions, so malformed JSON ends here. Only
                // the message is logged, not the body.
                Log.e(TAG, "Error parsing JSON: ${error.message}")
                null
            }
    }
}
