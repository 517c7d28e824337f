// Stand-in for the missing com.dralanor.trikot library (foundation), written from this project's callers.
package com.dralanor.trikot.foundation.date

import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException
import kotlin.time.Duration

/**
 * A point in time, in milliseconds since the epoch (UTC).
 */
data class Date(val epoch: Long) : Comparable<Date> {

    override fun compareTo(other: Date): Int = epoch.compareTo(other.epoch)

    operator fun plus(duration: Duration): Date = Date(epoch + duration.inWholeMilliseconds)

    operator fun minus(duration: Duration): Date = Date(epoch - duration.inWholeMilliseconds)

    /**
     * The date as an ISO 8601 date-time in UTC (the form [fromISO8601] reads).
     */
    fun toISO8601(): String = Instant.ofEpochMilli(epoch).toString()

    companion object DateFactory {
        /**
         * The current time.
         */
        val now: Date
            @JvmName("currentDate") get() = Date(System.currentTimeMillis())

        fun getNow(): Date = now

        fun fromEpochMillis(epochMillis: Long): Date = Date(epochMillis)

        /**
         * Parses an ISO 8601 date-time, with or without offset (no offset is read as UTC), or a
         * date alone.
         */
        fun fromISO8601(value: String): Date {
            val epochMillis = try {
                OffsetDateTime.parse(value).toInstant().toEpochMilli()
            } catch (e: DateTimeParseException) {
                try {
                    Instant.parse(value).toEpochMilli()
                } catch (e: DateTimeParseException) {
                    try {
                        java.time.LocalDateTime.parse(value).toInstant(java.time.ZoneOffset.UTC).toEpochMilli()
                    } catch (e: DateTimeParseException) {
                        java.time.LocalDate.parse(value).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli()
                    }
                }
            }
            return Date(epochMillis)
        }
    }
}
