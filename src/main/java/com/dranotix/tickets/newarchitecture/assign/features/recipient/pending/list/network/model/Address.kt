/*
 * Holds an address parsed by Gson, whose line_1 and line_2 JSON keys map to line1 and line2.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.network.model

import com.google.gson.annotations.SerializedName

data class Address(
    @SerializedName("line_1") val line1: String,
    @SerializedName("line_2") val line2: String,
    val city: String,
    val region : String,
    val country : String
)
