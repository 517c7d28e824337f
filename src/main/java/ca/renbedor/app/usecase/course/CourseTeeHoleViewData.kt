/*
 * Converts a CourseTeeHole into display strings, showing "-" for any missing par, yardage or
 * handicap, while id and number are always present.
 */
package ca.renbedor.app.usecase.course

import ca.renbedor.app.model.CourseTeeHole

data class CourseTeeHoleViewData(
    val id: String,
    val number: String,
    val par: String,
    val yardage: String,
    val handicap: String
)

fun CourseTeeHole.toViewData(): CourseTeeHoleViewData {
    return CourseTeeHoleViewData(
        id = id.toString(),
        number = number.toString(),
        par = par?.toString() ?: "-",
        yardage = yardage?.toString() ?: "-",
        handicap = handicap?.toString() ?: "-"
    )
}
