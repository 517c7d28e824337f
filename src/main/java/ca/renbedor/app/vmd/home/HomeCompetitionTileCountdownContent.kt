/*
 * Holds a countdown's days, hours, minutes and seconds as strings, each with its own label, plus a
 * date string.
 */
package ca.renbedor.app.vmd.home

data class HomeCompetitionTileCountdownContent(
    val numberOfDays: String,
    val numberOfHours: String,
    val numberOfMinutes: String,
    val numberOfSeconds: String,
    val daysLabel: String,
    val hoursLabel: String,
    val minutesLabel: String,
    val secondsLabel: String,
    val date: String
)
