/*
 * Klock helpers that place clock times on days. Time.buildDateTime reads the time as UTC, while
 * buildDateTimeFromLocalTime reads it as device wall-clock time.
 */
package ca.renbedor.app.extensions

import com.soywiz.klock.Date
import com.soywiz.klock.DateTime
import com.soywiz.klock.DateTimeTz
import com.soywiz.klock.Time
import com.soywiz.klock.TimezoneOffset

/**
 * Today in the device's time zone.
 */
fun Date.Companion.nowLocal(): Date = DateTimeTz.nowLocal().local.date

/**
 * This clock time on the given day, in UTC.
 */
fun Time.buildDateTime(date: Date): DateTime = DateTime(date, this)

/**
 * The given local clock time on the given day, converted to UTC with the device's offset on that
 * day.
 */
fun buildDateTimeFromLocalTime(time: Time, gameDate: Date): DateTime {
    val localDateTime = DateTime(gameDate, time)
    // For example, 18:00 local on a day when the device is at UTC-4 gives 22:00 UTC.
    return DateTimeTz.local(localDateTime, TimezoneOffset.local(localDateTime)).utc
}

/**
 * The same instant as a java.util.Date, for the platform formatters.
 */
fun com.dralanor.trikot.foundation.date.Date.toJavaDate(): java.util.Date = java.util.Date(epoch)
