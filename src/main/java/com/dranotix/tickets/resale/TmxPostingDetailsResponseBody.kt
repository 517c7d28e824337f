/*
 * Gson models of the postings answer: the body holds a list of postings, each with its seat
 * tickets and three prices. Every field is nullable with a null default, so a key missing from the
 * JSON stays null. Each posting, its tickets and its prices are Serializable, so a whole posting
 * can be put into an Intent or Bundle extra.
 */
package com.dranotix.tickets.resale

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Resale postings of the user's tickets, as the postings endpoint returns them.
 */
data class TmxPostingDetailsResponseBody(
    @SerializedName("postings")
    var postings: List<TmxPostingItem>? = null
) {

    /**
     * One posting: its id, the seats in it and its prices.
     */
    data class TmxPostingItem(
        @SerializedName("posting_id")
        var postingId: String? = null,
        @SerializedName("tickets")
        var tickets: MutableList<Ticket>? = null,
        @SerializedName("ticket_price")
        var ticketPrice: Price? = null,
        @SerializedName("payout_price")
        var payoutPrice: Price? = null,
        @SerializedName("buyer_price")
        var buyerPrice: Price? = null
    ) : Serializable {

        class Ticket : Serializable {
            @JvmField
            @SerializedName("section_label")
            var sectionLabel: String? = null

            @JvmField
            @SerializedName("row_label")
            var rowLabel: String? = null

            @JvmField
            @SerializedName("seat_label")
            var seatLabel: String? = null

            @JvmField
            @SerializedName("posting_status")
            var postingStatus: String? = null
        }

        /**
         * The amount is kept as the string the server sent and is not parsed into a number.
         */
        data class Price(
            @SerializedName("amount")
            var amount: String? = null,
            @SerializedName("currency")
            var currency: String? = null
        ) : Serializable
    }
}
