/*
 * Supplies course details view data and course paths as publishers for competition screens.
 */
package ca.renbedor.app.usecase.competition

import ca.renbedor.app.model.competition.CompetitionCoursePaths

import org.reactivestreams.Publisher

interface CompetitionCourseDetailsUseCase {
    fun courseDetails(): Publisher<CompetitionCourseDetailsViewData>
    fun coursePaths(): Publisher<CompetitionCoursePaths>
}
