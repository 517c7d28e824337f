/*
 * Holds one tee's display strings, and playingHandicap defaults to an empty string when omitted.
 */
package ca.renbedor.app.usecase.course.handicap

data class CourseHandicapViewData(
    val teeName: String,
    val rating: String,
    val slope: String,
    val par: String,
    val calculatedHandicap: String,
    val targetScore: String,
    val playingHandicap: String = ""
)
