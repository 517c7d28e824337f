package com.dranotix.tickets.newarchitecture.assign.features.sender.network.model

import com.google.gson.annotations.SerializedName

/**
 * Answer of assigns.json. Gson fills the fields by reflection, so absent keys arrive as null.
 */
data class AssignResponse(
    @SerializedName("id") val id: String,
    @SerializedName("status") val status: String?,
    @SerializedName("accept_url") val acceptUrl: String?
)
