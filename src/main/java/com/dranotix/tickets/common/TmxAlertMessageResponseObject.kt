/*
 * Gson maps the alert's JSON title, body and meta.trigger_point onto these classes. An absent key
 * leaves its field null. Both classes are Serializable, so an alert can be stored with the
 * response that carries it.
 */
package com.dranotix.tickets.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An alert message sent with the tickets response: a title and body to show, and the screen it
 * is meant for (meta.trigger_point).
 */
data class TmxAlertMessageResponseObject(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("body")
    val body: String? = null,
    @SerializedName("meta")
    val meta: Meta? = null
) : Serializable {

    data class Meta(
        @SerializedName("trigger_point")
        val triggerPoint: String? = null
    ) : Serializable
}
