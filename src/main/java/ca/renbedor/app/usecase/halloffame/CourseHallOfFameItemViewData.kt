/*
 * Holds the image address and title of one hall of fame entry.
 */
package ca.renbedor.app.usecase.halloffame

data class CourseHallOfFameItemViewData(
    val imageUrl: String,
    val title: String
)
