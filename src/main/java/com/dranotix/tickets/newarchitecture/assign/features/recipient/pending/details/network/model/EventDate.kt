package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model

import com.google.gson.annotations.SerializedName

/**
 * Date block of an assign's event, with the same keys as the events list's event date.
 */
data class EventDate(
    @SerializedName("multi_day") val multiDay: Boolean = false,
    @SerializedName("datetime") val datetime: String? = null,
    @SerializedName("date") val date: String? = null,
    @SerializedName("time") val time: String? = null,
    @SerializedName("has_date_override") val hasDateOverride: Boolean = false,
    @SerializedName("has_time_override") val hasTimeOverride: Boolean = false,
    @SerializedName("duration") val duration: String? = null,
    @SerializedName("timezone") val timezone: String? = null,
    @SerializedName("datetime_utc") val datetimeUtc: String? = null,
    @SerializedName("datetime_offset") val datetimeOffset: String? = null,
    @SerializedName("end_approximate") val endApproximate: Boolean = false
)
