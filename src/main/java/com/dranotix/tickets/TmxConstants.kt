/*
 * Process-wide date formats, flags and file names of the tickets SDK, exposed to Java as static
 * fields through @JvmField. The formats use Locale.US, so their digits do not follow the device
 * language. The two var flags are global and mutable: a value set once applies to every later
 * reader.
 */
package com.dranotix.tickets

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Constants of the tickets SDK: date formats of the API and names of the local files.
 */
object TmxConstants {

    /** Date of the API, e.g. "2026-12-14". Shared: the caller sets its time zone before use. */
    @JvmField
    val DATE_FORMAT: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /** Time of the API, e.g. "19:30:00". */
    @JvmField
    val TIME_FORMAT: DateFormat = SimpleDateFormat("HH:mm:ss", Locale.US)

    /** Instant of the API, e.g. "2026-12-14T19:30:00Z". */
    @JvmField
    val DATE_TIME_FORMAT: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)

    /** Treat the host app as the vendor's own app, whatever its package. */
    @JvmField
    var sForceTmApp = false

    /** NTP host of the secure-entry clock; null uses the device clock. */
    @JvmField
    var sNtpHost: String? = null

    object Events {
        /** The latest known events list of the signed-in member. */
        const val EVENTLIST_SER_FILENAME = "tmx_event_list.ser"
    }
}
