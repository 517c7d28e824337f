/*
 * Display values for one course hole, with number, par and yards held as strings.
 */
package ca.renbedor.app.usecase.competition

data class CompetitionCourseDetailsHoleViewData(
    val id: Int,
    val number: String,
    val par: String,
    val yards: String
)
