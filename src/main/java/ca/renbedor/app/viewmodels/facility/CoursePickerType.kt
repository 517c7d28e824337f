/*
 * Renaming a value changes the picker's action ids built from its name.
 */
package ca.renbedor.app.viewmodels.facility

/**
 * What the course picker of a facility with several courses opens once a course is chosen; its
 * name leads the picker's action ids.
 */
enum class CoursePickerType {
    START_ROUND,
    COURSE_HANDICAP,
    COURSE_SCORECARD
}
