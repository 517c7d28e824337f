package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

/**
 * An assign as the server took it: its id, status and the page where the contact accepts it.
 */
data class SentAssign(
    val id: String,
    val status: String?,
    val acceptUrl: String?
)
