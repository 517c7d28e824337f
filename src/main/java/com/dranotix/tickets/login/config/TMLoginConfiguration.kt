package com.dranotix.tickets.login.config

import java.io.Serializable

/**
 * Login settings of one backend: the client it signs in as, the team or venue it belongs to, and
 * the optional web page shown after login (with how to open it).
 */
data class TMLoginConfiguration(
    val clientId: String? = null,
    val sportTeamName: String? = null,
    val attractionId: String? = null,
    val venueId: String? = null,
    val webViewURL: String = "",
    val launchURL: String? = null
) : Serializable
