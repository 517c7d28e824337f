/*
 * Gson model of one ticket's assign as the server sends it. Every parameter has a default, so
 * Kotlin generates a no-argument constructor that Gson can call, and the defaults hold for keys
 * missing from the JSON. An explicit JSON null still overwrites a default.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Assignment of one ticket: who it went to, whether to a dependant, and its state.
 */
data class AssignSecureTicket(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("assign_type")
    val assignType: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("dependant")
    val dependant: Boolean = false,
    @SerializedName("recipient")
    val recipient: Recipient? = null
) : Serializable {

    /**
     * Every recipient field can be null, which is why mapToData falls back to empty names.
     */
    data class Recipient(
        @SerializedName("first_name")
        val firstName: String? = null,
        @SerializedName("last_name")
        val lastName: String? = null,
        @SerializedName("email")
        val email: String? = null,
        @SerializedName("phone")
        val phone: String? = null
    ) : Serializable
}
