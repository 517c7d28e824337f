/*
 * Looks up one hole by id in a competition's loaded course and turns it into localised view data.
 * It re-emits whenever the course details or the locale change. The placeholder image comes from
 * the competition type, as on the course screen.
 */
package ca.renbedor.app.usecase.competition.impl

import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.repository.competition.CompetitionRepository
import ca.renbedor.app.usecase.competition.CompetitionHoleDetailsUseCase
import ca.renbedor.app.usecase.competition.CompetitionHoleDetailsViewData
import ca.renbedor.app.usecase.locale.LocaleUseCase
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

/**
 * One hole of the competition's course; null when the course has no hole with that id.
 */
class CompetitionHoleDetailsUseCaseImpl(
    private val holeId: Int,
    private val competitionId: Int,
    private val competitionType: CompetitionType,
    private val localeUseCase: LocaleUseCase,
    private val competitionRepository: CompetitionRepository
) : CompetitionHoleDetailsUseCase {

    override fun holeDetails(): Publisher<CompetitionHoleDetailsViewData?> =
        competitionRepository.courseDetails(competitionId).filterValue()
            .safeCombine(localeUseCase.currentLocale())
            .map { (course, locale) ->
                course.holes.firstOrNull { it.id == holeId }?.let { hole ->
                    CompetitionHoleDetailsViewData(
                        imageUrl = hole.imageUrl,
                        imagePlaceholder = competitionType.coursePlaceholder(),
                        number = hole.number,
                        par = hole.par,
                        yards = hole.yards,
                        description = hole.description(locale),
                        videoUrl = hole.videoUrl
                    )
                }
            }
}
