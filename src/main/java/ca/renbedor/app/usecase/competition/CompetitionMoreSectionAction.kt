/*
 * A row leads either to the course details or to a URL it carries.
 */
package ca.renbedor.app.usecase.competition

/**
 * What tapping a row of the competition's More section does.
 */
sealed interface CompetitionMoreSectionAction {
    object CourseDetails : CompetitionMoreSectionAction

    data class ExternalUrl(val url: String) : CompetitionMoreSectionAction
}
