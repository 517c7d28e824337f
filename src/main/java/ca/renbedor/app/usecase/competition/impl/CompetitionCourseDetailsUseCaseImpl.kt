/*
 * Builds the course screen's view data, and the course map paths, from one competition's course
 * details in the repository. courseDetails skips states without a value and pairs each loaded
 * course with the current locale. It re-emits when either one changes, localising the texts and
 * turning par and yards into strings. coursePaths emits each loaded course's paths with no locale
 * involved. coursePlaceholder picks the placeholder image by competition type and is also used for
 * holes and home tiles.
 */
package ca.renbedor.app.usecase.competition.impl

import ca.renbedor.app.model.competition.CompetitionCoursePaths
import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.repository.competition.CompetitionRepository
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.competition.CompetitionCourseDetailsHoleViewData
import ca.renbedor.app.usecase.competition.CompetitionCourseDetailsUseCase
import ca.renbedor.app.usecase.competition.CompetitionCourseDetailsViewData
import ca.renbedor.app.usecase.locale.LocaleUseCase
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

/**
 * The competition's course in the current language; only loaded course details are emitted.
 */
class CompetitionCourseDetailsUseCaseImpl(
    private val competitionId: Int,
    private val competitionType: CompetitionType,
    private val localeUseCase: LocaleUseCase,
    private val competitionRepository: CompetitionRepository
) : CompetitionCourseDetailsUseCase {

    /**
     * Because the course is combined with the locale, a change of language re-translates the last
     * loaded course without reading it again.
     */
    override fun courseDetails(): Publisher<CompetitionCourseDetailsViewData> =
        competitionRepository.courseDetails(competitionId).filterValue()
            .safeCombine(localeUseCase.currentLocale())
            .map { (course, locale) ->
                CompetitionCourseDetailsViewData(
                    imageUrl = course.imageUrl,
                    imagePlaceholder = competitionType.coursePlaceholder(),
                    logoUrl = course.logoUrl,
                    name = course.name(locale),
                    location = course.cityProvince(locale),
                    par = course.par().toString(),
                    yards = course.yards().toString(),
                    descriptionTitle = course.descriptionTitle(locale),
                    descriptionDetails = course.descriptionDetails(locale),
                    holes = course.holes.map { hole ->
                        CompetitionCourseDetailsHoleViewData(
                            id = hole.id,
                            number = hole.number,
                            par = hole.par,
                            yards = hole.yards
                        )
                    }
                )
            }

    /**
     * This reads the same course details but does not depend on the locale, so a change of
     * language does not re-emit the paths.
     */
    override fun coursePaths(): Publisher<CompetitionCoursePaths> =
        competitionRepository.courseDetails(competitionId).filterValue().map { it.paths }
}

/**
 * Every competition type other than PGA gets the LPGA placeholder image.
 */
internal fun CompetitionType.coursePlaceholder(): VMDGolfImageResource = when (this) {
    CompetitionType.PGA -> VMDGolfImageResource.PLACEHOLDER_PGA
    else -> VMDGolfImageResource.PLACEHOLDER_LPGA
}
