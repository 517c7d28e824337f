/*
 * Groups the entries shown in the course hall of fame section.
 */
package ca.renbedor.app.usecase.halloffame

data class CourseHallOfFameSectionViewData(
    val items: List<CourseHallOfFameItemViewData>
)
