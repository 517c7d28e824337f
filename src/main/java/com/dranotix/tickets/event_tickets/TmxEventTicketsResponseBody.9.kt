/*
 * Models an event-tickets JSON response that Gson fills through the @SerializedName keys, with
 * nested classes for prices, status bodies, seat attributes, terms and ticket actions. Parsing
 * starts at fromJson, which logs a failed parse and returns null. Price can be written back out as
 * an org.json object. SeatAttributes turns its raw label string into a Label that callers render
 * with Android Resources.
 */
package com.dranotix.tickets.event_tickets

import android.content.res.Resources
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.R
import com.dranotix.tickets.util.Log
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson calls before
 * it sets fields. A missing _embedded therefore leaves events as an empty list, while an explicit
 * JSON null sets it to null.
 */
data class TmxEventTicketsResponseBody(
    @SerializedName("page")
    var eventTicketsPage: Page? = null,

    @SerializedName("_embedded")
    var events: MutableList<Event>? = mutableListOf()
) {

    companion object {
        private val TAG = TmxEventTicketsResponseBody::class.java.simpleName

        // Returns null when the response can't be parsed.
        @JvmStatic
        fun fromJson(response: String?): TmxEventTicketsResponseBody? {
            // Gson's syntax and type-mismatch exceptions extend RuntimeException, so malformed or
            // mismatched JSON ends here, and callers must treat null as a failed parse.
            return try {
                GsonBuilder().create().fromJson(response, TmxEventTicketsResponseBody::class.java)
            } catch (e: RuntimeException) {
                Log.e(TAG, "Error parsing JSON: " + e.message)
                null
            }
        }
    }

    data class Price(
        @SerializedName("currency")
        var currency: String? = null,

        @SerializedName("amount")
        var amount: String? = null,

        @SerializedName("amountInCents")
        var amountInCents: Int = 0

    ) : Serializable {

        companion object {
            private const val serialVersionUID = 5600796456422503742L
        }

        /**
         * TAG is the outer companion's private constant, which this nested class can reach. In
         * org.json, putting a null amount or currency removes that key instead of writing JSON
         * null. If a put fails, the error is logged and the partly filled object is still
         * returned.
         */
        fun toJSON(): JSONObject {
            val priceJson = JSONObject()
            try {
                priceJson.put("amount", amount)
                priceJson.put("currency", currency)
                priceJson.put("amountInCents", amountInCents)
            } catch (error: JSONException) {
                Log.e(TAG, "JSON Error exporting Price to JSON " + error.message)
            }

            return priceJson
        }
    }

    /**
     * The defaults work the same way here, so a missing status_code leaves statusCode at 0.
     */
    data class ResponseBody(
            @JvmField
            @SerializedName("status_code")
            var statusCode: Int = 0,

            @JvmField
            @SerializedName("description")
            var description: String? = null,

            @JvmField
            @SerializedName("errors")
            var errors: List<PrefetchError>? = null
    ) : Serializable {

        companion object {
            private const val serialVersionUID = 954058649675642395L
        }
    }

    data class SeatAttributes(
            @SerializedName("label")
            private val labelString: String? = null,

            @JvmField
            @SerializedName("value")
            var value: String? = null,

            @JvmField
            @SerializedName("type")
            var type: String? = null
    ) : Serializable {

        companion object {
            private const val serialVersionUID = 1677909676110849939L
        }

        /**
         * This is worked out on each read and matches case-sensitively. For example, "ENTRANCE"
         * gives Entrance, whose string resource is used for display, while "GATE" becomes
         * Unspecified("GATE") so its text is kept. A missing label stays null.
         */
        val label: Label? get() = when (labelString) {
            null -> null
            "ENTRANCE" -> Label.Entrance
            "INFORMATION" -> Label.Information
            "SEAT_MESSAGE" -> Label.SeatMessage
            "ATTENDEE" -> Label.Attendee
            "LEAD_BOOKER" -> Label.LeadBooker
            "ROW_MESSAGE" -> Label.RowMessage
            else -> Label.Unspecified(labelString)
        }

        /**
         * Because Label is sealed, toText's when needs no else branch: each label is either
         * Specified and looked up in Resources, or Unspecified and shown as its raw text.
         */
        sealed class Label {
            sealed class Specified(val stringRes: Int) : Label()

            data class Unspecified(val text: String) : Label()

            object Entrance : Specified(R.string.tickets_event_ticket_seat_attribute_label_entrance)

            object Information : Specified(R.string.tickets_event_ticket_seat_attribute_label_information)

            object SeatMessage : Specified(R.string.tickets_event_ticket_seat_attribute_label_seat_message)

            object Attendee : Specified(R.string.tickets_event_ticket_seat_attribute_label_attendee)

            object LeadBooker : Specified(R.string.tickets_event_ticket_seat_attribute_label_lead_booker)

            object RowMessage : Specified(R.string.tickets_event_ticket_seat_attribute_label_row_message)

            fun toText(resources: Resources): String = when (this) {
                is Specified -> resources.getString(stringRes)
                is Unspecified -> text
            }
        }
    }

    data class TermsAndConditions(
        val terms: String
    )

    data class TicketAction(
            @SerializedName("type")
            var type: String? = null,
            @JvmField
            @SerializedName("url")
            var url: String? = null,
            @SerializedName("button_label")
            var buttonLabel: String? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID = -5096201854976989216L
        }
    }

}
