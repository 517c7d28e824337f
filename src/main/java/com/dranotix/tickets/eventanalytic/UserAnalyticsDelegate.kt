/*
 * Passes each user action of the SDK to every listener registered on the single Handler,
 * synchronously on the sender's thread and in order of registration.
 */
package com.dranotix.tickets.eventanalytic

import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands the user actions of the tickets SDK to the host app's listeners.
 */
object UserAnalyticsDelegate {

    /** One user action: its name and data. */
    data class AnalyticsData @JvmOverloads constructor(val actionName: String, val data: Bundle? = null)

    fun interface Listener {
        fun onAnalyticsEvent(data: AnalyticsData)
    }

    class Handler internal constructor() {
        /**
         * Copy-on-write lets listeners be added or removed, even during a send, without breaking
         * the iteration in progress.
         */
        private val listeners = CopyOnWriteArrayList<Listener>()

        fun addListener(listener: Listener) {
            listeners.add(listener)
        }

        fun removeListener(listener: Listener) {
            listeners.remove(listener)
        }

        /** A null event (a screen going away) reaches no listener. */
        fun sendAnalyticsEvent(data: AnalyticsData?) {
            data ?: return
            listeners.forEach { it.onAnalyticsEvent(data) }
        }
    }

    /**
     * Renamed so that the property getter does not clash on the JVM with getHandler below.
     */
    @get:JvmName("handlerValue")
    val handler = Handler()

    fun getHandler(): Handler = handler
}
