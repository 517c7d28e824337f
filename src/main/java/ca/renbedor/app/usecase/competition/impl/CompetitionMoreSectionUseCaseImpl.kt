/*
 * Builds the two lists of a competition's "more" screen from the more-info and course-details
 * streams, combined with the locale. Items are split on isSecondary. Main rows keep their remote
 * icon, and when course details exist a local-icon course-details row is placed first. Secondary
 * rows have no image. Every row except the course-details one opens an external URL in the current
 * locale. The result is deduplicated and shared.
 */
package ca.renbedor.app.usecase.competition.impl

import ca.renbedor.app.extensions.data
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.repository.competition.CompetitionRepository
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.competition.CompetitionMoreSectionAction
import ca.renbedor.app.usecase.competition.CompetitionMoreSectionRowViewData
import ca.renbedor.app.usecase.competition.CompetitionMoreSectionUseCase
import ca.renbedor.app.usecase.competition.CompetitionMoreSectionViewData
import ca.renbedor.app.usecase.locale.LocaleUseCase
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import org.reactivestreams.Publisher

class CompetitionMoreSectionUseCaseImpl(
    private val competitionId: Int,
    private val localeUseCase: LocaleUseCase,
    private val competitionRepository: CompetitionRepository,
    private val i18N: I18N
) : CompetitionMoreSectionUseCase {
    /**
     * Rebuilds both sections whenever more-info, course details or the locale emits.
     */
    override fun sections(): Publisher<CompetitionMoreSectionViewData> {
        val moreInfoDataSource = competitionRepository.moreInfo(competitionId)
        val competitionCourseDetailsDataSource = competitionRepository.courseDetails(competitionId)

        return moreInfoDataSource
            .safeCombine(competitionCourseDetailsDataSource, localeUseCase.currentLocale().distinctUntilChanged())
            .map { (moreInfoState, courseState, locale) ->
                val courseDetails = courseState.data
                // Null more-info data yields two empty lists, but a course-details row can still
                // appear when course details are loaded.
                val moreInfoList = moreInfoState.data ?: emptyList()

                val mainSections = moreInfoList.filter { it.isSecondary().not() }
                    .map { moreInfoItem ->
                        CompetitionMoreSectionRowViewData(
                            image = moreInfoItem.iconUrl?.let { VMDImageDescriptor.Remote(it) },
                            title = moreInfoItem.title(locale),
                            action = CompetitionMoreSectionAction.ExternalUrl(moreInfoItem.url(locale))
                        )
                    }.let { mainSections ->
                        if (courseDetails != null) {
                            // The course row is prepended so it always leads the main section. Its
                            // title is the translated row text with the course name, in the
                            // current locale, passed as the name parameter.
                            listOf(
                                CompetitionMoreSectionRowViewData(
                                    image = VMDImageDescriptor.Local(VMDGolfImageResource.MORE_COURSE_DETAILS_ICON),
                                    title = i18N.t(KWordTranslation.COMPETITION_MORE_COURSE_DETAILS_ROW, "name" to courseDetails.name(locale)),
                                    action = CompetitionMoreSectionAction.CourseDetails
                                )
                            ) + mainSections
                        } else {
                            // Without course data the main section holds only the non-secondary
                            // more-info rows.
                            mainSections
                        }
                    }

                // Secondary rows are built without an image, whatever icon the item has.
                val secondarySections = moreInfoList.filter { it.isSecondary() }
                    .map { moreInfoItem ->
                        CompetitionMoreSectionRowViewData(
                            image = null,
                            title = moreInfoItem.title(locale),
                            action = CompetitionMoreSectionAction.ExternalUrl(moreInfoItem.url(locale))
                        )
                    }

                CompetitionMoreSectionViewData(
                    mainSection = mainSections,
                    secondarySection = secondarySections
                )
            }
            .distinctUntilChanged()
            .shared()

    }
}
