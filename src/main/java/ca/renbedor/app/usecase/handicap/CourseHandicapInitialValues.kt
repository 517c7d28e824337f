/*
 * Holds optional prefilled calculator fields, kept as strings for text input.
 */
package ca.renbedor.app.usecase.handicap

data class CourseHandicapInitialValues(
    val handicapIndex: String?,
    val slope: String?,
    val rating: String?,
    val par: String?
)
