package com.dranotix.tickets.eventlist

import com.dranotix.tickets.login.TMLoginApi
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Describes the source of the event information.
 */
enum class EventSource : Serializable {
    @SerializedName("HOST")
    HOST,

    @SerializedName("ARCHTICS")
    ARCHTICS,

    @SerializedName("MICROFLEX")
    MICROFLEX,

    @SerializedName("SPORTXR")
    SPORTXR,

    @SerializedName("THIRD_PARTY")
    THIRD_PARTY,

    /**
     * These two wire names are camel case, unlike the upper-case names above, so the JSON must
     * match them exactly.
     */
    @SerializedName("thirdPartyPrimary")
    THIRD_PARTY_PRIMARY,

    @SerializedName("thirdPartyAgent")
    THIRD_PARTY_AGENT;

    companion object {
        /**
         * Fixed so serialized values stay readable when the constants change.
         */
        private const val serialVersionUID = 38512842938586L
    }
}

/**
 * The login backend the tickets of this source belong to; null for sources without their own
 * login.
 */
fun EventSource.toBackendName(): TMLoginApi.BackendName? = when (this) {
    EventSource.HOST -> TMLoginApi.BackendName.HOST
    EventSource.ARCHTICS -> TMLoginApi.BackendName.ARCHTICS
    EventSource.MICROFLEX -> TMLoginApi.BackendName.MICROFLEX
    else -> null
}
