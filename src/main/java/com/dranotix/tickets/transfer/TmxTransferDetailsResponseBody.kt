/*
 * Gson models of the transfers answer: the body lists transfers, each with a status, a recipient
 * and its seat tickets. All fields are nullable with null defaults, so keys absent from the JSON
 * stay null. The items and their nested types are Serializable data classes, so they compare by
 * value and can travel in Intent extras.
 */
package com.dranotix.tickets.transfer

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Transfers of the user's tickets, as the transfers endpoint returns them.
 */
data class TmxTransferDetailsResponseBody(
    @SerializedName("transfers")
    var transfers: List<TmxTransferDetailItem>? = null
) {

    /**
     * One transfer: its id and status, who it went to and the seats in it.
     */
    data class TmxTransferDetailItem(
        @SerializedName("transfer_id")
        var transferId: String? = null,
        @SerializedName("status")
        var status: String? = null,
        @SerializedName("recipient")
        var recipient: Recipient? = null,
        @SerializedName("tickets")
        var tickets: MutableList<Ticket>? = null
    ) : Serializable {

        data class Recipient(
            @SerializedName("first_name")
            var firstName: String? = null,
            @SerializedName("last_name")
            var lastName: String? = null,
            @SerializedName("email")
            var email: String? = null
        ) : Serializable

        /**
         * Unlike the posting ticket, this one carries seat_type, has no posting status, and is a
         * data class.
         */
        data class Ticket(
            @SerializedName("section_label")
            var sectionLabel: String? = null,
            @SerializedName("row_label")
            var rowLabel: String? = null,
            @SerializedName("seat_label")
            var seatLabel: String? = null,
            @SerializedName("seat_type")
            var seatType: String? = null
        ) : Serializable
    }
}
