/*
 * Gives the signed number of days from this date to the argument, rounded to the nearest whole
 * day.
 */
package ca.renbedor.app.helper.extensions

import com.dralanor.trikot.foundation.date.Date

fun Date.differenceInDays(date: Date): Int {
    val interval = date.epoch - this.epoch
    return kotlin.math.round(interval.toDouble() / 86400).toInt()
}
