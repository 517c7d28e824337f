/*
 * Holds a year, month and day and turns them into a klock Date.
 */
package ca.renbedor.app.viewmodels.score.createscore

import com.soywiz.klock.Date

data class DateComponents(
        val year: Int,
        val month: Int,
        val day: Int,
) {
    fun date(): Date = Date(year, month, day)
}
